/*
 * Checks the camera LED through AppDriver. The menu asks for the camera permission, and a
 * rationale dialog appears when an LED effect is picked. Only a grant takes a lock, and the driver
 * built with false ends with no lock even after a grant. The LED's flash mode is compared with
 * Camera.Parameters' torch and off strings and must track the screen. This holds for the strobe
 * (6), hold-to-light (7) and always-on (19) effects picked by pick(index), and across pause,
 * resume, back and close.
 */
package zentetra.partyLightA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.game.Assets;
import app.game.GameApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TorchTest {

    private static final String TORCH = Camera.Parameters.FLASH_MODE_TORCH;
    private static final String OFF = Camera.Parameters.FLASH_MODE_OFF;

    @Test
    public void cameraIsAskedOnTheMenuAndForLedEffectsAndAGrantTakesTheLock() throws Exception {
        AppDriver app = new AppDriver(true).toMenu();
        ShadowActivity.PermissionsRequest firstAsk = shadowOf(app.activity).getLastRequestedPermission();
        // The menu asks for CAMERA by itself, before any effect is picked.
        assertEquals(android.Manifest.permission.CAMERA, firstAsk.requestedPermissions[0]);
        app.answerPermission(false);
        assertNull(app.lock()); // a denial takes no lock
        // With the rationale flag set, picking effect 7 shows the explanation dialog; the last
        // request is still the first ask.
        app.setRationale(true);
        app.pick(7);
        assertEquals("Camera Permission Needed", app.dialogTitle());
        assertTrue(firstAsk == shadowOf(app.activity).getLastRequestedPermission());
        app.dialog(AlertDialog.BUTTON_POSITIVE); // OK asks again
        // OK produces a new request object, so the permission is asked a second time.
        assertNotEquals(firstAsk, shadowOf(app.activity).getLastRequestedPermission());
        // Back leaves the effect before the new ask is granted; the lock follows the grant.
        app.back();
        app.answerPermission(true);
        assertNotNull(app.lock());
    }

    @Test
    public void aCameraWithoutATorchLeavesNoLock() throws Exception {
        AppDriver app = new AppDriver(false).toMenu();
        app.answerPermission(true);
        assertNull(app.lock());
        // Effect 19 puts the LED on torch in the other tests; here it never gets there.
        app.pick(19);
        app.idle(50);
        assertNotEquals(TORCH, app.flashMode());
    }

    @Test
    public void ledStrobeFollowsTheFlashesOnceTheLockSettles() throws Exception {
        AppDriver app = new AppDriver(true).toMenu();
        app.answerPermission(true);
        app.pick(6);
        // Real time has to pass because the app reads the wall clock; 600 ms lets the lock settle
        // before frames are compared.
        Thread.sleep(600); // the app's clock is the wall clock
        for (int i = 0; i < 6; i++) {
            app.idle(15);
            // Every frame's top-left pixel and the LED must agree: white (-1, i.e. 0xFFFFFFFF)
            // goes with torch, anything else with off.
            assertEquals(app.pixel(0, 0) == -1 ? TORCH : OFF, app.flashMode());
        }
    }

    @Test
    public void tapLightLightsScreenAndLedWhileHeld() {
        AppDriver app = new AppDriver(true).toMenu();
        app.pick(7);
        // Effect 7 lights only while held: white with torch after down, opaque black with off
        // after up.
        app.touch(MotionEvent.ACTION_DOWN, 360, 640);
        app.idle(30);
        assertEquals(-1, app.pixel(0, 0));
        assertEquals(TORCH, app.flashMode());
        app.touch(MotionEvent.ACTION_UP, 360, 640);
        app.idle(30);
        assertEquals(0xFF000000, app.pixel(0, 0));
        assertEquals(OFF, app.flashMode());
    }

    @Test
    public void flashlightIsOnAndFollowsPauseAndResume() {
        AppDriver app = new AppDriver(true).toMenu();
        app.pick(19);
        app.idle(30);
        assertEquals(-1, app.pixel(0, 0));
        assertEquals(TORCH, app.flashMode());
        // Pausing turns the LED off though effect 19 stays chosen; resume brings the torch back.
        app.controller.pause();
        app.idle(0);
        assertEquals(OFF, app.flashMode());
        app.controller.resume();
        app.idle(30);
        assertEquals(TORCH, app.flashMode());
    }

    @Test
    public void backFromAnEffectTurnsTheLedOffAndReleasesTheLock() throws Exception {
        AppDriver app = new AppDriver(true).toMenu();
        GameApp game = (GameApp) app.activity.getGame();
        // The batches are read by reflection before and after the round trip; assertSame shows the
        // screens reuse them.
        Object menuBatch = AppDriver.field(game.menuScreen, "stage");
        app.pick(19);
        app.idle(30);
        Object effectBatch = AppDriver.field(game.gameScreen, "spriteBatch");
        app.key(KeyEvent.KEYCODE_BACK);
        assertEquals("MenuScreen", app.screen());
        assertSame(menuBatch, AppDriver.field(game.menuScreen, "stage")); // showing again makes no new batch
        assertEquals(OFF, app.flashMode());
        assertNull(app.lock());
        app.pick(7);
        // On the effect screen, neither this release on the button at y=1160 nor the next one,
        // moved off to y=900, leaves GameScreen or replaces its batch.
        app.touch(MotionEvent.ACTION_DOWN, 100, 1160); // pressed beside the button, released on it
        app.touch(MotionEvent.ACTION_MOVE, 360, 1160);
        app.touch(MotionEvent.ACTION_UP, 360, 1160);
        app.idle(30);
        assertEquals("GameScreen", app.screen());
        assertSame(effectBatch, AppDriver.field(game.gameScreen, "spriteBatch"));
        app.touch(MotionEvent.ACTION_DOWN, 360, 1160); // pressed on it, moved off
        app.touch(MotionEvent.ACTION_MOVE, 360, 900);
        app.touch(MotionEvent.ACTION_UP, 360, 900);
        app.idle(30);
        assertEquals("GameScreen", app.screen());
        // back() returns to the menu and the lock is released again.
        app.back();
        assertEquals("MenuScreen", app.screen());
        assertNull(app.lock());
    }

    @Test
    public void backOnTheMenuExitsAndLeavingFreesItAll() throws Exception {
        AppDriver app = new AppDriver(true).toMenu();
        app.pick(19);
        app.idle(30);
        // close() leaves the LED off, no lock held and Assets.assets null.
        app.close();
        assertEquals(OFF, app.flashMode());
        assertNull(app.lock());
        assertNull(Assets.assets);
        app = new AppDriver(true).toMenu();
        // Back on the menu finishes the activity.
        app.key(KeyEvent.KEYCODE_BACK);
        assertTrue(app.activity.isFinishing());
    }

}
