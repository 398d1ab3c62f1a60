/*
 * Loads and shows a reward video by choosing an ad platform entry from ZjSdkConfig and driving
 * that platform's adapter. loadAd resets errorIdCache; if the SDK has not finished initializing,
 * it registers a receiver and defers the load to onSdkInitComplete. executeLoad builds the
 * adapter, copies the reward and skip-button settings onto it and starts loading. The adapter
 * reports failures to onAdLoadFail, which caches the failed id and calls executeLoad again, now
 * through getAdConfigLunXun with the whole cache. The setters store values in the base and pass
 * them to any current adapter.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjsdk.adapter.GdtRewardVideoAd;
import com.zj.zjsdk.adapter.GdtRewardVideoAd2;
import com.zj.zjsdk.adapter.mintegral.MintegralRewardVideoAd;
import com.zj.zjsdk.adapter2.RewardVideoAdBase;
import com.zj.zjsdk.baidu.BaiduRewardVideoAd;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.init.InitCompleteReceiver;
import com.zj.zjsdk.dsp.DspRewardVideoAd;
import com.zj.zjsdk.ks.KsRewardAd;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;
import com.zj.zjsdk.toutiao.RewardVideoAd2;

import java.util.HashSet;

public class ZjRewardVideoAd extends RewardVideoAdBase implements RewardVideoAdAdapter.AdLoadFailListener, InitCompleteReceiver.InitListener {
    /**
     * Current platform adapter; null before the first load or after an unmatched platform, and
     * replaced on each fallback.
     */
    private RewardVideoAdAdapter adapter;

    // 初始化逻辑
    InitCompleteReceiver initMessageReceiver;
    /**
     * Set when loadAd had to wait for SDK init; onSdkInitComplete runs the deferred load and
     * clears it.
     */
    boolean hasPreload;

    /**
     * Failed ad ids for the current load; recreated by each loadAd, so failures from an earlier
     * load do not carry over.
     */
    HashSet<String> errorIdCache;

    public ZjRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener listener){
        // videoMuted defaults to true.
        this(activity, posId, listener, true);
    }

    public ZjRewardVideoAd(Activity activity,String posId,ZjRewardVideoAdListener listener,boolean videoMuted) {
        super(activity,posId,listener,videoMuted);
    }

    private void executeLoad(String failedAdId,String failedPlatform,ZjAdError adError) {

        Log.d("main","executeLoad");
        ZjSdkConfig.AdItemConfig adConfig;
        // A null or empty failed id marks a first attempt and uses the plain lookup. Later
        // attempts pass the whole failure cache plus the last failed platform, rather than only
        // the last id.
        if(TextUtils.isEmpty(failedAdId)){
            Log.d("test","ZjRewardVideoAd.adConfig.platform.null"+"=="+"adID"+",,"+"posId="+posId);
            adConfig = ZjSdkConfig.instance().getAdConfig(posId, "rewardVideo");
        }else {
            Log.d("test","ZjRewardVideoAd.adConfig.platform"+failedAdId);
            adConfig = ZjSdkConfig.instance().getAdConfigLunXun(posId, "rewardVideo",errorIdCache,failedPlatform);
        }
        // Unlike the native wrappers, the failure cache is not checked here; repeated ids are
        // caught in onAdLoadFail instead.
        if (adConfig == null || !adConfig.isValid()){
            if (adError != null) {
                Log.d("test","ZjRewardVideoAd.adConfig.adError != null");
                onZjAdError(adError);
            } else {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
            return;
        }else {
            Log.d("test","ZjRewardVideoAd.adConfig.platform"+adConfig.platform+
                    ",interfaceType = "+adConfig.interfaceType+",adConfig.clickSwitch="+adConfig.clickSwitch);
        }

        // Cleared first so a platform matching no branch leaves no adapter from an earlier
        // attempt. The setters, show and destroy then do nothing, and a pending error is reported.
        adapter = null;
        // Every matched branch ends with platform equal to adConfig.platform.
        String platform = adConfig.platform;
        // Starts as gdt and is reassigned in each other branch, so platform ends as the matched
        // name.
        String platformName="gdt";
        if (adConfig.platform.equals("gdt")) {
            if (adConfig.interfaceType == 2) {
                adapter = new GdtRewardVideoAd2(getActivity(), adConfig.adId, getAdListener(), volumeOn);
            } else {
                adapter = new GdtRewardVideoAd(getActivity(), adConfig.adId, getAdListener(), volumeOn);
            }
            platform = platformName;

        } else if (adConfig.platform.equals("GDT2")) {
            if (adConfig.interfaceType == 2) {
                adapter = new GdtRewardVideoAd2(getActivity(), adConfig.adId, getAdListener(), volumeOn);
            } else {
                adapter = new GdtRewardVideoAd(getActivity(), adConfig.adId, getAdListener(), volumeOn);
            }
            platformName = "GDT2";
            platform = platformName;
        } else if (adConfig.platform.equals("TT")) {
            adapter = new RewardVideoAd2(getActivity(), adConfig.adId, getAdListener(), volumeOn);
            platformName = "TT";
            platform = platformName;
        } else if (adConfig.platform.equals("ks")) {
            adapter = new KsRewardAd(getActivity(), adConfig.adId, getAdListener(), volumeOn);
            platformName = "ks";
            platform = platformName;
        } else if (adConfig.platform.equals("BD")) {
            adapter = new BaiduRewardVideoAd(getActivity(), adConfig.adId, getAdListener(), volumeOn);
            platformName = "BD";
            platform = platformName;
        } else if (adConfig.platform.equals("ZJ")){
            adapter = new DspRewardVideoAd(getActivity(), adConfig.adId, getAdListener(),volumeOn);
            platformName = "ZJ";
            platform = platformName;
        } else if (adConfig.platform.equals("MTG")) {
            // The MTG adapter also takes a unitID from the entry's params; missing params or a
            // failed read leaves it empty.
            String unitId = "";
            try {
                if (adConfig.params != null) {
                    unitId = adConfig.params.getString("unitID");
                } else {
                    unitId = "";
                }
            } catch (Exception e) {
                unitId = "";
            }
            adapter = new MintegralRewardVideoAd(getActivity(), adConfig.adId, unitId, getAdListener(),volumeOn);
            platformName = "MTG";
            platform = platformName;
        }

        if (adapter != null) {
            adapter.platform = platform;
            adapter.zjPosId = posId;
            // Routes this adapter's load failures to onAdLoadFail, which drives the fallback.
            adapter.loadFailListener = this;
            adapter.useLoadFailCallback = true;
            adapter.setUserId(userId);
            adapter.setRewardName(rewardName);
            adapter.setRewardAmount(rewardAmount);
            adapter.setExtra(extra);
            adapter.setNeedSecondVerity(needSecondVerity);
            // Reports with the entry's platform and the outer posId.
            adapter.reportStart(adConfig.platform,posId);
            // Any nonzero clickSwitch enables the skip button; with 0, the delay, duration,
            // trigger and style below are not set.
            adapter.skipBtnEnabled = adConfig.clickSwitch != 0;
            if (adapter.skipBtnEnabled) {
                // Example: a clickDelay of 5000 gives 7000 and 9000 stays 9000; a clickDuration of
                // 2000 gives 3000.
                adapter.skipDelayMs = Math.max(adConfig.clickDelay, 7000); // 点击触发延迟时间大于7s(不满足则取7s)
                adapter.skipDurationMs = Math.max(adConfig.clickDuration, 3000); // 持续时间大于3s(不满足则取3s)
                adapter.skipTrigger = adConfig.clickOpportunity;
                adapter.skipLayoutStyle = adConfig.clickStyle;
                Log.i("test", "ZjRewardVideoAd.clickSwitch...opportunity = "+adapter.skipTrigger+" & style = "+adapter.skipLayoutStyle+" & delay = "+adapter.skipDelayMs+" & duration = "+adapter.skipDurationMs);
            }
            // Loading starts at once here, unlike the native wrappers, where the caller's loadAd
            // starts the first adapter.
            adapter.loadAd();
        } else if (adError != null) {
            onZjAdError(adError);
        }
    }

    @Override
    public void loadAd() {
        // Each load starts with an empty cache, so a new load may try again ids that failed
        // before.
        errorIdCache = new HashSet<>();
        // Before the SDK start has completed, the load waits for its init broadcast.
        if (!ZjSdkConfig.hasInit) {
            hasPreload = true;
            registerSdkInitMessage(getActivity());
            return;
        }
        this.executeLoad(null,null,null);  // 第一次传null，不走轮循
    }

    @Override
    public void onAdLoadFail(String failedAdId,String failedPlatform,ZjAdError zjAdError) {
        // errorIdCache is created by loadAd, so failures are expected only after loadAd. A new id
        // is cached and the next entry is tried, while an id seen before goes to the listener.
        if(!errorIdCache.contains(failedAdId)){
            errorIdCache.add(failedAdId);
            Log.d("main","executeLoad2222");
            this.executeLoad(failedAdId,failedPlatform,zjAdError);
        }else {
            onZjAdError(zjAdError);
        }
    }

    @Override
    public void setNeedSecondVerity(boolean needSecondVerity) {
        super.setNeedSecondVerity(needSecondVerity);
        if (adapter != null) {
            adapter.setNeedSecondVerity(needSecondVerity);
        }
    }

    @Override
    public void setRewardName(String rewardName) {
        super.setRewardName(rewardName);
        if (adapter != null) {
            adapter.setRewardName(rewardName);
        }
    }

    @Override
    public void setExtra(String extra) {
        super.setExtra(extra);
        if (adapter != null) {
            adapter.setExtra(extra);
        }
    }

    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
        if (adapter != null) {
            adapter.setUserId(userId);
        }
    }

    @Override
    public void setRewardAmount(int rewardAmount) {
        super.setRewardAmount(rewardAmount);
        if (adapter != null) {
            adapter.setRewardAmount(rewardAmount);
        }
    }

    @Override
    public long getExpireTimestamp() {
        if (adapter != null) {
            return adapter.getExpireTimestamp();
        }
        // -1 when no adapter exists yet.
        return -1;
    }

    @Override
    public void showAD() {
        if (adapter != null) {
            adapter.showAD();
        }
    }

    @Override
    public void showAD(Activity activity) {
        if (adapter != null) {
            adapter.showAD(activity);
        }
    }

    @Override
    public void destroy() {
        if (adapter != null) {
            adapter.destroy();
        }
    }

    @Override
    public boolean hasShown() {
        if (adapter != null) {
            return adapter.hasShown();
        }
        return false;
    }

    private void registerSdkInitMessage(Activity activity) {
        // Registers at most one receiver at a time; with a null activity nothing is registered and
        // the load stays pending.
        if (initMessageReceiver == null && activity != null) {
            initMessageReceiver = new InitCompleteReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("ZJSDK_Message_SdkInitComplete");
            // From API 33 on, a runtime receiver must declare whether it is exported; it is
            // registered as not exported, so only broadcasts from this app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(initMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(initMessageReceiver, filter);
            }
        }
    }

    @Override
    public void onSdkInitComplete(boolean isOK) {

        // Unregisters first, so each registration delivers at most one completion.
        if (getActivity() != null && initMessageReceiver != null) {
            getActivity().unregisterReceiver(initMessageReceiver);
            initMessageReceiver = null;
        }
        // isOK is not checked, so the deferred load runs whatever the init result.
        if (hasPreload) {
            hasPreload = false;
            Log.d("main","executeLoad3333");
            this.executeLoad(null,null,null);
        }
    }
}
