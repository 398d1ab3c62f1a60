/*
 * Native express base that keeps the container to render into, an optional size and an autoplay
 * flag that is on by default. A close goes to the listener when there is one and is logged as
 * Event_Close.
 */
package com.zj.zjsdk.adapter2;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;

/**
 * Base of ZjNativeExpressAd and of every platform's native express adapter: one ad rendered into
 * the app's container.
 */
public abstract class NativeExpressAdAdapter extends FailoverAdBase {
    protected ZjNativeExpressAdListener adListener;
    protected ViewGroup container;
    /**
     * Stays null until setSize is called.
     */
    protected ZjSize size;
    protected boolean isAutoPlay = true;

    public NativeExpressAdAdapter(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, "NativeExpressAD", "NativeExpress");
        this.adListener = adListener;
        this.container = container;
    }

    public abstract void loadAd();

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public void setSize(ZjSize size) {
        this.size = size;
    }

    /**
     * The listener may be null; the close is logged either way.
     */
    protected void onZjAdClosed() {
        if (adListener != null) {
            adListener.onZjAdClosed();
        }
        log("Event_Close", "onZjAdClosed");
    }
}
