/*
 * Splash ad listener: the shared ad events plus countdown end, dismissal and load timeout.
 */
package com.zj.zjsdk.ad;

public interface ZjSplashAdListener extends ZjAdListener {
    void onZjAdTickOver();

    void onZjAdDismissed();

    void onZjAdLoadTimeOut();
}
