/*
 * Runs CallAPI against ReportServer. execute posts the form body and logs the HTTP status under
 * the tag "urlConnection ", with its trailing space. A server that can't be reached gives null and
 * no log entry.
 */
package net.quanono.birtbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CallAPITest {
    @Test
    public void postsTheDataAndLogsTheResponseCode() throws Exception {
        ReportServer.bodies.clear();

        // get waits up to ten seconds for the background task. The body comes back decoded as
        // UTF-8, so "ö" checks that it was sent as UTF-8.
        new CallAPI().execute(ReportServer.url("/android.asp"), "tbl=1&uid=ö").get(10, TimeUnit.SECONDS);

        assertEquals("tbl=1&uid=ö", ReportServer.bodies.poll(10, TimeUnit.SECONDS));
        assertEquals("200", ShadowLog.getLogsForTag("urlConnection ").get(0).msg);
    }

    @Test
    public void unreachableServerIsCaught() {
        // Nothing listens on port 1, so the connection fails. doInBackground is called on the test
        // thread.
        assertNull(new CallAPI().doInBackground("http://localhost:1/android.asp", "tbl=1"));
        assertTrue(ShadowLog.getLogsForTag("urlConnection ").isEmpty());
    }
}
