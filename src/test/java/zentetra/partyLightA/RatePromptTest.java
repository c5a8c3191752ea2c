/*
 * Checks the rate prompt across repeated starts. launch() builds and closes a fresh AppDriver for
 * each start, so the start count and the answer the app keeps must survive each closed driver
 * within a test. The fifth start shows the prompt. Later brings it back five starts on. No thanks
 * and Rate stop it for good. With no store app installed, Rate falls back to the store's web page.
 */
package zentetra.partyLightA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    /** Starts the app a number of times; the title of the last start's dialog. */
    private static String launch(int times, int answer) {
        String title = null;
        for (int i = 0; i < times; i++) {
            AppDriver app = new AppDriver(true);
            title = app.dialogTitle();
            // An answer of 0 leaves the dialog open; any other value is an AlertDialog button
            // constant, e.g. BUTTON_NEUTRAL (-3).
            if (title != null && answer != 0) {
                app.dialog(answer);
            }
            app.close();
        }
        return title;
    }

    @Test
    public void fromTheFifthLaunchLaterAsksAgainAndNoThanksNever() {
        // Starts one to four are quiet, and the fifth start overall asks.
        assertNull(launch(4, 0));
        assertEquals("Rate this app", launch(1, AlertDialog.BUTTON_NEUTRAL)); // Later
        // After Later, four starts stay quiet and the fifth after it asks again.
        assertNull(launch(4, 0));
        assertEquals("Rate this app", launch(1, AlertDialog.BUTTON_NEGATIVE)); // No thanks
        // After No thanks, even six further starts stay quiet.
        assertNull(launch(6, 0));
    }

    @Test
    public void rateOpensTheStoreAndNeverAsksAgain() {
        launch(4, 0);
        AppDriver app = new AppDriver(true);
        // This is the fifth start, so the prompt is showing and Rate is pressed.
        app.dialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=zentetra.partyLightA", app.nextIntent().getDataString());
        app.close();
        assertNull(launch(5, 0));
    }

    @Test
    public void withoutAStoreAppRateOpensTheStoresWebPage() {
        String web = "https://play.google.com/store/apps/details?id=zentetra.partyLightA";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web URL resolves to an activity. With checkActivities(true), starting an intent
        // nothing resolves throws, so the market URI cannot open and the web address is expected
        // instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        launch(4, 0);
        AppDriver app = new AppDriver(true);
        app.dialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(web, app.nextIntent().getDataString());
    }

}
