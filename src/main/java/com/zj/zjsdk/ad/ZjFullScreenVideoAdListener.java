/*
 * Full-screen video listener: the shared ad events plus close, video cached and video complete.
 */
package com.zj.zjsdk.ad;

public interface ZjFullScreenVideoAdListener extends ZjAdListener {
    void onZjAdClosed();

    void onZjAdVideoCached();

    void onZjAdVideoComplete();
}
