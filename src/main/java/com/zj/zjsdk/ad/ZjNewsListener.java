/*
 * Callback through which ZjNewsAd reports a missing ad configuration.
 */
package com.zj.zjsdk.ad;

public interface ZjNewsListener {
    public void onZjAdError(ZjAdError error);
}
