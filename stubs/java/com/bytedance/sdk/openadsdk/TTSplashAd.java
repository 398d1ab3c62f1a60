/** Stand-in for the TT ad SDK's TTSplashAd (stubs/, not the real SDK): a splash ad as a solid view. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.StandIn;

/**
 * getSplashView() is the solid view; the first time it is attached to a window it reports onAdShow
 * and then onAdTimeOver, and a click on it gives onAdClicked.
 */
public final class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;
    private boolean shown;

    TTSplashAd(Context context, AdSlot adSlot) {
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
                if (shown) {
                    return;
                }
                shown = true;
                StandIn.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(view, TTAdNative.INTERACTION_TYPE);
                    }
                });
                StandIn.post(() -> {
                    if (listener != null) {
                        listener.onAdTimeOver();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdNative.INTERACTION_TYPE;
    }

    /** The stand-in's ads are no downloads, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
