/*
 * Loads express feed full-screen video ads for a position by picking a platform loader from the
 * SDK config, and falls back to the next configured item when a load fails. The constructor reads
 * the first config item and builds a loader through setAdapter. loadAd forwards the requested
 * count to that loader. Each loader reports failures back through onAdLoadFail, which records the
 * failed ad id, asks the config for the next item, rebuilds the loader and reloads with the stored
 * count. Failed ids are kept in errorIdCache, which onAdLoadFail and setAdapter share, so the same
 * id is not tried twice.
 */
package com.zj.zjsdk.ad.express;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.adapter2.ExtraParamsSetter;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.base.expressfull.ExpressFullVideoFeedBase;
import com.zj.zjsdk.core.AdConfigUpdater;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.dsp.DspFeedFullVideoLoader;
import com.zj.zjsdk.feedfullvideo.ExpressFeedAdLoader;
import com.zj.zjsdk.ks.KsDrawAdLoader;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;
import com.zj.zjsdk.toutiao.express.FeedFullVideoLoader;

import java.util.HashSet;
import java.util.List;

public class ZjExpressFeedFullVideo extends ExpressFullVideoFeedBase  implements RewardVideoAdAdapter.AdLoadFailListener{

    /**
     * Current platform loader. It is null when no usable config exists, and then loadAd and
     * onResume do nothing.
     */
    ExpressFullVideoFeedBase adapter;
    /**
     * Ad ids that have already failed. The set is created on the first failure, and setAdapter
     * refuses any config item whose id is in it.
     */
    HashSet<String> errorIdCache;
    /**
     * Count from the last loadAd call, reused when a fallback loader reloads after a failure.
     */
    int mCount=1;

    public ZjExpressFeedFullVideo(Activity activity, String posId, ZjExpressFeedFullVideoListener adListener) {
        this(activity, posId, null, adListener);

    }

    public ZjExpressFeedFullVideo(
            Activity activity,
            String posId,
            ZjSize viewSize,
            ZjExpressFeedFullVideoListener adListener
    ) {
        super(activity, posId, viewSize, adListener);
        AdConfigUpdater.getInstance();
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "ExpressFullVideoFeed");
        setAdapter(adConfig, null);
    }

    private void executeLoad(String failedAdId, String platform, ZjAdError error){
        ZjSdkConfig.AdItemConfig next = ZjSdkConfig.instance().getAdConfig(posId, "ExpressFullVideoFeed", failedAdId, platform);
        setAdapter(next, error);
    }

    /**
     * Builds the loader for one config item. error is the failure that led here, or null on first
     * setup. A null, invalid or already-failed item ends the chain with that error, or with a code
     * 999999 error when there is none.
     */
    private void setAdapter(ZjSdkConfig.AdItemConfig adConfig, ZjAdError error){
        if(adConfig == null || !adConfig.isValid() || (errorIdCache!=null && errorIdCache.contains(adConfig.adId))){
            if(error != null){
                onZjAdError(error);
            }else{
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
            // The failed loader is dropped, so the fallback does not load it again.
            adapter = null;
            return;
        }
        Log.d("test", "ZjExpressFullVideoFeed2.gdt.adConfig.adID=" + adConfig.adId);
        // A platform matching no branch builds none, so a failed loader is not loaded again.
        adapter = null;
        if (adConfig.platform.equals("gdt")) {
          adapter = new ExpressFeedAdLoader(getActivity(),adConfig.adId, viewSize, adListener);
        } else if (adConfig.platform.equals("GDT2")) {
            adapter = new ExpressFeedAdLoader(getActivity(),adConfig.adId, viewSize, adListener);
        } else if (adConfig.platform.equals("TT")) {
            adapter = new FeedFullVideoLoader(getActivity(),adConfig.adId,viewSize,adListener);
        }else if (adConfig.platform.equals("ZJ")) {
            adapter =  new DspFeedFullVideoLoader(getActivity(),adConfig.adId,viewSize,adListener);
            adapter.zj_posId = posId;
        }else if (adConfig.platform.equals("ks")) {
            adapter =  new KsDrawAdLoader(getActivity(),adConfig.adId,viewSize,adListener);
        }
        if(adapter!=null && ExtraParamsSetter.class.isAssignableFrom(adapter.getClass())){
            ((ExtraParamsSetter)adapter).applyExtras(adConfig.params);
        }
        
        if(adapter != null) {
            adapter.setPlatAndId(adConfig.platform, posId);
            // Registering this object routes the loader's failures to onAdLoadFail, which drives
            // the fallback chain.
            adapter.adapterListener = this;
            adapter.isAdLoading = true;
        } else {
            Log.d("test", "ZjSplashAd.adapter == null");
            // On first setup error is null, so an unmatched platform reports nothing and a later
            // loadAd finds no loader.
            if (error != null) {
                onZjAdError(error);
            }
        }
    }

    @Override
    public void loadAd() {
        loadAd(1);
    }

    @Override
    public void loadAd(int mCount) {
        this.mCount = mCount;
        if (adapter != null)
        adapter.loadAd(mCount);
    }

    @Override
    public void onAdLoadFail(String failedAdId, String platform, ZjAdError error) {
        if(errorIdCache == null){
            errorIdCache = new HashSet<>();
        }
        // Example: id A fails, is cached, and the next item B is loaded with the same count. If A
        // is reported again, its error goes to onZjAdError with no retry.
        if(!errorIdCache.contains(failedAdId)){
            errorIdCache.add(failedAdId);
            executeLoad(failedAdId, platform, error);
            loadAd(mCount);
        }else{
            onZjAdError(error);
        }
    }

    @Override
    public void onResume(List<ZjExpressFeedFullVideoAd> adList) {
        if (adapter != null)
        adapter.onResume(adList);
    }
}
