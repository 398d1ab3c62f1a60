/** Stand-in for the GDT ad SDK's NativeExpressADView (stubs/, not the real SDK). */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import standin.StandIn;

/**
 * A view group that holds the ad view once rendered, then reports render success and exposure; a click on the
 * ad view reports a click.
 */
public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private final String adId;
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, String adId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.adId = adId;
        this.listener = listener;
    }

    /** An image ad (pattern type 1). */
    public AdData getBoundData() {
        // Every view reports pattern type 1 in this stub, unlike the GDT SDK, where the bound data
        // gives the loaded ad's actual pattern type.
        return new AdData() {
            @Override
            public int getAdPatternType() {
                return 1;
            }
        };
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void preloadVideo() {
        StandIn.post(() -> {
            if (!destroyed && mediaListener != null) {
                mediaListener.onVideoCached(NativeExpressADView.this);
            }
        });
    }

    public void render() {
        if (destroyed) {
            return;
        }
        if (getChildCount() == 0) {
            float density = getResources().getDisplayMetrics().density;
            int width = size != null && size.width > 0 ? Math.round(size.width * density) : LayoutParams.MATCH_PARENT;
            int height = size != null && size.height > 0 ? Math.round(size.height * density) : LayoutParams.WRAP_CONTENT;
            addView(StandIn.adView(getContext(), "gdt", adId, new Runnable() {
                @Override
                public void run() {
                    listener.onADClicked(NativeExpressADView.this);
                }
            }), new LayoutParams(width, height));
        }
        // Rendering never fails in this stub, unlike the GDT SDK, which can report onRenderFail
        // instead.
        StandIn.post(() -> {
            if (!destroyed) {
                listener.onRenderSuccess(NativeExpressADView.this);
            }
        });
        StandIn.post(() -> {
            if (!destroyed) {
                listener.onADExposure(NativeExpressADView.this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
