/*
 * Checks startup. The splash screen's loading bar never shrinks and grows past 500 pixels while
 * assets load. After that the warning screen shows, with the font and every sprite loaded. From
 * the warning screen, toMenu reaches the menu, and back finishes the activity.
 */
package zentetra.partyLightA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import app.game.Assets;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLoadsTheAssetsWithAGrowingBarThenWarns() {
        AppDriver app = new AppDriver(true);
        List<Integer> bars = new ArrayList<>();
        // Samples the bar between idle(100) steps. The cap of 100 samples ends the loop if the
        // splash never leaves, and the assertion below then fails.
        while (app.screen().equals("SplashScreen") && bars.size() < 100) {
            bars.add(barWidth(app.shot(false)));
            app.idle(100);
        }
        assertEquals("WarningScreen", app.screen());
        for (int i = 1; i < bars.size(); i++) {
            assertTrue(bars.toString(), bars.get(i) >= bars.get(i - 1));
        }
        // A second sample under 300 pixels and a last one over 500 show the bar really moved.
        assertTrue(bars.toString(), bars.get(1) < 300 && bars.get(bars.size() - 1) > 500);
        assertNotNull(Assets.font);
        for (Object sprite : Assets.sprites) {
            assertNotNull(sprite);
        }
    }

    private static int barWidth(Bitmap frame) {
        int width = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            // Counts pixels on row y=1120 with green above 200 and red below 60, ignoring blue.
            // For example, 0xFF20E040 counts: red 0x20=32, green 0xE0=224.
            int pixel = frame.getPixel(x, 1120);
            width += (pixel >> 8 & 0xff) > 200 && (pixel >> 16 & 0xff) < 60 ? 1 : 0;
        }
        return width;
    }

    @Test
    public void warningTapGoesToTheMenuAndBackExits() {
        AppDriver app = new AppDriver(true).toMenu();
        assertEquals("MenuScreen", app.screen());
        app.close();
        app = new AppDriver(true);
        // A fresh start is waited on until the warning screen, where back finishes the activity.
        app.waitFor("WarningScreen");
        app.key(KeyEvent.KEYCODE_BACK);
        assertTrue(app.activity.isFinishing());
    }

}
