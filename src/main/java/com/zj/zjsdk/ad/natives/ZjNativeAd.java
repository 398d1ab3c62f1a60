/*
 * Loads native ads for a position through a platform loader chosen from the SDK config, and falls
 * back to the next config item after a failure. The constructor checks the first item and builds
 * the loader through setAdapter, and loadAd starts it. The loader reports failures to
 * onAdLoadFail, which records the failed id in errorIdCache and calls executeLoad. executeLoad
 * asks the config for the next item, rebuilds the loader and starts it at once.
 */
package com.zj.zjsdk.ad.natives;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.adapter2.ExtraParamsSetter;
import com.zj.zjsdk.base.nativead.NativeAdImpl;
import com.zj.zjsdk.core.AdConfigUpdater;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.feedfullvideo.NativeAdLoader;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;

import java.util.HashSet;

public class ZjNativeAd extends NativeAdImpl  implements RewardVideoAdAdapter.AdLoadFailListener {

    private  NativeAdImpl adapter;
    /**
     * Failed ad ids. The set is created on the first failure, and setAdapter rejects items whose
     * id is already in it.
     */
    HashSet<String> errorIdCache;

    public ZjNativeAd(Activity activity, String posId, ZjNativeAdListener adListener) {
        super(activity, posId, adListener);
        AdConfigUpdater.getInstance();
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "NativeAd");
        // A bad first item reports the code 999999 error here and builds no loader.
        if (adConfig == null || !adConfig.isValid()){
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
            return;
        }
        setAdapter(adConfig, null);
    }

    private void executeLoad(String failedAdId, String platform, ZjAdError error){
        ZjSdkConfig.AdItemConfig next = ZjSdkConfig.instance().getAdConfig(posId, "NativeAd", failedAdId, platform);

        setAdapter(next, error);
        // onAdLoadFail does not call loadAd itself, so the fallback loader is started here.
        if(adapter != null){
            adapter.loadAd();
        }
    }

    /**
     * error is the failure that led to this item, or null on first setup. It is the error reported
     * when no next loader can be built.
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
        Log.d("gdt","nativead.adConfig.platform=="+adConfig.platform+adConfig.adId);
        // gdt and GDT2 map to the same loader. TT and any other platform create no loader, so a
        // failed loader is not loaded again.
        adapter = null;
        if (adConfig.platform.equals("gdt")) {
            adapter =  new NativeAdLoader(getActivity(),adConfig.adId,listener);
        } else if (adConfig.platform.equals("GDT2")) {
            adapter =  new NativeAdLoader(getActivity(),adConfig.adId,listener);
        } else if (adConfig.platform.equals("TT")) {
        }
        if(adapter!=null && ExtraParamsSetter.class.isAssignableFrom(adapter.getClass())){
            ((ExtraParamsSetter)adapter).applyExtras(adConfig.params);
        }
        if(adapter != null) {
            adapter.setPlatAndId(adConfig.platform, posId);
            // Makes the loader report its failures to onAdLoadFail.
            adapter.adapterListener = this;
            adapter.isAdLoading = true;
        } else {
            Log.d("test", "ZjSplashAd.adapter == null");
            if (error != null) {
                onZjAdError(error);
            }
        }
    }

    @Override
    public void loadAd() {
        if (adapter != null)
        adapter.loadAd();
    }

    @Override
    public void onAdLoadFail(String failedAdId, String platform, ZjAdError error) {
        if(errorIdCache == null){
            errorIdCache = new HashSet<>();
        }
        // A repeated failed id is not retried, and its error goes straight to onZjAdError.
        if(!errorIdCache.contains(failedAdId)){
            errorIdCache.add(failedAdId);
            executeLoad(failedAdId, platform, error);
        }else{
            onZjAdError(error);
        }
    }
}
