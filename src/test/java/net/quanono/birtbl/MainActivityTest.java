/*
 * Checks MainActivity's start-up and back key. Online, it loads the game URL with the Firebase
 * token, registers the "Android" interface, stores today's date and the first-run flag, locks the
 * screen to portrait, keeps it on and resizes for the keyboard. Offline, it shows a toast and
 * loads the bundled page instead. The back key steps back through the page history, then finishes
 * the activity.
 */
package net.quanono.birtbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.activity_main_webview);
    }

    @Test
    public void startOnlineLoadsTheGameWithTheToken() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("https://game.example/?token=" + FirebaseInstanceId.getInstance().getToken(),
                shadowOf(webView(activity)).getLastLoadedUrl());
        assertTrue(shadowOf(webView(activity)).getJavascriptInterface("Android") instanceof MainActivity.webViewAppInterface);
        // Today's date as day/month/year, formatted the same way the activity stores it.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                activity.getSharedPreferences("SharedPrefDate", 0).getString("dateVal", null));
        // The flag reads true by default, so false shows the activity wrote it.
        assertFalse(activity.getSharedPreferences("MyPrefsFile", 0).getBoolean("my_first_time", true));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        WindowManager.LayoutParams window = activity.getWindow().getAttributes();
        assertTrue((window.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // softInputMode also carries state bits, so only the adjust bits are compared.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                window.softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }

    @Test
    public void startOfflineShowsTheToastAndTheBundledPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected network makes control.connection false even though the network is
        // present. The null set next covers the case of no network at all, which the activity then
        // meets.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(control.connection(context));
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The toast text starts with a literal double quote and has a line break.
        assertEquals("\"İnternet Bağlantınız Kapalı veya yok \nLütfen kontrol ediniz.", ShadowToast.getTextOfLatestToast());
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView(activity)).getLastLoadedUrl());
        // Checks that the bundled page exists and holds the offline message.
        try (InputStream page = activity.getAssets().open("www/index.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("İnternet bağlantısı yok"));
        }
    }

    @Test
    public void backKeyGoesBackInThePageThenFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = webView(activity);
        // History is now the start page, then a second page, with the second current.
        shadowOf(webView).pushEntryToHistory(webView.getUrl());
        shadowOf(webView).pushEntryToHistory("https://game.example/oyun");

        // There is history behind, so the first back press goes back in the page.
        activity.onBackPressed();
        assertEquals("https://game.example/?token=" + FirebaseInstanceId.getInstance().getToken(), webView.getUrl());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // With no history left behind, the second back press finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
