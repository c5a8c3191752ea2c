/*
 * Tests the ads through AppDriver, counting banners among the activity's root layout children and
 * full-screen ads by their log line.
 */
package zentetra.partyLightA;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.game.AppSettings;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static int banners(AppDriver app) {
        int count = 0;
        for (int i = 0; i < app.activity.rootLayout.getChildCount(); i++) {
            View child = app.activity.rootLayout.getChildAt(i);
            // Only visible AdViews are counted, so a hidden banner reads as 0.
            count += child instanceof AdView && child.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    private static long interstitials() {
        // The log is kept for the whole test, so this is a running total, and the asserts compare
        // it step by step.
        return ShadowLog.getLogsForTag("ContentValues").stream()
                .filter(item -> item.msg.equals("Ad showed fullscreen content.")).count();
    }

    @Test
    public void bannerShowsOnTheMenuAndHidesInAnEffect() {
        AppDriver app = new AppDriver(true).toMenu();
        assertEquals(1, banners(app));
        assertEquals(120, AppSettings.brightness); // 50 dp at xhdpi, and a fifth more
        app.pick(2);
        assertEquals(0, banners(app));
        assertEquals(0, AppSettings.brightness);
        app.back();
        assertEquals(1, banners(app));
    }

    @Test
    public void anInterstitialShowsAtMostOnceAMinuteWhenTheMenuComesBack() {
        AppDriver app = new AppDriver(true).toMenu();
        app.pick(1);
        app.back(); // within a minute of the start
        assertEquals(0, interstitials());
        app.pick(1);
        // Moving the tap time back 61 s rather than 60 puts the gap past the minute.
        AppSettings.lastTapTime -= 61_000; // the app's clock is the wall clock: a minute passes
        app.back();
        // Only this return, which comes after the minute, shows an interstitial.
        assertEquals(1, interstitials());
        app.pick(1);
        app.back(); // within a minute of the last
        assertEquals(1, interstitials());
    }

}
