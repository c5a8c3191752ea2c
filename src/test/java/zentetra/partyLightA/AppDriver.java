/*
 * Time moves only through idle, which steps the paused choreographer one frame delay at a time so
 * that each frame renders. Every input helper except tilt ends with an idle call, so the app has
 * handled the input before the test reads any state. State is read back as the current screen's
 * class name, started intents, private fields by reflection, the LED flash mode and drawn bitmaps,
 * and tap coordinates assume the 720 by 1280 screen.
 */
package zentetra.partyLightA;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.game.AppSettings;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;

/** The host's part: starts partyLightActivity on a device with an accelerometer and a camera, and acts as its user. */
public class AppDriver {

    public final ActivityController<partyLightActivity> controller;
    public final partyLightActivity activity;
    /** The camera's parameters, shared by every opening of it: the LED's flash mode. */
    public final Camera.Parameters led;
    private long downTime;
    /**
     * This is the menu page the driver believes is showing, from 0 to 4. It starts at 0 and only
     * pick changes it, so pick counts on it matching the menu.
     */
    private int page;

    public AppDriver(boolean torch) {
        // a fresh process: the shared settings start at their defaults
        AppSettings.paused = AppSettings.autoPlay = AppSettings.soundReactive = AppSettings.locked = false;
        AppSettings.effectIndex = 0;
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // frames come as the clock moves on, not whenever one is asked for
        ShadowChoreographer.setPaused(true);
        Camera camera = Camera.open();
        // These parameters get the torch setting: with torch true the supported modes include
        // torch, so TorchController.isAvailable answers true; with false, only off is listed.
        led = camera.getParameters();
        ((ShadowCamera.ShadowParameters) shadowOf(led)).setSupportedFlashModes(torch
                ? new String[] {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH}
                : new String[] {Camera.Parameters.FLASH_MODE_OFF});
        // The camera is released so the activity can open it itself.
        camera.release();
        controller = Robolectric.buildActivity(partyLightActivity.class).setup();
        activity = controller.get();
        // the first frame lays the views out
        idle(20);
    }

    /** Moves the clock on a frame at a time, so that each frame renders. */
    public void idle(long millis) {
        // The do-while means idle(0) still runs one zero-length step, and with it any work already
        // due. Each step is at most one frame delay, so with a 15 ms delay, idle(40) runs steps of
        // 15, 15 and 10.
        do {
            long step = Math.min(millis, ShadowChoreographer.getFrameDelay().toMillis());
            shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS);
            millis -= step;
        } while (millis > 0);
    }

    /** Runs frames until the named screen shows, at most ten seconds. */
    public void waitFor(String screen) {
        // 200 tries of 50 ms make up the ten seconds; the loop returns without failing, so callers
        // must check the screen themselves.
        for (int i = 0; i < 200 && !screen().equals(screen); i++) {
            idle(50);
        }
    }

    /** From the start through the splash and the warning to the menu. */
    public AppDriver toMenu() {
        waitFor("WarningScreen");
        tap(360, 640);
        waitFor("MenuScreen");
        return this;
    }

    /** The y of a menu row's centre on the 720x1280 screen, row 0 to 4. */
    public static float row(int row) {
        // Row 0 is at 457 and row 4 is at 457 + 4 × 134.45 = 994.8.
        return 457 + 134.45f * row;
    }

    /** From the menu's first page: turns to the effect's page and picks it. */
    public void pick(int effect) {
        // Taps the page control until page equals effect / 5, wrapping after page 4; for example,
        // effect 13 from page 0 takes two taps to reach page 2, then a tap on row 3.
        for (; page != effect / 5; page = (page + 1) % 5) {
            tap(540, 322);
        }
        tap(360, row(effect % 5));
    }

    public void back() {
        // This point is near the bottom of the screen, below the y of 1050 where EffectTest's
        // colour grid stops.
        tap(360, 1160);
    }

    public String screen() {
        return activity.getGame().getScreen() == null ? "none" : activity.getGame().getScreen().getClass().getSimpleName();
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            // The down time is kept from the down event, so move and up events report the same
            // gesture start.
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        activity.renderView.dispatchTouchEvent(event);
        event.recycle();
        // Runs the work the touch posted, without moving the clock.
        idle(0);
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        idle(100);
    }

    public void key(int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle(100);
    }

    public void tilt(float x, float y, float z) {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The event goes straight to the listeners registered at this moment, and no idle call
        // follows.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, y, z}).build());
    }

    /** Answers the pending permission request. */
    public void answerPermission(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (grant) {
            // The permission is granted before the callback, so a permission check made from
            // inside the callback already sees the grant.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle(0);
    }

    public void setRationale(boolean show) {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, show);
    }

    /** Clicks a button (AlertDialog.BUTTON_POSITIVE and so on) of the showing dialog. */
    public void dialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle(100);
    }

    public String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no dialog was ever shown or when the latest one has closed.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    /** The next activity started, leaving out the permission requests. */
    public Intent nextIntent() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Permission requests also arrive as started activities; the recursion skips each of them
        // and returns the next other intent, or null.
        return intent != null && intent.getAction().endsWith("REQUEST_PERMISSIONS") ? nextIntent() : intent;
    }

    /** The activity's LED lock, or null. */
    public Object lock() throws ReflectiveOperationException {
        return field(activity, "cameraLock");
    }

    /** A private field of the app's object, such as a screen's renderer. */
    public static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class, so a field inherited from a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public void close() {
        // Walks the activity through pause, stop and destroy in lifecycle order.
        controller.pause().stop().destroy();
        idle(0);
    }

    public String flashMode() {
        return led.getFlashMode();
    }

    /** The view as drawn: the render view alone, or the whole window with the banner. */
    public Bitmap shot(boolean window) {
        View view = window ? activity.getWindow().getDecorView() : activity.renderView;
        // The bitmap is sized to the view as laid out; the first frame run in the constructor
        // gives the view a nonzero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public int pixel(int x, int y) {
        return shot(false).getPixel(x, y);
    }

}
