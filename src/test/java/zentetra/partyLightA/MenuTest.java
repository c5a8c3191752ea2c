/*
 * Menu tests through AppDriver. The Prev and Next taps at y=322 turn pages and wrap in both
 * directions. A row is hit only strictly inside its edges and only when released over it. Each row
 * on the last page, and the tap at the bottom right, starts the expected intent.
 */
package zentetra.partyLightA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.game.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Opaque ARGB fill of a menu button; pixel(150, row) equal to it means a button is drawn on
     * that row.
     */
    private static final int BUTTON = 0xFF1E5AA8;

    @Test
    public void pagesTurnAndWrapBothWaysWithFourRowsLast() {
        AppDriver app = new AppDriver(true).toMenu();
        // Prev on the first page wraps to the last page, which has rows 0 to 3 and no row 4.
        app.tap(180, 322); // <-Prev from the first page
        for (int row = 0; row < 4; row++) {
            assertEquals(BUTTON, app.pixel(150, (int) AppDriver.row(row)));
        }
        assertFalse(app.pixel(150, (int) AppDriver.row(4)) == BUTTON);
        // Next on the last page wraps back to the first page, whose row 1 starts effect 1.
        app.tap(540, 322); // Next-> from the last page
        app.tap(360, AppDriver.row(1));
        assertEquals("GameScreen", app.screen());
        assertEquals(1, AppSettings.effectIndex);
    }

    @Test
    public void buttonsHitOnlyStrictlyInsideTheirEdges() {
        AppDriver app = new AppDriver(true).toMenu();
        app.tap(135, AppDriver.row(0)); // row 0's left edge
        app.tap(585, AppDriver.row(0)); // its right edge
        // A press on row 0 that slides to y=1100 and lifts there selects nothing, so MenuScreen is
        // still showing below.
        app.touch(android.view.MotionEvent.ACTION_DOWN, 360, AppDriver.row(0));
        app.touch(android.view.MotionEvent.ACTION_MOVE, 360, 1100); // moved off before release
        app.touch(android.view.MotionEvent.ACTION_UP, 360, 1100);
        app.idle(100);
        assertEquals("MenuScreen", app.screen());
        // x=136 is one pixel inside the left edge at 135, so hits need 135 < x < 585.
        app.tap(136, AppDriver.row(0));
        assertEquals("GameScreen", app.screen());
    }

    @Test
    public void actionsStartTheirIntents() {
        AppDriver app = new AppDriver(true).toMenu();
        app.tap(180, 322); // the last page: More Games, Share App, Rate App, Light of the World
        // Share App's entry is null because its chooser carries no URI; the shared text is checked
        // on the wrapped intent instead.
        String[] pages = {"http://www.studio.example", null, "market://details?id=zentetra.partyLightA",
                "http://www.inspiration.example"};
        for (int row = 0; row < 4; row++) {
            app.tap(360, AppDriver.row(row));
            Intent intent = app.nextIntent();
            assertEquals(pages[row], intent.getDataString());
            assertEquals(row == 1 ? Intent.ACTION_CHOOSER : Intent.ACTION_VIEW, intent.getAction());
            if (row == 1) {
                Intent share = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=zentetra.partyLightA"));
            }
        }
        // Each tap started exactly one intent, so none is left over.
        assertNull(app.nextIntent());
        // The tap at the bottom right opens the terms page, and the menu stays showing.
        app.tap(600, 1220);
        assertEquals("http://www.studio.example/tos/", app.nextIntent().getDataString());
        assertEquals("MenuScreen", app.screen());
    }

}
