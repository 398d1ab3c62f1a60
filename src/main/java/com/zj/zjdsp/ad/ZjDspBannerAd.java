/*
 * Loads a banner through the ZjDspAd server call. When the items arrive it renders the first one,
 * reports it loaded, then swaps it into the container. A failed load only reaches the listener's
 * error callback.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspBannerAdRender;

import java.util.List;

/** 横幅广告: each load replaces the container's content with the new banner. */
public class ZjDspBannerAd extends ZjDspAd {
    ZjDspBannerAdListener adListener;
    ViewGroup container;

    public ZjDspBannerAd(Activity activity, String zjPlaceId, String placeId, ZjDspBannerAdListener adListener, ViewGroup container) {
        super(activity, zjPlaceId, placeId);
        adType = "Banner";
        this.adListener = adListener;
        this.container = container;
    }

    public void loadAd() {
        loadAdDataFromServer();
    }

    /**
     * The result is dropped when the activity behind the base class's reference is gone. Only the
     * first item is rendered, and onBannerAdLoaded fires before the old views are removed and the
     * new one shown.
     */
    @Override
    protected void loadAdDataComplete(List<ZjDspAdItemData> list) {
        if (getActivity() == null) return;
        ZjDspBannerAdRender adRender = new ZjDspBannerAdRender(list.get(0), reference, adListener);
        adRender.render(getActivity());
        if (adListener != null) adListener.onBannerAdLoaded();
        container.removeAllViews();
        adRender.show(container);
    }

    @Override
    protected void loadAdDataError(ZjDspAdError error) {
        if (adListener != null) adListener.onBannerAdError(error);
    }
}
