package com.zj.zjsdk.ad;

/**
 * Events every ad reports to the app.
 */
public interface ZjAdListener {
    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdError(ZjAdError error);
}
