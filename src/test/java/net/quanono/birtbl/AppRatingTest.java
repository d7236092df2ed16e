/*
 * Tests the rating prompt that each MainActivity launch drives through AppRating. Launches are
 * counted in the "apprater" preferences, the second launch shows a MaterialDialog, and its three
 * buttons set the stop flag, reset the count, or open a store page. ShadowDialog.getLatestDialog
 * returns the last dialog shown, even one from an earlier launch. So assertSame and assertNotSame
 * tell whether a launch showed a new prompt.
 */
package net.quanono.birtbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRatingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE. Robolectric resets the preferences before each test, so every test
     * starts its counting from nothing.
     */
    private final SharedPreferences rater = app.getSharedPreferences("apprater", 0);

    /**
     * setup() takes the activity through its start-up, which runs the rating check. The result is
     * null until some dialog has been shown, and otherwise may be a dialog left from an earlier
     * launch.
     */
    private static MaterialDialog launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** The second of two launches, which shows the prompt. */
    private static MaterialDialog prompt() {
        launch();
        return launch();
    }

    /**
     * Makes exactly this ACTION_VIEW URI resolve to a dummy activity. With checkActivities on,
     * starting an intent that nothing resolves throws instead of being recorded.
     */
    private void canOpen(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store.app";
        info.activityInfo.name = "store.app.View";
        info.filter = new IntentFilter(Intent.ACTION_VIEW);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void everySecondLaunchAsksForARating() {
        // The first launch shows nothing yet and stores a count of 1.
        assertNull(launch());
        assertEquals(1, rater.getInt("count", 0));

        MaterialDialog dialog = launch();
        assertTrue(dialog.isShowing());
        // The same run also keeps a separate long "launch_count", which reads 2 after two
        // launches.
        assertEquals(2, rater.getLong("launch_count", 0));
        assertEquals("Puan Ver!", dialog.getTitleView().getText().toString());
        assertEquals("Eğer uygulamamız 1X Tombala beğendiyseniz lütfen puan verin!", dialog.getContentView().getText().toString());
        assertEquals(R.drawable.rating, shadowOf(dialog.getIconView().getDrawable()).getCreatedFromResId());
        assertEquals("Puan Ver", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals("Hayır, Teşekkürler", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        assertEquals("Daha Sonra", dialog.getActionButton(DialogAction.NEUTRAL).getText().toString());
    }

    @Test
    public void launchWithNoStoredDateIsCounted() {
        // Calls the rating check directly on the application with a fresh store, so no date is
        // stored; the launch is still counted.
        AppRating.app_launched(app);
        assertEquals(1, rater.getInt("count", 0));
    }

    @Test
    public void noThanksStopsThePrompt() {
        MaterialDialog dialog = prompt();
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();

        assertTrue(rater.getBoolean("dontshowagain", false));
        // After "No, thanks" two more launches show no new dialog, so the latest dialog is still
        // the old one.
        assertSame(dialog, prompt());
    }

    @Test
    public void laterStartsTheCountAgain() {
        MaterialDialog dialog = prompt();
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();

        // The count is reset to 0. The next launch makes it 1 and shows nothing, so the old dialog
        // is still returned. The launch after that makes it 2 and shows a new prompt.
        assertEquals(0, rater.getInt("count", -1));
        assertSame(dialog, launch());
        assertNotSame(dialog, launch());
    }

    @Test
    public void rateOpensTheMarketOrElseTheWebStore() {
        shadowOf(app).checkActivities(true);
        canOpen("http://play.google.com/store/apps/details?id=net.quanono.birtbl");
        // Only the web URL resolves here, so the rate button falls back to the http store page.
        prompt().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=net.quanono.birtbl",
                shadowOf(app).getNextStartedActivity().getDataString());

        canOpen("market://details?id=net.quanono.birtbl");
        // Once the market URI also resolves, it is preferred over the web page.
        prompt().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=net.quanono.birtbl", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
