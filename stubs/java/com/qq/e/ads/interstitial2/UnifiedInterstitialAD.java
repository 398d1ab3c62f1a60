/** Stand-in for the GDT ad SDK's UnifiedInterstitialAD (stubs/, not the real SDK). */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import standin.StandIn;

/**
 * An interstitial (image) or full-screen (video) ad whose show plays out opened, exposure, video complete
 * (video only) and closed.
 */
public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private int adPatternType;
    private boolean loaded;
    private boolean open;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * These video settings, down to setVideoPlayPolicy, have no effect in this stub, unlike the
     * GDT SDK, which applies them to the video ad it loads and plays.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** 1 for the interstitial of loadAD, 2 (video) for the full-screen ad of loadFullScreenAD. */
    public int getAdPatternType() {
        return adPatternType;
    }

    public void loadAD() {
        load(1);
    }

    public void loadFullScreenAD() {
        load(2);
    }

    private void load(final int patternType) {
        loaded = false;
        StandIn.post(() -> {
            if (destroyed) {
                return;
            }
            if (StandIn.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no ad for " + posId));
                return;
            }
            adPatternType = patternType;
            loaded = true;
            listener.onADReceive();
            if (patternType == 2) {
                listener.onVideoCached();
            }
        });
    }

    public void show() {
        play();
    }

    public void showAsPopupWindow() {
        play();
    }

    public void showFullScreenAD(Activity activity) {
        play();
    }

    private void play() {
        if (!loaded || destroyed) {
            return;
        }
        loaded = false;
        open = true;
        StandIn.post(() -> {
            if (open) {
                listener.onADOpened();
            }
        });
        StandIn.post(() -> {
            if (open) {
                listener.onADExposure();
            }
        });
        StandIn.post(() -> {
            if (open && adPatternType == 2 && mediaListener != null) {
                mediaListener.onVideoComplete();
            }
        });
        // The ad closes by itself after the other callbacks in this stub, unlike the GDT SDK,
        // where it stays open until the user or close() dismisses it.
        StandIn.post(() -> {
            if (open) {
                open = false;
                listener.onADClosed();
            }
        });
    }

    public void close() {
        if (open) {
            open = false;
            StandIn.post(() -> {
                listener.onADClosed();
            });
        }
    }

    public void destroy() {
        open = false;
        destroyed = true;
    }
}
