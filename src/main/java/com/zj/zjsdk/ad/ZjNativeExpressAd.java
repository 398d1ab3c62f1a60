/*
 * Picks one ad platform for a position from ZjSdkConfig, wraps that platform's native express
 * adapter, and forwards loadAd, setAutoPlay and setSize to it. The constructor builds the first
 * adapter, and the caller's loadAd starts it. When the adapter reports a failure through
 * onAdLoadFail, the failed ad id goes into errorIdCache. executeLoad then asks the config for an
 * entry excluding that id and platform, builds it and loads it. A missing, invalid or already
 * failed entry, or a second report of the same id, ends the chain with onZjAdError.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.adapter.NativeExpressAdProvider;
import com.zj.zjsdk.adapter.GdtNativeExpressAdLoader;
import com.zj.zjsdk.baidu.BaiduNativeAd;
import com.zj.zjsdk.core.AdConfigUpdater;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.adapter2.ExtraParamsSetter;
import com.zj.zjsdk.adapter2.NativeExpressAdAdapter;
import com.zj.zjsdk.dsp.DspFeedAd;
import com.zj.zjsdk.ks.KsExpressBannerAd;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;
import com.zj.zjsdk.toutiao.TTNativeExpressFeedAd;

import java.util.HashSet;

public class ZjNativeExpressAd extends NativeExpressAdAdapter implements RewardVideoAdAdapter.AdLoadFailListener  {

    /**
     * The wrapped platform adapter; null until a config entry matches a known platform, and
     * replaced on each fallback.
     */
    private NativeExpressAdAdapter adapter;
    /**
     * Ad ids that have reported a load failure; created on the first failure, so null means
     * nothing has failed yet.
     */
    HashSet<String> errorIdCache;

    /**
     * Cleared by setAdapter only when a fallback entry is rejected with an error to report, which
     * stops executeLoad from calling loadAd.
     */
    boolean canLoad = true;
    public ZjNativeExpressAd(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, container);
        // The returned instance is not kept here.
        AdConfigUpdater.getInstance();
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType);
        // With no prior error, a rejected entry is reported as code 999999.
        setAdapter(adConfig,null);
    }



    /**
     * Fallback after a load failure: fetches the next config entry, excluding failId and
     * failPlatform. The flag is reset first so only this setAdapter call can block the retry.
     */
    private void executeLoad(String failId,String failPlatform,ZjAdError adError) {
        canLoad = true;
        ZjSdkConfig.AdItemConfig adConfig;
        adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType, failId, failPlatform);
        setAdapter(adConfig,adError);
        if(canLoad == true){
            this.loadAd();  // 订阅失败，相当于手动触发loadAd接口
        }
    }

    private void setAdapter(ZjSdkConfig.AdItemConfig adConfig,ZjAdError adError) {
        // An entry whose ad id is already in errorIdCache counts as rejected, so a config that
        // keeps returning the same id ends the fallback instead of looping.
        if (adConfig == null || !adConfig.isValid() || (errorIdCache!=null&&errorIdCache.contains(adConfig.adId))){
            if (adError != null) {
                Log.d("test","ZjNativeExpressAd.adError != null");
                canLoad = false;
                onZjAdError(adError);
            } else {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
            return;
        }

        // "gdt" and "GDT2" build the same classes. interfaceType 2 selects
        // NativeExpressAdProvider; any other value selects GdtNativeExpressAdLoader. A platform
        // string matching no branch builds none, so a failed adapter is not loaded again.
        adapter = null;
        if (adConfig.platform.equals("gdt")) {
            Log.d("test","ZjNativeExpressAd.gdt="+adConfig.adId+",interfaceType = "+adConfig.interfaceType);
            if (adConfig.interfaceType == 2) {
                adapter = new NativeExpressAdProvider(getActivity(), adConfig.adId, adListener, container);
            } else {
                adapter = new GdtNativeExpressAdLoader(getActivity(), adConfig.adId, adListener, container);
            }

        } else if (adConfig.platform.equals("GDT2")) {
            Log.d("test","ZjNativeExpressAd.GDT2="+adConfig.adId+",interfaceType = "+adConfig.interfaceType);
            if (adConfig.interfaceType == 2) {
                adapter = new NativeExpressAdProvider(getActivity(), adConfig.adId, adListener, container);
            } else {
                adapter = new GdtNativeExpressAdLoader(getActivity(), adConfig.adId, adListener, container);
            }

        } else if (adConfig.platform.equals("ks")) {
            Log.d("test","ZjNativeExpressAd.ks="+adConfig.adId);
            adapter = new KsExpressBannerAd(getActivity(), adConfig.adId, adListener, container);
        } else if (adConfig.platform.equals("TT")) {
            Log.d("test","ZjNativeExpressAd.tt="+adConfig.adId);
            adapter = new TTNativeExpressFeedAd(getActivity(), adConfig.adId, adListener, container);
        } else if (adConfig.platform.equals("ZJ")) {
            Log.d("test","ZjNativeExpressAd.ZJ="+adConfig.adId);
            adapter = new DspFeedAd(getActivity(), adConfig.adId, adListener, container);
            // Only the ZJ branch sets zjPosId, to the outer position id.
            zjPosId = posId;
        } else if (adConfig.platform.equals("BD")) {
            Log.d("test","ZjNativeExpressAd.bd="+adConfig.adId);
            adapter = new BaiduNativeAd(getActivity(), adConfig.adId, adListener, container);
        }
        // Only adapters that implement ExtraParamsSetter receive the entry's params.
        if (adapter != null && ExtraParamsSetter.class.isAssignableFrom(adapter.getClass())) {
            ((ExtraParamsSetter) adapter).applyExtras(adConfig.params);
        }
        if (adapter != null) {
            // The adapter reports under the outer posId rather than its own adId, and its failures
            // come back to onAdLoadFail through adapterListener.
            adapter.setPlatAndId(adConfig.platform,posId);
            adapter.adapterListener = ZjNativeExpressAd.this;
            adapter.isAdLoading = true;
        } else {
            Log.d("test","ZjNativeExpressAd.adapter == null");
            // On the constructor path there is no error, so an unmatched platform reports nothing
            // and later loadAd calls do nothing.
            if (adError != null) {
                onZjAdError(adError);
            }
        }

    }

    // 广告请求，插件虚函数
    @Override
    public void loadAd() {
        // Does nothing until some config entry has produced an adapter.
        if (adapter != null) {
            adapter.loadAd();
        }
    }

    @Override
    public void onAdLoadFail(String id,String platform,ZjAdError zjAdError) {
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        // Example: id A fails, goes into the cache, and executeLoad fetches entry B; if A is
        // reported again, the error goes to the listener instead of a new lookup.
        if(!errorIdCache.contains(id)){
            Log.d("test","test1111");
            errorIdCache .add(id);
            this.executeLoad(id,platform,zjAdError);
        }else {
            Log.d("test","test2222");
            onZjAdError(zjAdError);
        }
    }
    @Override
    public void setAutoPlay(boolean ksAutoPlay) {
        if(adapter!=null){
            adapter.setAutoPlay(ksAutoPlay);
        }
    }
    @Override
    public void setSize(ZjSize zjSize) {
        if(adapter!=null){
            adapter.setSize(zjSize);
        }
    }
}
