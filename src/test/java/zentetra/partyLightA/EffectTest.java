/*
 * Checks what each effect draws by sampling pixels of the render view through AppDriver after set
 * times. The checks cover colour sequences at the top-left corner, the number of distinct colours
 * on a grid, sprite colours, painted points, tilt, the clock's red digits and the slider's effect
 * on frame pacing. Every test starts on the menu with torch support and picks effects by index.
 */
package zentetra.partyLightA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectTest {

    private static int r(int c) {
        // Takes bits 16 to 23 of an ARGB colour; for 0xFFFF9100 this gives 255, while g below
        // gives 0x91 = 145 and b gives 0.
        return c >> 16 & 0xff;
    }

    private static int g(int c) {
        return c >> 8 & 0xff;
    }

    private static int b(int c) {
        return c & 0xff;
    }

    /** The corner's colour over twelve frames. */
    private static int[] frames(AppDriver app) {
        int[] colours = new int[12];
        for (int i = 0; i < colours.length; i++) {
            // Takes 12 samples 15 ms apart, 180 ms in all.
            app.idle(15);
            colours[i] = app.pixel(0, 0);
        }
        return colours;
    }

    @Test
    public void colourEffectsTakeTheirColoursFrameByFrame() {
        AppDriver app = new AppDriver(true).toMenu();
        for (int effect : new int[] {0, 1, 2, 3, 5, 12}) {
            app.pick(effect);
            int[] c = frames(app);
            Set<Integer> seen = new HashSet<>();
            for (int i = 0; i < c.length; i++) {
                seen.add(c[i]);
                String what = "effect " + effect + String.format(" frame %d #%08X", i, c[i]);
                if (effect == 0) { // a red-orange or a purple-blue flash
                    assertTrue(what, b(c[i]) == 0 && r(c[i]) >= 190 || g(c[i]) == 0 && b(c[i]) >= 190);
                } else if (effect == 1) { // random, with one channel off
                    assertTrue(what, r(c[i]) == 0 || g(c[i]) == 0 || b(c[i]) == 0);
                } else if (effect == 2 && i > 0) { // one channel drifts by 0.03 a frame
                    int moved = Math.abs(r(c[i]) - r(c[i - 1])) + Math.abs(g(c[i]) - g(c[i - 1]))
                            + Math.abs(b(c[i]) - b(c[i - 1]));
                    // 0.03 of 255 is 7.65, so a one-channel step rounds to 7 or 8, and the limit
                    // of 9 leaves a margin.
                    assertTrue(what, moved <= 9);
                } else if (effect == 3 && i > 0 && c[i] != 0xFF000000) { // fades, or flashes anew
                    // Pure black frames are not checked. A frame counts as fading when no channel
                    // rose from the frame before, and the 127 below is 0.5 × 255 = 127.5 rounded
                    // down.
                    boolean fading = r(c[i]) <= r(c[i - 1]) && g(c[i]) <= g(c[i - 1]) && b(c[i]) <= b(c[i - 1]);
                    // a new colour keeps at least one channel of 0.5 or more
                    boolean flash = Math.max(r(c[i]), Math.max(g(c[i]), b(c[i]))) >= 127;
                    assertTrue(what, fading || flash);
                } else if (effect == 5) { // white and black by turns
                    // ~ flips every bit and | 0xFF000000 restores the alpha, so white (-1) turns
                    // into 0xFF000000 and black turns into 0xFFFFFFFF, which is -1.
                    assertTrue(what, c[i] == (i % 2 == 0 ? c[0] : ~c[0] | 0xFF000000) && (c[0] == -1 || c[0] == 0xFF000000));
                } else if (effect == 12) {
                    assertTrue(what, Set.of(0xFF000000, 0xFF0000FF, 0xFFFF0000, -1).contains(c[i]));
                }
            }
            assertTrue("effect " + effect + " stays one colour", seen.size() > 1);
            app.back();
            // Each effect must return to the menu before the next pick, which continues from the
            // page the last pick left.
            assertEquals("MenuScreen", app.screen());
        }
    }

    /** Distinct colours on a grid over the frame, above the back button. */
    private static int colours(Bitmap frame) {
        Set<Integer> seen = new HashSet<>();
        // Samples x from 10 to 670 and y from 10 to 1030 in steps of 60, giving 12 × 18 = 216
        // samples.
        for (int x = 10; x < 720; x += 60) {
            for (int y = 10; y < 1050; y += 60) {
                seen.add(frame.getPixel(x, y));
            }
        }
        return seen.size();
    }

    @Test
    public void patternEffectsDrawShapesOverTheClearedFrame() {
        AppDriver app = new AppDriver(true).toMenu();
        for (int effect : new int[] {4, 9, 14, 15, 16}) {
            app.pick(effect);
            app.idle(100);
            // Four or more colours means shapes drawn over the background, not a plain fill.
            assertTrue("effect " + effect, colours(app.shot(false)) >= 4);
            app.back();
        }
    }

    @Test
    public void spriteEffectsDrawTheirSprites() {
        AppDriver app = new AppDriver(true).toMenu();
        app.pick(13); // the lighter over black
        app.idle(50);
        assertEquals(0xFF000000, app.pixel(0, 0));
        assertEquals(0xFFFF9100, app.pixel(360, 640));
        app.back();
        app.pick(11); // a spinning sprite filling the screen
        app.idle(50);
        assertTrue(Set.of(0xFFE040FB, 0xFF18FFFF, 0xFFFFEA00, 0xFF76FF03).contains(app.pixel(360, 640)));
        app.back();
        app.pick(17); // hearts
        app.idle(50);
        Bitmap before = app.shot(false);
        app.idle(300);
        assertTrue(colours(before) >= 2);
        // 300 ms later the frame must differ, so the hearts have moved or changed.
        assertFalse(before.sameAs(app.shot(false)));
    }

    @Test
    public void touchPaintLeavesCirclesThatStay() {
        AppDriver app = new AppDriver(true).toMenu();
        app.pick(10);
        app.touch(MotionEvent.ACTION_DOWN, 200, 300);
        app.touch(MotionEvent.ACTION_MOVE, 500, 800);
        app.touch(MotionEvent.ACTION_UP, 500, 800);
        app.idle(300);
        Bitmap frame = app.shot(false);
        // Both touched points differ from the corner and share one colour. Point (360, 500) lies
        // about 67 px above the straight path at x = 360 (where y ≈ 567) and keeps the background,
        // so no line is drawn along the move.
        assertNotEquals(frame.getPixel(0, 0), frame.getPixel(200, 300));
        assertNotEquals(frame.getPixel(0, 0), frame.getPixel(500, 800));
        assertEquals(frame.getPixel(200, 300), frame.getPixel(500, 800));
        assertEquals(frame.getPixel(0, 0), frame.getPixel(360, 500));
    }

    @Test
    public void tiltSetsTheColour() {
        AppDriver app = new AppDriver(true).toMenu();
        app.pick(8);
        app.tilt(10f, -10f, 0f);
        app.idle(30);
        assertEquals(0xFFFF0080, app.pixel(0, 0));
    }

    /** The reddest pixel of the clock's digit row. */
    private static int clockRed(Bitmap frame) {
        int red = 0;
        for (int x = 0; x < 720; x += 3) {
            for (int y = 230; y < 370; y += 5) {
                int c = frame.getPixel(x, y);
                // Red minus green means grey and white score 0 and only reddish pixels count.
                red = Math.max(red, r(c) - g(c));
            }
        }
        return red;
    }

    @Test
    public void clockShowsDigitsWhoseBrightnessTheSliderSets() {
        AppDriver app = new AppDriver(true).toMenu();
        app.pick(18);
        app.idle(50);
        // At first the background is mid grey, 0x80 in each channel.
        assertEquals(0xFF808080, app.pixel(0, 0));
        int half = clockRed(app.shot(false));
        // Touching the right end of the slider at x = 720 turns the background white and makes the
        // digits brighter.
        app.touch(MotionEvent.ACTION_DOWN, 720, 640);
        app.idle(50);
        assertEquals(-1, app.pixel(0, 0));
        // The half-brightness digits must already score over 80, and the full-brightness ones over
        // 80 more.
        assertTrue(half > 80 && clockRed(app.shot(false)) > half + 80);
    }

    @Test
    public void sliderSetsTheFrameRateAndShowsExceptOnFeaturedEffects() {
        AppDriver app = new AppDriver(true).toMenu();
        app.pick(5);
        app.touch(MotionEvent.ACTION_DOWN, 0, 640);
        app.idle(15);
        // While the finger is down, pixel (100, 640) shows the slider's blue.
        assertEquals(0xFF0000FF, app.pixel(100, 640));
        // This measures real time, not the looper clock, so the check holds only if frame pacing
        // really waits. Ten frames of 0.1 s take about 1 s, above 0.8 s; at 70 frames a second
        // they take about 0.14 s, under half of that.
        long start = System.nanoTime();
        app.idle(150); // ten frames at 10 a second
        long slow = System.nanoTime() - start;
        app.touch(MotionEvent.ACTION_MOVE, 720, 640);
        start = System.nanoTime();
        app.idle(150); // at 70 a second
        long fast = System.nanoTime() - start;
        assertTrue(slow + " " + fast, slow > 800_000_000L && fast < slow / 2);
        app.touch(MotionEvent.ACTION_UP, 720, 640);
        app.idle(15);
        // The blue is gone once the finger lifts.
        assertNotEquals(0xFF0000FF, app.pixel(100, 640));
        app.back();
        app.pick(9);
        app.touch(MotionEvent.ACTION_DOWN, 360, 640);
        app.idle(15);
        // Effect 9 is in featuredEffectIndices, so the slider does not show even while the finger
        // is down.
        assertNotEquals(0xFF0000FF, app.pixel(100, 640));
    }

}
