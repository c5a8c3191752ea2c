// Stand-in for the ad SDK's banner AdView: a plain View of the banner's size that shows nothing
// (no ads are fetched here).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdSize size = AdSize.BANNER;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void destroy() {
    }

    /**
     * Requests nothing here; the SDK's AdView fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size.widthInPixels(getContext()), size.getHeightInPixels(getContext()));
    }

}
