// Stand-in for the ad SDK's AdSize (plain: no ads are fetched here).
package n1;

import android.content.Context;

public class g_2 {

    // the 320x50 banner
    public static final g_2 o = new g_2(320, 50);

    final int width;
    final int height;

    g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // height in pixels
    public int b(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    int widthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

}
