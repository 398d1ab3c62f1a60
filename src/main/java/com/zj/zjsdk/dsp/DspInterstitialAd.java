/*
 * Adapts the dsp interstitial ad to the aggregation layer. One lazily built ZjDspInterstitialAd
 * carries loads, shows and close, and its callbacks come back to this listener and go to the
 * base's onZjAd handlers. The shown flag lets each load be displayed once across all three show
 * paths. A second show reports that the ad has already been shown, and a show before any load
 * reports not loaded.
 */
package com.zj.zjsdk.dsp;

import android.app.Activity;

import com.zj.zjdsp.ad.ZjDspInterstitialAd;
import com.zj.zjdsp.ad.ZjDspInterstitialAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.adapter2.InterstitialAdAdapter;

public class DspInterstitialAd extends InterstitialAdAdapter implements ZjDspInterstitialAdListener {
    private static final String TAG = DspInterstitialAd.class.getSimpleName();

    private ZjDspInterstitialAd dspAd;
    /**
     * Shared by showAd, showAd(activity) and showAsPopup, and reset to false by every loadAd.
     */
    private boolean shown;

    public DspInterstitialAd(Activity activity, String posId, ZjInterstitialAdListener adListener) {
        super(activity, posId, adListener);
    }

    /**
     * Lazily creates one dsp ad, reused for every later load, show and close; a show before any
     * load reports not loaded.
     */
    private ZjDspInterstitialAd getOrCreateDspAd() {
        if (dspAd == null) {
            dspAd = new ZjDspInterstitialAd(getActivity(), this, zjPosId, posId);
        }
        return dspAd;
    }

    @Override
    public void close() {
        if (getOrCreateDspAd() != null) {
            dspAd.close();
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void loadAd() {
        getOrCreateDspAd().loadAd();
        // Cleared after the load is started, so a load followed by a show is allowed again even if
        // the previous ad was shown.
        shown = false;
    }

    @Override
    public void onInterstitialAdClicked() {
        onZjAdClicked();
    }

    @Override
    public void onInterstitialAdClosed() {
        onZjAdClosed();
    }

    @Override
    public void onInterstitialAdError(ZjDspAdError e) {
        onZjAdError(new ZjAdError(e.getErrorCode(), e.getErrorMsg()));
    }

    @Override
    public void onInterstitialAdLoaded() {
        onZjAdLoaded();
    }

    @Override
    public void onInterstitialAdShow() {
        onZjAdShow();
    }

    @Override
    public void showAd() {
        if (dspAd != null) {
            if (!shown) {
                // The flag is set as soon as the show is requested, not when the show callback
                // arrives.
                dspAd.showAd();
                shown = true;
            } else {
                zjAdHasShown();
            }
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (dspAd != null) {
            if (!shown) {
                dspAd.showAd(activity);
                shown = true;
            } else {
                zjAdHasShown();
            }
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void showAsPopup() {
        if (dspAd != null) {
            if (!shown) {
                dspAd.showAsPopup();
                shown = true;
            } else {
                zjAdHasShown();
            }
        } else {
            zjAdNotLoaded();
        }
    }
}
