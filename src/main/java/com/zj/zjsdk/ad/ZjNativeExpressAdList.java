/*
 * Applies the same fallback scheme as the single native express wrapper, but to ad lists. The
 * constructor picks a platform entry from ZjSdkConfig and builds a list adapter for gdt, GDT2 or
 * ks, and loadAd(count) forwards to it. Failures come back through onAdLoadFail, and each new
 * failed id is cached. executeLoad then builds the next entry, excluding the failed id and
 * platform, and reloads it with the last requested count. A rejected entry or an id that fails
 * twice ends the chain with onZjAdError.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.adapter.GdtNativeExpressAdListLoader;
import com.zj.zjsdk.adapter.NativeExpressListAdapter;
import com.zj.zjsdk.adapter2.ExtraParamsSetter;
import com.zj.zjsdk.adapter2.NativeExpressListAdAdapter;
import com.zj.zjsdk.core.AdConfigUpdater;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.ks.KsNativeAdListLoader;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;

import java.util.HashSet;

public class ZjNativeExpressAdList extends NativeExpressListAdAdapter implements RewardVideoAdAdapter.AdLoadFailListener {

    private NativeExpressListAdAdapter adapter;
    HashSet<String> errorIdCache;

    /**
     * Last count passed to loadAd, reused when a fallback reloads; 1 until loadAd is called.
     */
    private int requestedCount = 1;

    public ZjNativeExpressAdList(Activity activity, String posId, ZjNativeExpressAdListListener adListener) {
        super(activity, posId, adListener);
        requestedCount = 1;
        AdConfigUpdater.getInstance();
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType);
        setAdapter(adConfig,null);
    }

    private void executeLoad(String failId,String failPlatform,ZjAdError adError) {
        ZjSdkConfig.AdItemConfig adConfig;
        adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType, failId, failPlatform);
        setAdapter(adConfig,adError);
        // adapter is null after a rejected or unmatched entry, so no reload follows an error
        // report.
        if(adapter != null){
            loadAd(requestedCount);  // 订阅失败，相当于手动触发loadAd接口
        }
    }

    private void setAdapter(ZjSdkConfig.AdItemConfig adConfig,ZjAdError adError) {
        // A repeat of an already failed ad id counts as rejected, which stops a config that keeps
        // returning it.
        if (adConfig == null || !adConfig.isValid() || (errorIdCache!=null&&errorIdCache.contains(adConfig.adId))){
            if (adError != null) {
                onZjAdError(adError);
            } else {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
            // The failed adapter is dropped, so the fallback does not load it again.
            adapter = null;
            return;
        }

        Log.d("test","ZjNativeExpressAd.gdt="+adConfig.adId+",interfaceType = "+adConfig.interfaceType);
        // A platform matching no branch builds none, so a failed adapter is not loaded again.
        adapter = null;
        if (adConfig.platform.equals("gdt")) {
            Log.d("test","ZjNativeExpressAd.gdt="+adConfig.adId);
            if (adConfig.interfaceType == 2) {
                adapter = new NativeExpressListAdapter(getActivity(), adConfig.adId, adListener);
            } else {
                adapter = new GdtNativeExpressAdListLoader(getActivity(), adConfig.adId, adListener);
            }

        }
        // Not chained to the gdt check, but a platform cannot equal both strings, so a gdt adapter
        // built above is kept.
        if (adConfig.platform.equals("GDT2")){
            Log.d("test","ZjNativeExpressAd.GDT2="+adConfig.adId);
            if (adConfig.interfaceType == 2) {
                adapter = new NativeExpressListAdapter(getActivity(), adConfig.adId, adListener);
            } else {
                adapter = new GdtNativeExpressAdListLoader(getActivity(), adConfig.adId, adListener);
            }
        } else if (adConfig.platform.equals("ks")) {
            Log.d("test","ZjNativeExpressAd.ks="+adConfig.adId);
            adapter = new KsNativeAdListLoader(getActivity(), adConfig.adId, adListener);
        }
        // Only adapters implementing ExtraParamsSetter receive the entry's params.
        if (adapter != null && ExtraParamsSetter.class.isAssignableFrom(adapter.getClass())) {
            ((ExtraParamsSetter) adapter).applyExtras(adConfig.params);
        }
        if (adapter != null) {
            // Tags the adapter with the outer posId and routes its failures back to onAdLoadFail.
            adapter.setPlatAndId(adConfig.platform,posId);
            adapter.adapterListener = ZjNativeExpressAdList.this;
            adapter.isAdLoading = true;
        } else {
            Log.d("test","ZjNativeExpressAd.adapter == null");
            if (adError != null) {
                onZjAdError(adError);
            }
        }

    }

    // 广告请求，插件虚函数
    @Override
    public void loadAd(int count) {
        // Stored first so a fallback after this load asks for the same count; for example,
        // loadAd(3) followed by a failure reloads the next platform with 3.
        this.requestedCount = count;
        if (adapter != null) {
            adapter.loadAd(count);
        }
    }

    @Override
    public void onAdLoadFail(String id,String platform,ZjAdError zjAdError) {
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        // The first failure of an id triggers a fallback, while a second report of the same id
        // goes straight to the listener.
        if(!errorIdCache.contains(id)){
            errorIdCache .add(id);
            this.executeLoad(id,platform,zjAdError);
        }else {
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
