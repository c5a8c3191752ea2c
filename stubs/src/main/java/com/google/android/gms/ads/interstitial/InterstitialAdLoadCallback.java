// Stand-in for the ad SDK's InterstitialAdLoadCallback.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public interface InterstitialAdLoadCallback {

    void onAdLoaded(InterstitialAd ad);

    void onAdFailedToLoad(LoadAdError error);

}
