/** Stand-in for the Baidu ad SDK's InterstitialAdListener (stubs/, not the real SDK): the InterstitialAd's callbacks. */
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd interstitialAd);

    void onAdDismissed();

    void onAdFailed(String message);
}
