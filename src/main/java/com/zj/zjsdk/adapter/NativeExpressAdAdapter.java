/*
 * Wraps a single ad from a list load as a ZjNativeAd. The constructor registers this object as the
 * ad's media and event listener. render stores the container, empties it unless the ad view is
 * already its first child, and asks the SDK to render. onRenderSuccess then places the ad view in
 * that container, detaching it from any other parent first. Exposure and click go to the optional
 * interaction listener and to the parent list loader, which reports them as its own events.
 */
package com.zj.zjsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeAd;

public class NativeExpressAdAdapter implements AdEventListener, MediaEventListener, ZjNativeAd {
    private static final String TAG = NativeExpressAdAdapter.class.getSimpleName();
    Context context;
    /**
     * Set by render and read by onRenderSuccess, so render must be the call that starts rendering.
     */
    ViewGroup container;
    private boolean initialized;
    NativeExpressADData2 expressAdData;
    FeedFullVideoAdInteractionListener interactionListener;


    /**
     * The list loader that created this wrapper; exposure and click are reported through it.
     */
    NativeExpressListAdapter parentLoader;

    NativeExpressAdAdapter(Context context, NativeExpressADData2 expressAdData, NativeExpressListAdapter parentLoader){
        this.expressAdData = expressAdData;
        this.context = context;
        this.initialized = true;
        this.parentLoader = parentLoader;
        // Registering here means SDK events flow even if setExpressInteractionListener is never
        // called.
        expressAdData.setMediaListener(this);
        expressAdData.setAdEventListener(this);
    }

    @Override
    public void onExposed() {
        if (interactionListener != null) {
            interactionListener.onAdShow(getExpressAdView(), 0);
        }
        // Called with no null check, so the parent passed to the constructor must not be null.
        parentLoader.onZjAdShow();
    }

    @Override
    public void onClick() {
        if (interactionListener != null) {
            interactionListener.onAdClicked(getExpressAdView(), 0);
        }
        parentLoader.onZjAdClicked();
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onRenderFail() {

    }

    @Override
    public void onRenderSuccess() {
        View expressAdView = getExpressAdView();
        // render成功后开始将广告视图添加到 container中，这里需要判断一下当前container是否已经添加过
        if (container.getChildCount() > 0 && container.getChildAt(0) == expressAdView) {
            return;
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        if (expressAdView != null) {
            // An Android View can have only one parent, and addView throws if the view is still
            // attached elsewhere.
            if (expressAdView.getParent() != null) {
                ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
            }
        }
        container.addView(expressAdView);

        if (interactionListener != null) {
            interactionListener.onRenderSuccess(getExpressAdView(), 1080, 1920);
        }
    }

    @Override
    public View getExpressAdView() {
        // Asks the SDK for the view on every call instead of caching it.
        return expressAdData.getAdView();
    }

    @Override
    public void onZjVideoPlayListener(FeedVideoPlayListener feedVideoPlayListener) {

    }

    /**
     * Optional: the SDK events are registered in the constructor, so render, exposure and click
     * reach the parent loader without it.
     */
    @Override
    public void setExpressInteractionListener(final FeedFullVideoAdInteractionListener expressInteractionListener) {
        this.interactionListener = expressInteractionListener;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onZjAdClicked() {

    }

    @Override
    public void onZjAdError(ZjAdError adError) {

    }

    @Override
    public void onZjAdShow() {

    }

    @Override
    public void onZjAdLoaded() {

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
    public void onVideoResume() {

    }

    @Override
    public void onVideoCache() {

    }

    @Override
    public void render(ViewGroup container) {
        this.container = container;
        // 广告视图已在container中时不再重复渲染
        if (this.container.getChildCount() > 0 && this.container.getChildAt(0) == expressAdData.getAdView()) {
            return;
        }
        if (this.container.getChildCount() > 0) {
            this.container.removeAllViews();
        }
        // The SDK reports the outcome through onRenderSuccess or onRenderFail on this object.
        expressAdData.render();
    }
}
