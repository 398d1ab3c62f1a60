/** Stand-in for the Baidu ad SDK's splash listener (stubs/, not the real SDK): the SplashAd's callbacks. */
package com.baidu.mobads;

public interface SplashAdListener {
    void onADLoaded();

    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String message);

    void onAdClick();
}
