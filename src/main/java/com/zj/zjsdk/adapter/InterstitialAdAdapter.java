/*
 * Wraps UnifiedInterstitialAD as an interstitial ad. loadAd replaces any previous instance,
 * applies fixed video options and duration bounds, derives a video play policy from the auto-play
 * policy and the WiFi state, and then starts loading. onADReceive forwards the load and, for video
 * ads, registers this object as the media listener. Exposure, click, close and no-ad events are
 * forwarded to the base, while all media events are ignored. showAd and showAsPopup share a single
 * shown flag, so only one show happens per load, and the show and close calls report not loaded
 * while no instance exists.
 */
package com.zj.zjsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;

/**
 * InterstitialAdAdapter 是对插屏广告的封装
 */
public class InterstitialAdAdapter extends com.zj.zjsdk.adapter2.InterstitialAdAdapter implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    private static final String TAG = InterstitialAdAdapter.class.getSimpleName();

    private UnifiedInterstitialAD interstitialAd;
    /**
     * Shared by showAd and showAsPopup and reset by loadAd; close leaves it unchanged.
     */
    private boolean shown;

    public InterstitialAdAdapter(Activity activity, String posId, ZjInterstitialAdListener interstitialAdListener) {
        super(activity, posId, interstitialAdListener);
    }

    /**
     * 加载广告，请在希望开始拉取广告时调用该方法。
     */
    @Override
    public void loadAd() {
        if (interstitialAd != null) {
            // The old instance is closed and destroyed before a new one is created.
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }

        interstitialAd = new UnifiedInterstitialAD(getActivity(), posId, this);
        VideoOption.Builder videoOptionBuilder = new VideoOption.Builder();
        VideoOption videoOption = videoOptionBuilder
                .setAutoPlayMuted(false) //自动播放时是否静音
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) //什么网络自动播
                .setDetailPageMuted(false) //进入详情页时是否静音
                .build();
        interstitialAd.setVideoOption(videoOption);
        // These literal bounds do not read the AdVideoOptions fields, so changing those fields has
        // no effect on this adapter.
        interstitialAd.setMinVideoDuration(10);
        interstitialAd.setMaxVideoDuration(30);
        // 根据自动播放策略和当前是否连着WiFi换算出视频播放策略
        int videoPlayPolicy = 1;
        int autoPlayPolicy = videoOption.getAutoPlayPolicy();
        Context context = getActivity();
        // The mapping works as follows: policy 1 keeps 1; policy 0 keeps 1 on a connected WiFi
        // network and otherwise gives 2; policy 2 gives 2; any other value gives 0.
        if (autoPlayPolicy != 1) {
            if (autoPlayPolicy == 0) {
                // A null result counts as not connected, just like a WiFi network that is present
                // but disconnected.
                NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo == null || !networkInfo.isConnected()) {
                    videoPlayPolicy = 2;
                }
            } else if (autoPlayPolicy != 2) {
                videoPlayPolicy = 0;
            } else {
                videoPlayPolicy = 2;
            }
        }
        interstitialAd.setVideoPlayPolicy(videoPlayPolicy);
        interstitialAd.loadAD();

        shown = false;
    }

    /**
     * 展示广告，与 {@link #showAd()} 相同。
     */
    @Override
    public void showAd(Activity activity) {
        // The activity argument is ignored, and the ad shows through the instance created with
        // getActivity().
        showAd();
    }

    /**
     * 展示广告，未加载时回调未加载，已展示过时回调已展示。
     */
    @Override
    public void showAd() {
        // This checks only that an instance exists, so a call made after loadAd but before
        // onADReceive still reaches show().
        if (interstitialAd == null) {
            zjAdNotLoaded();
            return;
        }

        if (!shown) {
            interstitialAd.show();
            shown = true;
        } else {
            zjAdHasShown();
        }
    }

    /**
     * 以弹窗形式展示广告，未加载时回调未加载，已展示过时回调已展示。
     */
    @Override
    public void showAsPopup() {
        if (interstitialAd == null) {
            zjAdNotLoaded();
            return;
        }

        if (!shown) {
            // Uses the same shown flag as showAd, so mixing the two calls still allows only one
            // show per load.
            interstitialAd.showAsPopupWindow();
            shown = true;
        } else {
            zjAdHasShown();
        }
    }

    /**
     * 关闭插屏广告，未加载时回调未加载。
     */
    @Override
    public void close() {
        if (interstitialAd != null) {
            interstitialAd.close();
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void onADReceive() {
        // The load is reported first, and the media listener is attached only for video-pattern
        // ads.
        onZjAdLoaded();
        // 2 为视频类广告
        if (interstitialAd.getAdPatternType() == 2) {
            interstitialAd.setMediaListener(this);
        }
    }

    @Override
    public void onADExposure() {
        onZjAdShow();
    }

    @Override
    public void onADClicked() {
        onZjAdClicked();
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADClosed() {
        onZjAdClosed();
    }

    @Override
    public void onNoAD(AdError adError) {
        // Turns the SDK error into a ZjAdError carrying the same code and message.
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady(long videoDuration) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError(AdError adError) {

    }
}
