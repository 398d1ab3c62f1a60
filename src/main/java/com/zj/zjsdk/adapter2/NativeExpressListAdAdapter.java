/*
 * Base for loading a list of native express ads. loadAd takes the number wanted, and size and
 * autoplay are kept for the adapters. The base class gets no listener, so errors reach the list
 * listener only through this class's override.
 */
package com.zj.zjsdk.adapter2;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListListener;
import com.zj.zjsdk.ad.ZjSize;

/**
 * Base of ZjNativeExpressAdList and of every platform's native express list loader. Its listener
 * gets the loaded list and the errors only.
 */
public abstract class NativeExpressListAdAdapter extends FailoverAdBase {
    protected ZjNativeExpressAdListListener adListener;
    protected ZjSize size;
    protected boolean isAutoPlay = true;

    public NativeExpressListAdAdapter(Activity activity, String posId, ZjNativeExpressAdListListener adListener) {
        // The base class gets a null listener; the list listener is kept in this class instead.
        super(activity, posId, null, "NativeExpressListAD", "NativeExpressList");
        this.adListener = adListener;
    }

    public abstract void loadAd(int count);

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public void setSize(ZjSize size) {
        this.size = size;
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        // While loading, the error is left to FailoverAdBase, which hands it to the failover front
        // so the next entry is tried. Otherwise the list listener hears it first and then it is
        // logged.
        if (!isAdLoading && adListener != null) {
            adListener.onZjAdError(error);
        }
        super.onZjAdError(error);
    }

    /**
     * Only logs the close; nothing is forwarded.
     */
    public void onZjAdClosed() {
        log("Event_Close", "onZjAdClosed");
    }
}
