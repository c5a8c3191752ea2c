// Stand-in for the ad SDK's FullScreenContentCallback.
package com.google.android.gms.ads;

/**
 * An interface here, unlike the SDK's abstract class.
 */
public interface FullScreenContentCallback {

    void onAdClicked();

    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdError error);

    void onAdImpression();

    void onAdShowedFullScreenContent();

}
