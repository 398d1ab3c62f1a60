/** Stand-in for the Mintegral ad SDK's MBSplashShowListener (stubs/, not the real SDK): the splash show callbacks. */
package com.mbridge.msdk.out;

public interface MBSplashShowListener {
    void onShowSuccessed();

    void onShowFailed(String message);

    void onAdClicked();

    void onDismiss(int type);

    void onAdTick(long millisUntilFinished);
}
