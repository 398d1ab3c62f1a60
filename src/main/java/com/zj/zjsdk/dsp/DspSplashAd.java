/*
 * Adapts the dsp splash ad to the aggregation layer. Each fetch or show method first runs the
 * base's version. It then hands the call to one lazily built ZjDspSplashAd, which loads, loads and
 * shows, or shows in the given container. The dsp callbacks come back to this listener and go to
 * the base's onZjAd handlers.
 */
package com.zj.zjsdk.dsp;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.ZjDspSplashAd;
import com.zj.zjdsp.ad.ZjDspSplashAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adapter2.SplashAdAdapter;

public final class DspSplashAd extends SplashAdAdapter implements ZjDspSplashAdListener {
    private ZjDspSplashAd dspAd;

    public DspSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int fetchTimeOut) {
        super(activity, adListener, posId, fetchTimeOut);
    }

    private ZjDspSplashAd getOrCreateDspAd() {
        if (dspAd == null) {
            // fetchTimeOut is read only here, so the timeout in effect at the first fetch or show
            // applies to all later calls.
            dspAd = new ZjDspSplashAd(getActivity(), this, zjPosId, posId, fetchTimeOut);
        }
        return dspAd;
    }

    @Override
    public final void fetchAdOnly() {
        super.fetchAdOnly();
        if (getOrCreateDspAd() != null) {
            dspAd.loadAd();
        }
    }

    @Override
    public final void fetchAndShowIn(ViewGroup container) {
        super.fetchAndShowIn(container);
        if (getOrCreateDspAd() != null) {
            dspAd.loadAdAndShow(container);
        }
    }

    @Override
    public final void onSplashAdClicked() {
        super.onZjAdClicked();
    }

    @Override
    public final void onSplashAdDismissed() {
        super.onZjAdDismissed();
    }

    @Override
    public final void onSplashAdError(ZjDspAdError e) {
        super.onZjAdError(new ZjAdError(e.getErrorCode(), e.getErrorMsg()));
    }

    @Override
    public final void onSplashAdLoaded() {
        super.onZjAdLoaded();
    }

    @Override
    public final void onSplashAdShow() {
        super.onZjAdShow();
    }

    @Override
    public final void onSplashAdSkip() {

    }

    @Override
    public final void onSplashAdTickOver() {
        super.onZjAdTickOver();
    }

    @Override
    public final void onSplashAdTimeOut() {
        super.onZjAdLoadTimeOut();
    }

    @Override
    public final void showAd(ViewGroup container) {
        // Runs the base's fetchAndShowIn, not a base showAd, before showing the dsp ad in the
        // container.
        super.fetchAndShowIn(container);
        if (getOrCreateDspAd() != null) {
            dspAd.showAd(container);
        }
    }
}
