/*
 * Wraps one SDK express feed ad behind the ZjExpressFeedFullVideoAd interface. It forwards
 * interaction and video callbacks to listeners that callers register, and puts the rendered view
 * into a container they supply. Callers set the interaction listener first, since that call
 * registers the wrapper with the SDK ad. They then pass a container with render(ViewGroup) and
 * call render(). When rendering succeeds, the view replaces the container's contents.
 */
package com.zj.zjsdk.toutiao.express;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;

import java.lang.ref.WeakReference;

public final class ExpressFeedAdWrapper implements TTNativeExpressAd.ExpressAdInteractionListener,
        TTNativeExpressAd.ExpressVideoAdListener, ZjExpressFeedFullVideoAd {

    /**
     * Held weakly, so the wrapper does not keep the SDK ad alive; once the ad is collected, render
     * calls do nothing and getExpressAdView returns null.
     */
    private WeakReference<TTNativeExpressAd> adRef;

    ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener interactionListener;

    ZjExpressFeedFullVideoAd.FeedVideoPlayListener videoPlayListener;

    /**
     * Only stored by render(ViewGroup); the view is added to it only when onRenderSuccess arrives.
     */
    ViewGroup container;

    ExpressFeedAdWrapper(TTNativeExpressAd nativeAd) {
        this.adRef = new WeakReference<>(nativeAd);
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
        if (container != null) {
            // Removing the old children first leaves only this ad's view in the container.
            container.removeAllViews();
            container.addView(view);
        }
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, width, height);
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        if (interactionListener != null) {
            interactionListener.onRenderFail(view, new ZjAdError(code, msg));
        }
    }

    @Override
    public void onVideoAdStartPlay() {

    }

    @Override
    public void onVideoAdPaused() {
        if (videoPlayListener != null) {
            videoPlayListener.onVideoPause();
        }
    }

    @Override
    public void onVideoAdContinuePlay() {
        if (videoPlayListener != null) {
            videoPlayListener.onVideoResume();
        }
    }

    @Override
    public void onVideoAdComplete() {
        if (videoPlayListener != null) {
            videoPlayListener.onVideoCompleted();
        }
    }

    @Override
    public void onVideoLoad() {
        if (videoPlayListener != null) {
            videoPlayListener.onVideoStart();
        }
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        if (videoPlayListener != null) {
            // The extra code becomes the error message as a decimal string.
            videoPlayListener.onVideoError(new ZjAdError(errorCode, String.valueOf(extraCode)));
        }
    }

    private TTNativeExpressAd getNativeAd() {
        if (adRef != null) {
            return adRef.get();
        }
        return null;
    }

    @Override
    public void onZjVideoPlayListener(ZjExpressFeedFullVideoAd.FeedVideoPlayListener listener) {
        // Only stores the listener; the video callbacks above reach it only if the SDK delivers
        // them to this wrapper.
        this.videoPlayListener = listener;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onClickRetry() {

    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void render() {
        // If the weak reference has been cleared, nothing is rendered and no callback follows.
        if (getNativeAd() != null) {
            getNativeAd().render();
        }
    }

    @Override
    public View getExpressAdView() {
        if (getNativeAd() != null) {
            return getNativeAd().getExpressAdView();
        }
        return null;
    }

    @Override
    public void setExpressInteractionListener(ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener listener) {
        // Besides storing the caller's listener, this registers the wrapper with the SDK ad, so
        // render callbacks, including the container fill, depend on this call.
        this.interactionListener = listener;
        if (getNativeAd() != null) {
            getNativeAd().setExpressInteractionListener(this);
        }
    }

    @Override
    public void render(ViewGroup container) {
        // Stores the target only; render() must still be called to start rendering.
        this.container = container;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        if (getNativeAd() != null) {
            getNativeAd().setCanInterruptVideoPlay(canInterrupt);
        }
    }
}
