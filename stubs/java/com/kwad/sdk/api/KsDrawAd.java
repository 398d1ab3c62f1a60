/** Stand-in for the Kuaishou ad SDK's KsDrawAd (stubs/, not the real SDK): one draw video ad whose view is a plain solid view. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public final class KsDrawAd {
    private final long posId;
    private AdInteractionListener listener;
    private View view;

    KsDrawAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The same view on every call. When it is first attached to a window its video plays out: onAdShow,
     * onVideoPlayStart and onVideoPlayEnd, each posted in order.
     */
    public View getDrawView(Context context) {
        if (view == null && context != null) {
            view = StandIn.adView(context, "ks", String.valueOf(posId), new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    playOut();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    private void playOut() {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onVideoPlayEnd();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
