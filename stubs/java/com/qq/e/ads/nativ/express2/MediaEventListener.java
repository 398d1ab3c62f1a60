/** Stand-in for the GDT ad SDK's MediaEventListener (stubs/, not the real SDK): video events of an express2 ad. */
package com.qq.e.ads.nativ.express2;

public interface MediaEventListener {
    void onVideoCache();

    void onVideoStart();

    void onVideoResume();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError();
}
