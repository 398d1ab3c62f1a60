/** Stand-in for the Baidu ad SDK's banner AdView (stubs/, not the real SDK): a frame that loads and holds a plain solid ad view. */
package com.baidu.mobads;

import android.content.Context;
import android.widget.FrameLayout;

import org.json.JSONObject;

import standin.StandIn;

public class AdView extends FrameLayout {
    private static String appSid;
    private AdViewListener listener;

    /**
     * Starts the load: posted on the main looper, a nofill ad id gives onAdFailed; otherwise the ad view is
     * added to this frame, then onAdReady and onAdShow are posted in order.
     */
    public AdView(Context context, final String adId) {
        super(context);
        StandIn.post(() -> {
            if (StandIn.noFill(adId)) {
                if (listener != null) {
                    listener.onAdFailed("no ad for " + adId);
                }
                return;
            }
            addView(StandIn.adView(getContext(), "BD", adId, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClick(new JSONObject());
                    }
                }
            }), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) {
                listener.onAdReady(AdView.this);
            }
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdShow(new JSONObject());
                    }
                }
            });
        });
    }

    public static void setAppSid(Context context, String appId) {
        appSid = appId;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
