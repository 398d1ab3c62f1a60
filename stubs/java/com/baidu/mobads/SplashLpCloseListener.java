/** Stand-in for the Baidu ad SDK's SplashLpCloseListener (stubs/, not the real SDK): a splash listener that also hears the landing page close. */
package com.baidu.mobads;

public interface SplashLpCloseListener extends SplashAdListener {
    void onLpClosed();
}
