/*
 * ZjDspBannerAd calls onBannerAdLoaded and onBannerAdError itself; the listener is also handed to
 * the banner render.
 */
package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspBannerAdListener {
    void onBannerAdLoaded();

    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdDismissed();

    void onBannerAdError(ZjDspAdError error);
}
