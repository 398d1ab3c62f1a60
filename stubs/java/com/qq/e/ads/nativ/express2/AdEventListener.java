/** Stand-in for the GDT ad SDK's AdEventListener (stubs/, not the real SDK): events of an express2 ad. */
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    void onClick();

    void onExposed();

    void onRenderSuccess();

    void onRenderFail();

    void onAdClosed();
}
