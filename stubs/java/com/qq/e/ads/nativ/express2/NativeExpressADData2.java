/** Stand-in for the GDT ad SDK's NativeExpressADData2 (stubs/, not the real SDK). */
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

/**
 * One express2 ad whose view is the plain ad view; render reports render success, then exposure, and a click
 * on the view reports a click.
 */
public class NativeExpressADData2 {
    private final View adView;
    private AdEventListener adEventListener;
    private MediaEventListener mediaListener;
    private boolean destroyed;

    NativeExpressADData2(Context context, String adId, int widthDp, int heightDp) {
        adView = StandIn.adView(context, "gdt", adId, new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adEventListener != null) {
                    adEventListener.onClick();
                }
            }
        });
        float density = context.getResources().getDisplayMetrics().density;
        adView.setLayoutParams(new ViewGroup.LayoutParams(
                widthDp > 0 ? Math.round(widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? Math.round(heightDp * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getAdView() {
        return adView;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.adEventListener = listener;
    }

    /** Kept but never called: the stand-in's express2 ads have no video. */
    public void setMediaListener(MediaEventListener listener) {
        this.mediaListener = listener;
    }

    public void render() {
        StandIn.post(() -> {
            if (!destroyed && adEventListener != null) {
                adEventListener.onRenderSuccess();
            }
        });
        StandIn.post(() -> {
            if (!destroyed && adEventListener != null) {
                adEventListener.onExposed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
