/*
 * Loads and shows full-screen interstitial video ads through UnifiedInterstitialAD and forwards
 * the SDK events to the base's onZj* handlers. loadAd tears down any previous instance, builds a
 * new one from the AdVideoOptions settings, and clears both the received and shown flags.
 * onADReceive sets received and, for video-pattern ads, registers this object as the media
 * listener so that cached, complete and error events are forwarded too. showAd shows at most once
 * per load: before onADReceive it reports not loaded, and after one show it reports already shown.
 */
package com.zj.zjsdk.adapter;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.adapter2.FullScreenVideoAdBase;

/**
 * FullScreenVideoAdAdapter 是对全屏广告的封装
 */
public final class FullScreenVideoAdAdapter extends FullScreenVideoAdBase implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    /**
     * Replaced on every loadAd; null until the first load.
     */
    private UnifiedInterstitialAD interstitialAd;
    /**
     * Set by showAd and cleared by loadAd, so a second showAd for the same load reports has-shown
     * instead.
     */
    private boolean shown;
    /**
     * Set only by onADReceive, so showAd refuses an instance whose load has not finished.
     */
    private boolean received;

    public FullScreenVideoAdAdapter(Activity activity, String posId, ZjFullScreenVideoAdListener fullScreenVideoAdListener) {
        super(activity, posId, fullScreenVideoAdListener);
    }

    /**
     * 加载广告，请在希望开始拉取广告时调用该方法。
     */
    @Override
    public final void loadAd() {
        if (interstitialAd != null) {
            // The old instance is closed and destroyed before being replaced, so it releases its
            // resources and stops calling back into this adapter's state.
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }

        interstitialAd = new UnifiedInterstitialAD(getActivity(), posId, this);
        // Cleared before loadFullScreenAD so that a receive callback arriving during that call is
        // not overwritten afterwards.
        received = false;
        // Passing false gives muted auto-play, per AdVideoOptions.
        interstitialAd.setVideoOption(AdVideoOptions.buildVideoOption(false));
        interstitialAd.setMinVideoDuration(AdVideoOptions.minVideoDuration);
        interstitialAd.setMaxVideoDuration(AdVideoOptions.maxVideoDuration);
        interstitialAd.setVideoPlayPolicy(AdVideoOptions.defaultAutoPlayPolicy());
        interstitialAd.loadFullScreenAD();

        shown = false;
    }

    /**
     * 展示广告，未加载时回调未加载，已展示过时回调已展示。
     */
    @Override
    public final void showAd() {
        // Not loaded until onADReceive has fired for the current load.
        if (interstitialAd == null || !received) {
            zjAdNotLoaded();
            return;
        }

        if (!shown) {
            interstitialAd.showFullScreenAD(getActivity());
            shown = true;
        } else {
            zjAdHasShown();
        }
    }

    @Override
    public final void onADOpened() {

    }

    @Override
    public final void onADReceive() {
        received = true;
        onZjAdLoaded();
        // 2 为视频类广告
        if (interstitialAd.getAdPatternType() == 2) {
            interstitialAd.setMediaListener(this);
        }
    }

    @Override
    public void onVideoCached() {
        onZjAdVideoCached();
    }

    @Override
    public final void onVideoPageOpen() {

    }

    @Override
    public final void onADExposure() {
        onZjAdShow();
    }

    @Override
    public final void onADClicked() {
        onZjAdClicked();
    }

    @Override
    public void onVideoComplete() {
        onZjAdVideoComplete();
    }

    @Override
    public final void onVideoPageClose() {

    }

    @Override
    public final void onADLeftApplication() {

    }

    @Override
    public final void onADClosed() {
        onZjAdClosed();
    }

    @Override
    public final void onNoAD(AdError adError) {
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }
    @Override
    public final void onVideoInit() {

    }

    @Override
    public final void onVideoLoading() {

    }

    @Override
    public final void onVideoReady(long videoDuration) {

    }

    @Override
    public final void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoError(com.qq.e.comm.util.AdError adError) {
        // Playback errors are reported through the same path as load failures in onNoAD.
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }
}
