/*
 * Serves an interstitial position by building one platform adapter from the config for posId and
 * forwarding load, show and close calls to it. Failures come back through onAdLoadFail, which
 * records the failed id in errorIdCache. The first time an id fails, it runs executeLoad to pick
 * another entry and load it. A repeated id reports the error instead.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.baidu.BaiduInterstitialAd;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;
import com.zj.zjsdk.dsp.DspInterstitialAd;
import com.zj.zjsdk.adapter.InterstitialAdAdapter;
import com.zj.zjsdk.toutiao.TTInterstitialAd;
import com.zj.zjsdk.adapter2.ExtraParamsSetter;
import com.zj.zjsdk.core.AdConfigUpdater;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

/**
 * 插屏广告
 */
public class ZjInterstitialAd extends com.zj.zjsdk.adapter2.InterstitialAdAdapter implements RewardVideoAdAdapter.AdLoadFailListener {
    /**
     * The active platform adapter. It is null when nothing was built, and then every show, close
     * and load call does nothing.
     */
    private com.zj.zjsdk.adapter2.InterstitialAdAdapter adapter;
    /**
     * Failed ad ids, created lazily in onAdLoadFail and checked against each entry's adId.
     */
    HashSet<String> errorIdCache;

    public ZjInterstitialAd(Activity activity, String posId, ZjInterstitialAdListener adListener) {
        super(activity, posId, adListener);

        AdConfigUpdater.getInstance();
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, this.adType);

        // Only builds the adapter. Loading waits for loadAd.
        setAdapter(adConfig, null);
    }

    /**
     * Fetches another config entry using the failed id and platform, then calls loadAd on the
     * current adapter, if any.
     */
    private void executeLoad(String failedAdId, String platform, ZjAdError adError) {
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, this.adType, failedAdId, platform);

        setAdapter(adConfig, adError);

        loadAd();
    }

    private void setAdapter(ZjSdkConfig.AdItemConfig adItemConfig, ZjAdError adError) {
        if (adItemConfig != null && adItemConfig.isValid() && (errorIdCache == null || !errorIdCache.contains(adItemConfig.adId))) {
            // Platform names are case-sensitive. "gdt" and "GDT2" build the same adapter. An
            // unmatched platform builds none, so a failed adapter is not loaded again.
            this.adapter = null;
            if (adItemConfig.platform.equals("gdt")) {
                Log.d("test", "ZjInterstitialAd.gdt");
                // The unqualified InterstitialAdAdapter here is the imported com.zj.zjsdk.adapter
                // class. The field and the superclass use the fully qualified adapter2 class.
                this.adapter = new InterstitialAdAdapter(this.getActivity(), adItemConfig.adId, this.adListener);

            } else if (adItemConfig.platform.equals("GDT2")) {
                Log.d("test", "ZjInterstitialAd.GDT2");
                this.adapter = new InterstitialAdAdapter(this.getActivity(), adItemConfig.adId, this.adListener);


            } else if (adItemConfig.platform.equals("TT")) {
                Log.d("test", "ZjInterstitialAd.TT");
                this.adapter = new TTInterstitialAd(this.getActivity(), adItemConfig.adId, this.adListener);

            } else if (adItemConfig.platform.equals("ZJ")) {
                Log.d("test", "ZjInterstitialAd.ZJ");
                this.adapter = new DspInterstitialAd(this.getActivity(), adItemConfig.adId, this.adListener);
                // Only the "ZJ" adapter is also given the position id, through zjPosId.
                this.adapter.zjPosId = posId;
            } else if (adItemConfig.platform.equals("BD")) {
                Log.d("test", "ZjInterstitialAd.BD");
                this.adapter = new BaiduInterstitialAd(this.getActivity(), adItemConfig.adId, this.adListener);


            }

            // Extra config params reach only adapters that implement ExtraParamsSetter, and they
            // are applied before tagging.
            if (this.adapter != null && ExtraParamsSetter.class.isAssignableFrom(this.adapter.getClass()))
                ((ExtraParamsSetter) this.adapter).applyExtras(adItemConfig.params);

            if (this.adapter != null) {
                // Tags the adapter with the config platform and this wrapper's posId, not the
                // platform adId.
                this.adapter.setPlatAndId(adItemConfig.platform, posId);

                // Makes this wrapper the adapter's adapterListener, the route by which a failure
                // can reach onAdLoadFail.
                this.adapter.adapterListener = this;
                this.adapter.isAdLoading = true;
            } else {
                Log.d("test", "ZjSplashAd.adapter == null");
                if (adError != null)
                    this.onZjAdError(adError);
            }
        } else {
            // During a retry, the adapter's own error is reported and the failed adapter dropped,
            // so executeLoad does not load it again. On first setup, 999999 is reported.
            this.adapter = null;
            if (adError != null)
                this.onZjAdError(adError);
            else
                this.onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }


    @Override
    public void showAd(Activity activity) {
        if (this.adapter != null)
            this.adapter.showAd(activity);
    }

    @Override
    public void showAsPopup() {
        if (this.adapter != null)
            this.adapter.showAsPopup();
    }

    @Override
    public void showAd() {
        if (this.adapter != null)
            this.adapter.showAd();
    }

    @Override
    public void close() {
        if (this.adapter != null)
            this.adapter.close();
    }


    @Override
    public void loadAd() {
        if (this.adapter != null)
            this.adapter.loadAd();
    }

    @Override
    public void onAdLoadFail(String errorId, String platform, ZjAdError adError) {
        if (errorIdCache == null)
            errorIdCache = new HashSet<>();

        // Example: "i1" fails, is stored and a fallback runs. If "i1" is reported again, its error
        // goes to onZjAdError with no new lookup.
        if (!errorIdCache.contains(errorId)) {
            errorIdCache.add(errorId);
            executeLoad(errorId, platform, adError);
        } else {
            this.onZjAdError(adError);
        }
    }
}
