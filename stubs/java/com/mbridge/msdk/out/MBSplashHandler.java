/** Stand-in for the Mintegral ad SDK's MBSplashHandler (stubs/, not the real SDK): loads a splash on the main looper and shows it in a container. */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.ViewGroup;

import standin.StandIn;

public class MBSplashHandler {
    private static final int NO_AD_CODE = 40003;
    private final Activity activity;
    private final String placementId;
    private final String unitId;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    public MBSplashHandler(Activity activity, String placementId, String unitId, boolean canSkip, int countDownS) {
        this.activity = activity;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setLoadTimeOut(long timeOut) {
    }

    public void setSplashLoadListener(MBSplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setSplashShowListener(MBSplashShowListener showListener) {
        this.showListener = showListener;
    }

    /** Posted: a nofill placement or unit id gives onLoadFailed(.., 40003), any other onLoadSuccessed(0); the ad is then ready. */
    public void preLoad() {
        load(null);
    }

    /** Loads as preLoad does, then shows in the container. */
    public void loadAndShow(ViewGroup container) {
        load(container);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Places the ad view in the container (a click gives onAdClicked) and posts onShowSuccessed and onDismiss
     * in order; without a loaded ad, onShowFailed.
     */
    public void show(final ViewGroup container) {
        StandIn.post(() -> {
            if (!ready || container == null) {
                if (showListener != null) {
                    showListener.onShowFailed("no loaded ad or no container for " + placementId);
                }
                return;
            }
            ready = false;
            container.removeAllViews();
            container.addView(StandIn.adView(activity, "MTG", placementId, new Runnable() {
                @Override
                public void run() {
                    if (showListener != null) {
                        showListener.onAdClicked();
                    }
                }
            }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (showListener != null) {
                showListener.onShowSuccessed();
            }
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (showListener != null) {
                        showListener.onDismiss(0);
                    }
                }
            });
        });
    }

    private void load(final ViewGroup container) {
        StandIn.post(() -> {
            if (StandIn.noFill(placementId) || StandIn.noFill(unitId)) {
                if (loadListener != null) {
                    loadListener.onLoadFailed("no ad for " + placementId + " / " + unitId, NO_AD_CODE);
                }
                return;
            }
            ready = true;
            if (loadListener != null) {
                loadListener.onLoadSuccessed(0);
            }
            if (container != null) {
                show(container);
            }
        });
    }
}
