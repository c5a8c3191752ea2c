// Stand-in for the 2D engine's Color.
package graphics;

public class Color {

    public static final Color WHITE = new Color(1f, 1f, 1f, 1f);
    public static final Color BLACK = new Color(0f, 0f, 0f, 1f);
    public static final Color BLUE = new Color(0f, 0f, 1f, 1f);

    public float r;
    public float g;
    public float b;
    public float a;

    /**
     * Values are stored as given, unlike the engine's Color, whose constructor clamps them.
     */
    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    // as an Android colour, each part clamped to 0..1
    public static int argb(float r, float g, float b, float a) {
        return android.graphics.Color.argb(part(a), part(r), part(g), part(b));
    }

    private static int part(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }

}
