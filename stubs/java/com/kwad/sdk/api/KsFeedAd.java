/** Stand-in for the Kuaishou ad SDK's KsFeedAd (stubs/, not the real SDK): one feed ad whose view is a plain solid view. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public final class KsFeedAd {
    private final long posId;
    private AdInteractionListener listener;
    private View view;

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    /** The same view on every call; onAdShow comes once, when it is first attached to a window. */
    public View getFeedView(Context context) {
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
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
