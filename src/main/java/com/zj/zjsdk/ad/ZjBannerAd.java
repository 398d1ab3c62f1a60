/*
 * Serves a banner position by building one platform banner adapter from the SDK config for posId
 * and forwarding load, container and refresh calls to it. Failures come back through onAdLoadFail,
 * which records the failed id in errorIdCache. The first time an id fails, it asks the config for
 * another entry, builds a new adapter, gives it the saved container and loads it. A repeated id,
 * or no entry left, ends in onZjAdError.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.baidu.BaiduBannerAd;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;
import com.zj.zjsdk.dsp.DspBannerAd;
import com.zj.zjsdk.adapter.BannerAdAdapter;
import com.zj.zjsdk.ks.KsBannerAd;
import com.zj.zjsdk.toutiao.TTBannerAd;
import com.zj.zjsdk.adapter2.BannerAdBase;
import com.zj.zjsdk.adapter2.ExtraParamsSetter;
import com.zj.zjsdk.core.AdConfigUpdater;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

public class ZjBannerAd extends BannerAdBase implements RewardVideoAdAdapter.AdLoadFailListener {
    /**
     * The active platform adapter. It is null when nothing was built, and then every forwarding
     * method does nothing.
     */
    private BannerAdBase adapter;
    /**
     * Ad ids that already failed, created on the first failure. setAdapter skips a config entry
     * whose adId is in this set, and treats null as empty.
     */
    HashSet<String> errorIdCache;
    /**
     * The container last passed to setBannerContainer, kept so executeLoad can hand it to a
     * replacement adapter.
     */
    ViewGroup viewGroup;

    public ZjBannerAd(Activity activity, String posId, ZjBannerAdListener adListener) {
        this(activity, posId, adListener, null);
    }

    public ZjBannerAd(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup bannerContainer) {
        super(activity, posId, adListener, bannerContainer);

        AdConfigUpdater.getInstance();
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, this.adType);

        setAdapter(adConfig, null);
    }

    private void executeLoad(String failedAdId, String platform, ZjAdError adError) {
        // The four-argument lookup passes the failed id and its platform so the config can pick
        // another entry for posId.
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, this.adType, failedAdId, platform);

        setAdapter(adConfig, adError);

        // Runs after setAdapter so that the new adapter gets the container. If setBannerContainer
        // was never called on this object, viewGroup is null here.
        setBannerContainer(viewGroup);

        loadAD();
    }

    /**
     * A usable entry whose adId has not failed builds an adapter chosen by platform. Otherwise an
     * error is reported: the passed adError during a fallback, or 999999 on first setup, where
     * adError is null. For example, a fallback entry with adId "a1" already in errorIdCache
     * reports the passed adError. On first setup, an unmatched platform reports nothing and leaves
     * adapter null.
     */
    private void setAdapter(ZjSdkConfig.AdItemConfig adItemConfig, ZjAdError adError) {
        if (adItemConfig != null && adItemConfig.isValid() && (errorIdCache == null || !errorIdCache.contains(adItemConfig.adId))) {
            // Platform names are case-sensitive. "gdt" and "GDT2" build the same adapter. An
            // unmatched platform builds none, so a failed adapter is not loaded again.
            this.adapter = null;
            if (adItemConfig.platform.equals("gdt")) {
                Log.d("test", "ZjBannerAd.gdt");
                if (this.bannerContainer != null)
                    this.adapter = new BannerAdAdapter(this.getActivity(), adItemConfig.adId, this.adListener, this.bannerContainer);
                else
                    this.adapter = new BannerAdAdapter(this.getActivity(), adItemConfig.adId, this.adListener);

            } else if (adItemConfig.platform.equals("GDT2")) {
                Log.d("test", "ZjBannerAd.GDT2");
                if (this.bannerContainer != null)
                    this.adapter = new BannerAdAdapter(this.getActivity(), adItemConfig.adId, this.adListener, this.bannerContainer);
                else
                    this.adapter = new BannerAdAdapter(this.getActivity(), adItemConfig.adId, this.adListener);

            } else if (adItemConfig.platform.equals("ks")) {
                Log.d("test", "ZjBannerAd.ks");
                if (this.bannerContainer != null)
                    this.adapter = new KsBannerAd(this.getActivity(), adItemConfig.adId, this.adListener, this.bannerContainer);
                else
                    this.adapter = new KsBannerAd(this.getActivity(), adItemConfig.adId, this.adListener);

            } else if (adItemConfig.platform.equals("TT")) {
                Log.d("test", "ZjBannerAd.tt");
                if (this.bannerContainer != null)
                    this.adapter = new TTBannerAd(this.getActivity(), adItemConfig.adId, this.adListener, this.bannerContainer);
                else
                    this.adapter = new TTBannerAd(this.getActivity(), adItemConfig.adId, this.adListener);


            } else if (adItemConfig.platform.equals("ZJ")) {
                Log.d("test", "ZjBannerAd.ZJ");
                if (this.bannerContainer != null)
                    this.adapter = new DspBannerAd(this.getActivity(), adItemConfig.adId, this.adListener, this.bannerContainer);
                else
                    this.adapter = new DspBannerAd(this.getActivity(), adItemConfig.adId, this.adListener);

            } else if (adItemConfig.platform.equals("BD")) {
                Log.d("test", "ZjBannerAd.bd");
                if (this.bannerContainer != null)
                    this.adapter = new BaiduBannerAd(this.getActivity(), adItemConfig.adId, this.adListener, this.bannerContainer);
                else
                    this.adapter = new BaiduBannerAd(this.getActivity(), adItemConfig.adId, this.adListener);
            }

            // Extra config params reach only adapters that implement ExtraParamsSetter, and they
            // are applied before tagging.
            if (this.adapter != null && ExtraParamsSetter.class.isAssignableFrom(this.adapter.getClass()))
                ((ExtraParamsSetter) this.adapter).applyExtras(adItemConfig.params);

            if (this.adapter != null) {
                this.adapter.setPlatAndId(adItemConfig.platform, posId);

                // Makes this wrapper the adapter's adapterListener, the route by which a failure
                // can reach onAdLoadFail.
                this.adapter.adapterListener = this;
                this.adapter.isAdLoading = true;
            } else {
                Log.d("test", "ZjBannerAd.adapter == null");
                if (adError != null)
                    this.onZjAdError(adError);
            }
        } else if (adError != null) {
            // No entry left: the failed adapter is dropped, so executeLoad does not load it again.
            this.adapter = null;
            this.onZjAdError(adError);
        } else {
            this.onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }

    @Override
    public void loadAD() {
        if (this.adapter != null)
            this.adapter.loadAD();
    }

    @Override
    public void onAdLoadFail(String errorId, String platform, ZjAdError adError) {
        if (errorIdCache == null)
            errorIdCache = new HashSet<>();

        // Worked case: "a1" fails, is stored and a fallback runs. If the fallback's "b2" fails, it
        // is stored and another fallback runs. If "a1" is reported again, its error goes to
        // onZjAdError instead. setAdapter compares config adIds against this set, so the loop
        // stops only when errorId is the failed entry's adId.
        if (!errorIdCache.contains(errorId)) {
            errorIdCache.add(errorId);
            executeLoad(errorId, platform, adError);
        } else {
            this.onZjAdError(adError);
        }
    }

    @Override
    public void setBannerContainer(ViewGroup bannerContainer) {
        this.viewGroup = bannerContainer;
        super.setBannerContainer(bannerContainer);
        if (this.adapter != null)
            this.adapter.setBannerContainer(bannerContainer);
    }

    @Override
    public void setRefresh(int interval) {
        // The interval is forwarded but not stored, so an adapter built later by a fallback does
        // not receive it.
        if (this.adapter != null)
            this.adapter.setRefresh(interval);
    }
}
