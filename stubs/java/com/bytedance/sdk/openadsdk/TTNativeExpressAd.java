/** Stand-in for the TT ad SDK's TTNativeExpressAd (stubs/, not the real SDK): an express ad as a solid view. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.StandIn;

/**
 * render() answers onRenderSuccess with the ad's view; the view reports onAdShow the first time it
 * is attached to a window, and a click on it gives onAdClicked. showInteractionExpressAd plays out
 * show then dismiss.
 */
public final class TTNativeExpressAd {
    private final AdSlot adSlot;
    private final View view;
    private ExpressAdInteractionListener listener;
    private boolean shown;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        this.view = StandIn.adView(context, "TT", adSlot.codeId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked(view, TTAdNative.INTERACTION_TYPE);
                }
            }
        });
        this.view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    postShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void postShow() {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow(view, TTAdNative.INTERACTION_TYPE);
            }
        });
    }

    /** The stand-in shows one view, so there is nothing to slide. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in has no dislike dialog, so the callback is never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** Answers onRenderSuccess with the ad's view and the slot's accepted express size. */
    public void render() {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight);
            }
        });
    }

    public int getInteractionType() {
        return TTAdNative.INTERACTION_TYPE;
    }

    /** The stand-in's ads are no downloads, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** Plays out the interstitial: onAdShow, then onAdDismiss for an AdInteractionListener. */
    public void showInteractionExpressAd(Activity activity) {
        shown = true;
        postShow();
        StandIn.post(() -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    /** The stand-in plays no video. */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** The interstitial's listener: the express callbacks plus its dismiss. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    /** Video events of an express ad; the stand-in plays no video and takes no such listener. */
    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
