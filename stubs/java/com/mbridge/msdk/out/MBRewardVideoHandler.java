/** Stand-in for the Mintegral ad SDK's MBRewardVideoHandler (stubs/, not the real SDK): loads on the main looper and plays out its callbacks on show. */
package com.mbridge.msdk.out;

import android.content.Context;

import standin.StandIn;

public class MBRewardVideoHandler {
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int muteState) {
    }

    public void setRewardPlus(boolean rewardPlus) {
    }

    /** Posted: a nofill placement or unit id gives onVideoLoadFail; any other onLoadSuccess, then onVideoLoadSuccess. */
    public void load() {
        ready = false;
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (StandIn.noFill(placementId) || StandIn.noFill(unitId)) {
                listener.onVideoLoadFail("no ad for " + placementId + " / " + unitId);
                return;
            }
            ready = true;
            listener.onLoadSuccess(placementId, unitId);
            listener.onVideoLoadSuccess(placementId, unitId);
        });
    }

    /**
     * Posts onAdShow, onVideoComplete and onAdClose(true, unitId, 1) in order; without a loaded ad,
     * onShowFail.
     */
    public void show(final String rewardId) {
        if (!ready) {
            StandIn.post(() -> {
                if (listener != null) {
                    listener.onShowFail("no loaded ad for " + placementId + " / " + unitId);
                }
            });
            return;
        }
        ready = false;
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onVideoComplete(placementId, unitId);
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdClose(true, unitId, 1f);
            }
        });
    }
}
