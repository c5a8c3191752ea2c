/*
 * Holds app-wide state in static fields that screens and the activity read and write directly,
 * along with fixed tables of effect names and index groups into them. updateScreenMetrics
 * recomputes the size factors from Gdx.graphics each time it is called.
 */
package app.game;

import app.core.Gdx;

/**
 * Settings shared by the screens and the activity.
 */
public class AppSettings {

    // render view size in pixels, and the factors derived from it
    public static float width;
    public static float height;
    public static float scale;
    public static float speed;
    public static float topMargin;

    // room the banner takes at the top
    public static int brightness;

    public static int effectIndex;
    public static long lastTapTime;
    public static SaveData currentEffect;

    public static boolean locked;
    public static boolean touchMode;
    public static boolean paused;
    public static boolean autoPlay;
    public static boolean soundReactive;

    /**
     * The index arrays below point into this list: for example, 6, 7 and 19 name LED Strobe, Tap
     * Light and Flashlight, so reordering the list changes which effects they mark.
     */
    public static final String[] effectNames = {"Rave Flash", "Random Flash", "Colour Drift", "Fade Flash",
            "Disco Floor", "Strobe", "LED Strobe", "Tap Light", "Tilt Colour", "Light Wave", "Touch Paint",
            "Trippy Spin", "Police Lights", "Lighter", "Random Patterns", "Colour Rings", "Light Beams",
            "Heartbeat", "Clock", "Flashlight", "More Games", "Share App", "Rate App", "Light of the World"};

    public static final float[] beatLengths = {6f, 17f, 8.5f, 14f, 8.5f, 6f};

    // effects that drive the camera LED
    public static final int[] premiumEffectIndices = {6, 7, 19};

    // sprite effects, which keep the slider hidden
    public static final int[] featuredEffectIndices = {0, 9, 11, 17};

    /**
     * Layout is designed for a 480 by 800 screen: scale follows the width and speed the height.
     */
    public static void updateScreenMetrics() {

        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        // For a 720 by 1280 view, scale is 720 / 480 = 1.5, speed is 1280 / 800 = 1.6 and
        // topMargin is 15.
        scale = width / 480f;
        speed = height / 800f;
        topMargin = 10f * scale;

    }

}
