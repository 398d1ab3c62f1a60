/*
 * Serves a full-screen video position by building one platform adapter from the config for posId
 * and forwarding loadAd and showAd to it. Failures come back through onAdLoadFail, which records
 * the failed id in errorIdCache. The first time an id fails, it looks up another config entry,
 * builds a new adapter and loads it. A repeated id reports the error instead.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.reward.RewardVideoAdAdapter;
import com.zj.zjsdk.adapter.FullScreenVideoAdAdapter;
import com.zj.zjsdk.ks.KsFullScreenAd;
import com.zj.zjsdk.toutiao.TTFullScreenAd;
import com.zj.zjsdk.adapter2.ExtraParamsSetter;
import com.zj.zjsdk.adapter2.FullScreenVideoAdBase;
import com.zj.zjsdk.core.AdConfigUpdater;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

/**
 * 全屏视频广告
 */
public class ZjFullScreenVideoAd extends FullScreenVideoAdBase implements RewardVideoAdAdapter.AdLoadFailListener {
    private FullScreenVideoAdBase adapter;
    /**
     * Failed ad ids, created lazily in onAdLoadFail and checked against each new entry's adId.
     */
    HashSet<String> errorIdCache;

    public ZjFullScreenVideoAd(Activity activity, String posId, ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener);

        AdConfigUpdater.getInstance();
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, this.adType);

        // Only builds the adapter. Nothing loads until the caller calls loadAd.
        setAdapter(adConfig, null);
    }

    private void executeLoad(String failedAdId, String platform, ZjAdError adError) {
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, this.adType, failedAdId, platform);

        setAdapter(adConfig, adError);

        // Loads only when a new adapter was built. If adapter is null, setAdapter has already
        // reported any non-null adError.
        if (this.adapter != null) {
            loadAd();
        }
    }

    private void setAdapter(ZjSdkConfig.AdItemConfig adItemConfig, ZjAdError adError) {
        // A null or invalid entry, or one whose adId already failed, ends setup here. The error
        // reported is adError during a fallback, or 999999 on first setup.
        if (adItemConfig == null || !adItemConfig.isValid() || (errorIdCache != null && errorIdCache.contains(adItemConfig.adId))) {
            // The failed adapter is dropped, so executeLoad does not load it again.
            this.adapter = null;
            if (adError != null) {
                this.onZjAdError(adError);
            } else {
                this.onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
            return;
        }

        // "gdt" and "GDT2" share one adapter. An unmatched platform builds none, so a failed adapter
        // is not loaded again.
        this.adapter = null;
        if (adItemConfig.platform.equals("gdt")) {
            Log.d("test", "ZjFullScreenVideoAd.gdt=" + adItemConfig.adId);
            this.adapter = new FullScreenVideoAdAdapter(this.getActivity(), adItemConfig.adId, this.adListener);

        } else if (adItemConfig.platform.equals("GDT2")) {
            Log.d("test", "ZjFullScreenVideoAd.gdt=" + adItemConfig.adId);
            this.adapter = new FullScreenVideoAdAdapter(this.getActivity(), adItemConfig.adId, this.adListener);


        } else if (adItemConfig.platform.equals("ks")) {
            Log.d("test", "ZjFullScreenVideoAd.ks=" + adItemConfig.adId);
            this.adapter = new KsFullScreenAd(this.getActivity(), adItemConfig.adId, this.adListener);

        } else if (adItemConfig.platform.equals("TT")) {
            Log.d("test", "ZjFullScreenVideoAd.tt=" + adItemConfig.adId);

            this.adapter = new TTFullScreenAd(this.getActivity(), adItemConfig.adId, this.adListener);
        }

        // Extra config params reach only adapters that implement ExtraParamsSetter, and they are
        // applied before tagging.
        if (this.adapter != null && ExtraParamsSetter.class.isAssignableFrom(this.adapter.getClass()))
            ((ExtraParamsSetter) this.adapter).applyExtras(adItemConfig.params);

        if (this.adapter != null) {
            // Tags the adapter with the config platform and this wrapper's posId, not the platform
            // adId.
            this.adapter.setPlatAndId(adItemConfig.platform, posId);

            // Makes this wrapper the adapter's adapterListener, through which a failure can reach
            // onAdLoadFail.
            this.adapter.adapterListener = this;
            this.adapter.isAdLoading = true;
        } else {
            Log.d("test", "ZjSplashAd.adapter == null");
            if (adError != null)
                this.onZjAdError(adError);
        }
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

        // Example: "f1" fails, is stored and a fallback runs. If "f1" is reported again, its error
        // goes to onZjAdError with no new lookup.
        if (!errorIdCache.contains(errorId)) {
            errorIdCache.add(errorId);
            executeLoad(errorId, platform, adError);
        } else {
            this.onZjAdError(adError);
        }
    }

    @Override
    public void showAd() {
        // After a fallback this forwards to the replacement adapter.
        if (this.adapter != null)
            this.adapter.showAd();
    }
}
