/** Stand-in for the GDT ad SDK's SplashAD (stubs/, not the real SDK). */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

/**
 * Puts its ad view in the container it is shown in and plays out present, exposure, a countdown of ticks and
 * dismissed.
 */
public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final Map<String, Object> ext = new HashMap<>();
    private boolean loaded;

    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        ext.put("clickUrl", "http://click.example/gdt/" + posId);
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public void fetchAdOnly() {
        StandIn.post(() -> {
            load();
        });
    }

    public void fetchAndShowIn(ViewGroup container) {
        showAd(container);
    }

    public void showAd(final ViewGroup container) {
        StandIn.post(() -> {
            if (!loaded && !load()) {
                return;
            }
            // Under the views already there (such as a skip view).
            container.addView(StandIn.adView(activity, "gdt", posId, new Runnable() {
                @Override
                public void run() {
                    listener.onADClicked();
                }
            }), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            playOut();
        });
    }

    /** Answers the load: onADLoaded and true, or onNoAD and false for a nofill id. */
    private boolean load() {
        if (StandIn.noFill(posId)) {
            listener.onNoAD(new AdError(5004, "no ad for " + posId));
            return false;
        }
        loaded = true;
        listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        return true;
    }

    private void playOut() {
        StandIn.post(() -> {
            listener.onADExposure();
        });
        for (long millis = 3000; millis >= 0; millis -= 1000) {
            final long left = millis;
            StandIn.post(() -> {
                listener.onADTick(left);
            });
        }
        StandIn.post(() -> {
            listener.onADDismissed();
        });
    }
}
