/*
 * Base for reward video adapters. It keeps the activity through a weak reference, the listener,
 * the position id and the reward settings that subclasses read. Every event method forwards to
 * ZjRewardVideoAdListener only when a listener is set, with no logging or retry handling. Loading,
 * showing, expiry and cleanup are left abstract for each platform.
 */
package com.zj.zjsdk.adapter2;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

import java.lang.ref.WeakReference;

public abstract class RewardVideoAdBase extends AdBase {
    /**
     * A weak reference lets the activity be collected, so getActivity can return null and
     * subclasses must check for that.
     */
    protected WeakReference<Activity> activityReference;
    protected ZjRewardVideoAdListener adListener;
    public String posId;
    /**
     * True when the three-argument constructor is used.
     */
    protected boolean volumeOn;
    /**
     * Defaults stay in effect until a setter replaces them: userId "defaultUserId", a default
     * reward name, amount 1 and an empty extra.
     */
    protected String  userId = "defaultUserId";
    protected String  rewardName = "默认奖励";
    protected int     rewardAmount = 1;
    protected String  extra = "";
    protected boolean needSecondVerity = false;
    public RewardVideoAdBase(Activity activity, String posId, ZjRewardVideoAdListener adListener) {
        this(activity, posId, adListener, true);
    }

    public RewardVideoAdBase(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        this.activityReference = new WeakReference<>(activity);
        this.adListener = adListener;
        this.posId = posId;
        this.volumeOn = volumeOn;
    }

    protected Activity getActivity() {
        // Returns null if the reference was never set or the activity has been collected.
        return this.activityReference != null ? this.activityReference.get() : null;
    }

    protected ZjRewardVideoAdListener getAdListener() {
        return this.adListener;
    }

    protected void onZjAdClick() {
        if (this.getAdListener() != null) {
            this.getAdListener().onZjAdClick();
        }

    }

    protected void onZjAdClose() {
        if (this.getAdListener() != null) {
            this.getAdListener().onZjAdClose();
        }

    }

    /**
     * Only forwards the error; there is no adapterListener or limit handling in this base.
     */
    protected void onZjAdError(ZjAdError error) {
        if (this.getAdListener() != null) {
            this.getAdListener().onZjAdError(error);
        }

    }

    protected void onZjAdExpose() {
        if (this.getAdListener() != null) {
            this.getAdListener().onZjAdExpose();
        }

    }

    protected void onZjAdReward(String id) {
        if (this.getAdListener() != null) {
            this.getAdListener().onZjAdReward(id);
        }

    }

    protected void onZjAdShow() {
        if (this.getAdListener() != null) {
            this.getAdListener().onZjAdShow();
        }

    }

    protected void onZjAdVideoCached() {
        if (this.getAdListener() != null) {
            this.getAdListener().onZjAdVideoCached();
        }

    }

    protected void onZjAdVideoComplete() {
        if (this.getAdListener() != null) {
            this.getAdListener().onZjAdVideoComplete();
        }

    }

    protected void onZjAdLoaded(String id) {
        if (this.getAdListener() != null) {
            this.getAdListener().onZjAdLoaded(id);
        }

    }
    protected void onZjAdShowError(ZjAdError zjAdError) {
        if (this.getAdListener() != null) {
            this.getAdListener().onZjAdShowError(zjAdError);
        }

    }
    /**
     * Public, unlike the other event forwarders, so code outside subclasses can report a trade id.
     */
    public void onZjAdTradeId(String id, String outTradeNo, boolean complete){
        if (this.getAdListener() != null) {
            this.getAdListener().onZjAdTradeId(id, outTradeNo, complete);
        }
    }
    /**
     * Each platform subclass supplies loading, both show variants, the shown flag, expiry and
     * cleanup.
     */
    public abstract void loadAd();
    public abstract void showAD();
    public abstract void showAD(Activity activity);
    public abstract boolean hasShown();
    public abstract long getExpireTimestamp();
    public abstract void destroy();
    /**
     * The setters only store values; they matter only if a subclass reads them before loading or
     * showing.
     */
    public void setUserId(String userId){
        this.userId = userId;
    }
    public void setRewardName(String rewardName){
        this.rewardName = rewardName;
    }
    public void setRewardAmount(int rewardAmount){
        this.rewardAmount = rewardAmount;
    }
    public void setExtra(String extra){
        this.extra = extra;
    }

    public void setNeedSecondVerity(boolean needSecondVerity){
        this.needSecondVerity = needSecondVerity;
    }
}
