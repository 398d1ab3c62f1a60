/** Stand-in for the GDT ad SDK's RewardVideoAD (stubs/, not the real SDK). */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import standin.StandIn;

/**
 * A reward video whose show plays out show, expose, video complete, reward and close.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    /**
     * The context and volumeOn are ignored in this stub, unlike the SDK, where volumeOn sets
     * whether the video plays with sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        loaded = false;
        StandIn.post(() -> {
            if (StandIn.noFill(posId)) {
                listener.onError(new AdError(5004, "no ad for " + posId));
                return;
            }
            loaded = true;
            shown = false;
            // On the elapsedRealtime clock, 30 minutes from the load.
            expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000L;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        play();
    }

    public void showAD(Activity activity) {
        play();
    }

    private void play() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        StandIn.post(() -> {
            listener.onADShow();
        });
        StandIn.post(() -> {
            listener.onADExpose();
        });
        StandIn.post(() -> {
            listener.onVideoComplete();
        });
        StandIn.post(() -> {
            listener.onReward(new HashMap<String, Object>());
        });
        StandIn.post(() -> {
            listener.onADClose();
        });
    }
}
