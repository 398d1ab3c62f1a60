/*
 * Adapts the dsp banner ad to the aggregation layer's banner base. loadAD creates one
 * ZjDspBannerAd for the container given at construction and starts it. The dsp callbacks come back
 * through this listener and are forwarded one-to-one to the base's onZjAd handlers, with dsp
 * errors rewrapped as ZjAdError keeping code and message.
 */
package com.zj.zjsdk.dsp;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.ZjDspBannerAd;
import com.zj.zjdsp.ad.ZjDspBannerAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.adapter2.BannerAdBase;

/**
 * dsp banner广告  聚合层
 */
public final class DspBannerAd extends BannerAdBase implements ZjDspBannerAdListener {
    ZjDspBannerAd bannerAd;

    public DspBannerAd(Activity activity, String posId, ZjBannerAdListener adListener) {
        this(activity, posId, adListener, null);
    }

    public DspBannerAd(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup adContainer) {
        super(activity, posId, adListener, adContainer);
    }

    @Override
    public final void loadAD() {
        // Without a container no ad is created and the load call is silently dropped.
        if (bannerContainer != null) {
            // Created only once; later calls reload the same dsp ad.
            if (bannerAd == null) {
                bannerAd = new ZjDspBannerAd(getActivity(), zjPosId, posId, this, bannerContainer);
            }
            bannerAd.loadAd();
        }
    }

    @Override
    public final void onBannerAdClicked() {
        super.onZjAdClicked();
    }

    @Override
    public final void onBannerAdDismissed() {
        super.onZjAdClosed();
    }

    @Override
    public final void onBannerAdError(ZjDspAdError e) {
        super.onZjAdError(new ZjAdError(e.getErrorCode(), e.getErrorMsg()));
    }

    @Override
    public final void onBannerAdLoaded() {
        super.onZjAdLoaded();
    }

    @Override
    public final void onBannerAdShow() {
        super.onZjAdShow();
    }

}
