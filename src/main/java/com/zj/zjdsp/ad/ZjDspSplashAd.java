/*
 * Loads a splash ad with an optional timer on the main thread. loadAd arms the timer and marks a
 * load in progress. The first of timer, result or error clears that mark, so the others are
 * ignored. A result renders the first item and shows it at once if a container was given.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspSplashAdRender;

import java.util.List;

/**
 * 开屏广告. A load not answered within the timeout (seconds) ends in onSplashAdTimeOut and its
 * late answer is dropped.
 */
public class ZjDspSplashAd extends ZjDspAd {
    ZjDspSplashAdListener adListener;
    int timeout;
    ZjDspSplashAdRender adRender;
    ViewGroup container;
    /**
     * Set by loadAd and cleared by whichever of timeout, result or error comes first.
     */
    boolean loading;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            loading = false;
            if (adListener != null) adListener.onSplashAdTimeOut();
        }
    };

    public ZjDspSplashAd(Activity activity, ZjDspSplashAdListener adListener, String zjPlaceId, String placeId, int timeout) {
        super(activity, zjPlaceId, placeId);
        adType = "Splash";
        this.adListener = adListener;
        this.timeout = timeout;
    }

    public void loadAd() {
        adRender = null;
        loading = true;
        // Converts seconds to milliseconds as a long, e.g. timeout 3 posts the timeout 3000 ms
        // later. A timeout of 0 or less sets no timer, so the load ends only by result or error.
        if (timeout > 0) handler.postDelayed(timeoutRunnable, timeout * 1000L);
        loadAdDataFromServer();
    }

    public void loadAdAndShow(ViewGroup container) {
        this.container = container;
        loadAd();
    }

    /** Shows the loaded ad in container, or as soon as the load in progress ends. */
    public void showAd(ViewGroup container) {
        this.container = container;
        // The parent check keeps an already placed view from being added twice. With no render
        // yet, the stored container is used once the result arrives.
        if (adRender != null && adRender.getAdView().getParent() == null) adRender.show(container);
    }

    @Override
    protected void loadAdDataComplete(List<ZjDspAdItemData> list) {
        if (!loading || getActivity() == null) return;
        loading = false;
        // Cancels the timer so a finished load does not also time out.
        handler.removeCallbacks(timeoutRunnable);
        adRender = new ZjDspSplashAdRender(list.get(0), reference, adListener);
        adRender.render(getActivity());
        if (adListener != null) adListener.onSplashAdLoaded();
        if (container != null) adRender.show(container);
    }

    @Override
    protected void loadAdDataError(ZjDspAdError error) {
        if (!loading) return;
        loading = false;
        handler.removeCallbacks(timeoutRunnable);
        if (adListener != null) adListener.onSplashAdError(error);
    }
}
