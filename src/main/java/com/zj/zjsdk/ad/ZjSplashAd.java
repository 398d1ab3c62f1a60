/*
 * Wraps one platform's splash ad: the constructor picks a SplashAD entry from ZjSdkConfig and
 * builds that platform's splash adapter. fetchAdOnly, fetchAndShowIn and showAd forward to that
 * adapter, and the last two remember the container so a fallback can show in it. A load failure
 * reaches onAdLoadFail, which caches the failed id and has executeLoad build and start the next
 * entry, excluding that id and platform. A rejected entry or a repeated failure ends in an error
 * on the listener, and isError then stops further starts.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.adapter.GdtSplashAd;
import com.zj.zjsdk.adapter.mintegral.MintegralSplashAd;
import com.zj.zjsdk.adapter2.SplashAdAdapter;
import com.zj.zjsdk.baidu.BaiduSplashAd;
import com.zj.zjsdk.core.AdConfigUpdater;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.dsp.DspSplashAd;
import com.zj.zjsdk.ks.KsSplashAdAdapter;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;
import com.zj.zjsdk.toutiao.SplashAd2;

import java.util.HashSet;

public class ZjSplashAd extends SplashAdAdapter implements RewardVideoAdAdapter.AdLoadFailListener {

    private final static String TAG = ZjSplashAd.class.getSimpleName();

    private SplashAdAdapter adapter;
    /**
     * Last container passed to fetchAndShowIn or showAd; null from construction until one of them
     * is called.
     */
    ViewGroup adContainer;

    HashSet<String> errorIdCache;

    /**
     * Set when a fallback entry is rejected with an error to report; it is reset only in the
     * constructor, so executeLoad starts no more adapters after that.
     */
    boolean isError = false;

    public ZjSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int loadAdOnly) {
        super(activity, adListener, posId, loadAdOnly);
        isError = false;
        AdConfigUpdater.getInstance();
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "SplashAD");
        adContainer=null;
        setAdapter(adConfig,null);
    }

    /**
     * A fallback shows in the last container given; with none (the request went through
     * fetchAdOnly), it only loads, for a later showAd.
     */
    private void executeLoad(String failId,String failPlatform,ZjAdError adError) {
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "SplashAD", failId, failPlatform);
        setAdapter(adConfig,adError);
        // A rejection returns before adapter is cleared, so adapter still holds the failed one;
        // this check keeps it from being started again.
        if(!isError){
            if (adapter != null && adContainer != null) {
                // With a container the fallback fetches and shows; without one (the fetchAdOnly
                // path) it only loads, for a later showAd.
                adapter.fetchAndShowIn(adContainer);
            } else if (adapter != null) {
                adapter.fetchAdOnly();
            }
        }
    }

    private void setAdapter(ZjSdkConfig.AdItemConfig adConfig,ZjAdError adError) {

        Log.d("test",adConfig==null?"ZjSplashAd.adConfig == null":"ZjSplashAd.adConfig != null+"+","+",adConfig.isValid()="+adConfig.isValid());
        // An entry whose ad id already failed counts as rejected, which ends the chain.
        if (adConfig == null || !adConfig.isValid() || (errorIdCache!=null&&errorIdCache.contains(adConfig.adId))){
            if (adError != null) {
                isError = true;
                // Reported through the previous adapter's listener, since adapter still holds the
                // failed one at this point.
                adapter.getAdListener().onZjAdError(adError);
            } else {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
            return;
        }

        Log.i(TAG, adConfig.platform);
        Log.i(TAG, adConfig.adId);
        // "gdt" and "GDT2" build the same GdtSplashAd; every branch passes fetchTimeOut from the
        // base. An unmatched platform builds none, so a failed adapter is not loaded again.
        adapter = null;
        if (adConfig.platform.equals("gdt")) {
            Log.d("test","ZjSplashAd.gdt");
            adapter = new GdtSplashAd(getActivity(), adListener, adConfig.adId, fetchTimeOut);
        } else if (adConfig.platform.equals("GDT2")) {
            Log.d("test","ZjSplashAd.GDT2");
            adapter = new GdtSplashAd(getActivity(), adListener, adConfig.adId, fetchTimeOut);
        }  else if (adConfig.platform.equals("TT")) {
            Log.d("test","ZjSplashAd.TT");
            adapter = new SplashAd2(getActivity(), adListener, adConfig.adId, fetchTimeOut);
        } else if (adConfig.platform.equals("ks")){
            Log.d("test","ZjSplashAd.ks");
            adapter = new KsSplashAdAdapter(getActivity(), adListener, adConfig.adId, fetchTimeOut);
        }
        else if (adConfig.platform.equals("ZJ")) {
            Log.d("test","ZjSplashAd.ZJ");
            adapter = new DspSplashAd(getActivity(),adListener, adConfig.adId,fetchTimeOut);
        } else if (adConfig.platform.equals("BD")) {
            Log.d("test","ZjSplashAd.bd");
            adapter = new BaiduSplashAd(getActivity(),adListener,adConfig.adId,fetchTimeOut);
        }else if (adConfig.platform.equals("MTG")) {
            Log.d("test","ZjSplashAd.MTG");
            String unitId = "";
            // Missing params or a failed read of unitID leaves it empty.
            try {if(adConfig.params!=null)unitId = adConfig.params.getString("unitID");} catch (Exception e) { unitId=""; }
            adapter = new MintegralSplashAd(getActivity(), adListener, adConfig.adId, unitId,fetchTimeOut);
        }

        if (adapter != null) {
            // Tags the adapter with the entry's platform and the outer posId, and routes its
            // failures back to onAdLoadFail.
            adapter.setPlatAndId(adConfig.platform,posId);
            adapter.adapterListener = ZjSplashAd.this;
            adapter.isAdLoading = true;

            // Any nonzero clickSwitch enables it; unlike the reward video, delay and duration are
            // copied with no minimum.
            adapter.clickSwitchValue = adConfig.clickSwitch == 0? false:true;
            if (adapter.clickSwitchValue) {
                adapter.clickDelayValue = adConfig.clickDelay;
                adapter.clickDurationValue = adConfig.clickDuration;
                adapter.clickStyleValue = adConfig.clickStyle;
                Log.i("test", "ZjRewardVideoAd.clickSwitch...style = "+adapter.clickStyleValue+" & delay = "+adapter.clickDelayValue+" & duration = "+adapter.clickDurationValue);
            }
        } else {
            Log.d("test","ZjSplashAd.adapter == null");
            if (adError != null) {
                // As for a rejected entry, the failed adapter already logged its error.
                adListener.onZjAdError(adError);
            }
        }
    }

    // 广告请求，插件虚函数
    @Override
    public void fetchAdOnly() {
        if (adapter != null) {
            adapter.fetchAdOnly();
        }
    }

    @Override
    public void fetchAndShowIn(ViewGroup adContainer) {
        // Stored before the null check so a later fallback still shows in this container.
        this.adContainer=adContainer;
        if (adapter != null) {
            adapter.fetchAndShowIn(adContainer);
        }
    }

    @Override
    public void showAd(ViewGroup adContainer) {
        this.adContainer=adContainer;
        if (adapter != null) {
            adapter.showAd(adContainer);
        }
    }

    @Override
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        if (adapter != null) {
            return adapter.hasAllPermissionsGranted(requestCode, grantResults);
        }
        // false when no adapter exists.
        return false;
    }

    @Override
    public boolean checkAndRequestPermission() {
        if (adapter != null) {
            return adapter.checkAndRequestPermission();
        }
        // false when no adapter exists.
        return false;
    }


    @Override
    public void onAdLoadFail(String id,String platform,ZjAdError zjAdError) {
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        // A new failed id is cached and a fallback is tried, while a repeated id is reported to
        // the listener.
        if(!errorIdCache.contains(id)){
            errorIdCache.add(id);
            this.executeLoad(id,platform,zjAdError);
        }else {
            onZjAdError(zjAdError);
        }
    }
}
