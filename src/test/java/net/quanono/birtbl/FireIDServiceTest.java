package net.quanono.birtbl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FireIDServiceTest {
    @Test
    public void tokenRefreshLogsTheToken() {
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage("net.quanono.birtbl");
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0);
        assertEquals(FireIDService.class.getName(), services.get(0).serviceInfo.name);

        // Flags 0 and start ID 1, as a first start.
        Robolectric.buildService(FireIDService.class, event).create().startCommand(0, 1);

        assertEquals("Token [" + FirebaseInstanceId.getInstance().getToken() + "]", ShadowLog.getLogsForTag("Not").get(0).msg);
    }
}
