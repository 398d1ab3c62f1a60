/*
 * Loads an interstitial through ZjDspAd and renders the first returned item into a
 * ZjDspInterstitialAdRender ahead of time. It is shown only when the caller asks, full screen or
 * as a popup. A show before a render exists, or one the render refuses, becomes
 * onInterstitialAdError with no-data.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.assist.ZjDspAdErrorTypes;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspInterstitialAdRender;

import java.util.List;

/** 插屏广告: shown full screen (showAd) or as a popup (showAsPopup) over the activity. */
public class ZjDspInterstitialAd extends ZjDspAd {
    ZjDspInterstitialAdListener adListener;
    ZjDspInterstitialAdRender adRender;

    public ZjDspInterstitialAd(Activity activity, ZjDspInterstitialAdListener adListener, String zjPlaceId, String placeId) {
        super(activity, zjPlaceId, placeId);
        adType = "Interstitial";
        this.adListener = adListener;
    }

    public void loadAd() {
        loadAdDataFromServer();
    }

    /**
     * Shows on the activity the ad was created with, taken from the base class's reference.
     */
    public void showAd() {
        showAd(getActivity());
    }

    public void showAd(Activity activity) {
        show(activity, false);
    }

    public void showAsPopup() {
        show(getActivity(), true);
    }

    /**
     * The render's show returns false when it cannot show. That case and the not-yet-loaded case
     * both report Error_SDK_NO_DATA.
     */
    private void show(Activity activity, boolean popup) {
        if ((adRender == null || !adRender.show(activity, popup)) && adListener != null) {
            adListener.onInterstitialAdError(ZjDspAdErrorTypes.Error_SDK_NO_DATA);
        }
    }

    public void close() {
        if (adRender != null) adRender.close();
    }

    /**
     * Nothing is rendered if the activity is gone; otherwise the render is kept for a later show
     * call.
     */
    @Override
    protected void loadAdDataComplete(List<ZjDspAdItemData> list) {
        if (getActivity() == null) return;
        adRender = new ZjDspInterstitialAdRender(list.get(0), reference, adListener);
        adRender.render(getActivity());
        if (adListener != null) adListener.onInterstitialAdLoaded();
    }

    @Override
    protected void loadAdDataError(ZjDspAdError error) {
        if (adListener != null) adListener.onInterstitialAdError(error);
    }
}
