/*
 * Adapts one SDK express ad to the ZjExpressFullVideoFeedAd interface. It holds a strong reference
 * to the ad and forwards click, show and render results to a single caller listener. Render
 * failures become ZjAdError values. The video callbacks are received but not passed on.
 */
package com.zj.zjsdk.toutiao.express;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedAd;

public final class ExpressFullVideoAdWrapper implements TTNativeExpressAd.ExpressAdInteractionListener,
        TTNativeExpressAd.ExpressVideoAdListener, ZjExpressFullVideoFeedAd {

    /**
     * A strong reference, so the ad lives as long as this wrapper; the null checks only matter if
     * a null ad was passed in.
     */
    private TTNativeExpressAd nativeAd;

    /**
     * Stays null until setExpressInteractionListener is called, and until then the forwarding
     * methods below do nothing.
     */
    ZjExpressFullVideoFeedAd.ExpressAdInteractionListener interactionListener;

    ExpressFullVideoAdWrapper(TTNativeExpressAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (interactionListener != null) {
            interactionListener.onAdClicked(view, type);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        if (interactionListener != null) {
            interactionListener.onAdShow(view, type);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, width, height);
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        if (interactionListener != null) {
            // The SDK's code and message are kept in the error in that order.
            interactionListener.onRenderFail(view, new ZjAdError(code, msg));
        }
    }

    @Override
    public void onVideoAdStartPlay() {

    }

    @Override
    public void onVideoAdPaused() {

    }

    @Override
    public void onVideoAdContinuePlay() {

    }

    @Override
    public void onVideoAdComplete() {

    }

    @Override
    public void onVideoLoad() {

    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {

    }

    @Override
    public void onClickRetry() {

    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void render() {
        if (nativeAd != null) {
            nativeAd.render();
        }
    }

    @Override
    public void setExpressInteractionListener(ZjExpressFullVideoFeedAd.ExpressAdInteractionListener listener) {
        // Besides storing the caller's listener, this registers the wrapper with the SDK ad, so
        // the forwarding above works only after this call.
        this.interactionListener = listener;
        if (nativeAd != null) {
            nativeAd.setExpressInteractionListener(this);
        }
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        if (nativeAd != null) {
            // Passed straight through to the SDK ad.
            nativeAd.setCanInterruptVideoPlay(canInterrupt);
        }
    }
}
