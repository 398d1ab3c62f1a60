/** Stand-in for the GDT ad SDK's UnifiedBannerView (stubs/, not the real SDK): a banner that shows its ad view inside itself. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.StandIn;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The interval is only stored in this stub and no refresh ever happens, unlike the GDT SDK,
     * which reloads the banner on that interval.
     */
    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (StandIn.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no ad for " + posId));
                return;
            }
            removeAllViews();
            addView(StandIn.adView(getContext(), "gdt", posId, new Runnable() {
                @Override
                public void run() {
                    listener.onADClicked();
                }
            }), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onADReceive();
        });
        StandIn.post(() -> {
            if (!StandIn.noFill(posId)) {
                listener.onADExposure();
            }
        });
    }
}
