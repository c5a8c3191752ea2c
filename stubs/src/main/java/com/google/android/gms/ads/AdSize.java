// Stand-in for the ad SDK's AdSize (plain: no ads are fetched here).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    // the 320x50 banner
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    int widthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

}
