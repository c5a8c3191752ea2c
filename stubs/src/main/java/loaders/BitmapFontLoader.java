// Stand-in for the 2D engine's BitmapFontLoader: only its parameter is used.
package loaders;

public class BitmapFontLoader {

    public static class BitmapFontParameter {
        // flip for a y-down camera
        public boolean flip;
    }

}
