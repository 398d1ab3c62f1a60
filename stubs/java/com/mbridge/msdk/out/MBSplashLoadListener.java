/** Stand-in for the Mintegral ad SDK's MBSplashLoadListener (stubs/, not the real SDK): the splash load outcome. */
package com.mbridge.msdk.out;

public interface MBSplashLoadListener {
    void onLoadSuccessed(int code);

    void onLoadFailed(String message, int code);
}
