/** Stand-in for the GDT ad SDK's ExpressRewardVideoAD (stubs/, not the real SDK). */
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;

import standin.StandIn;

/**
 * A reward video whose show plays out show, expose, video complete, reward and close.
 */
public class ExpressRewardVideoAD {
    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    private boolean cached;
    private boolean destroyed;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (destroyed) {
                return;
            }
            if (StandIn.noFill(posId)) {
                listener.onError(new AdError(5004, "no ad for " + posId));
                return;
            }
            listener.onAdLoaded();
            cached = true;
            listener.onVideoCached();
        });
    }

    /**
     * Only VALID once cached or NONE_CACHE otherwise; unlike the SDK, this stub never reports an
     * ad as already shown or expired.
     */
    public VideoAdValidity checkValidity() {
        return cached ? VideoAdValidity.VALID : VideoAdValidity.NONE_CACHE;
    }

    public void showAD(Activity activity) {
        if (destroyed) {
            return;
        }
        StandIn.post(() -> {
            listener.onShow();
        });
        StandIn.post(() -> {
            listener.onExpose();
        });
        StandIn.post(() -> {
            listener.onVideoComplete();
        });
        StandIn.post(() -> {
            listener.onReward(new HashMap<String, Object>());
        });
        StandIn.post(() -> {
            listener.onClose();
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
