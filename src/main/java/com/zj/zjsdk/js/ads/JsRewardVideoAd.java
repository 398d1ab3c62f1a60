/*
 * Wraps a ZjRewardVideoAd, registered as its listener, and relays each listener callback to the JS
 * callback under the same event name. Click, load, reward and trade-id callbacks also send a
 * "ZJSDK_Message" broadcast with an "event" extra before the callback runs; load, reward and
 * trade-id add the ad id as "adId". Error events carry the SDK's message, and the other events
 * carry the ad id or an empty string.
 */
package com.zj.zjsdk.js.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

public final class JsRewardVideoAd extends JsAdBase implements ZjRewardVideoAdListener {

    ZjRewardVideoAd rewardVideoAd;

    JsRewardVideoAd(Activity activity, String adId, AdCallback callback) {
        super(activity, adId, callback);
        rewardVideoAd = new ZjRewardVideoAd(activity, adId, this);
    }

    /**
     * The user id, reward name and amount are set right after construction, before load can be
     * called through this wrapper.
     */
    JsRewardVideoAd(Activity activity, String adId, String userId, String rewardName, int rewardAmount, AdCallback callback) {
        super(activity, adId, callback);
        rewardVideoAd = new ZjRewardVideoAd(activity, adId, this);
        rewardVideoAd.setUserId(userId);
        rewardVideoAd.setRewardName(rewardName);
        rewardVideoAd.setRewardAmount(rewardAmount);
    }

    @Override
    public final void load() {
        if (rewardVideoAd != null) {
            rewardVideoAd.loadAd();
        }
    }

    @Override
    public final void show() {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD();
        }
    }

    @Override
    public final void onZjAdClick() {
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        // setPackage limits delivery to receivers in the host app's own package. It needs a
        // non-null activity.
        intent.setPackage(this.activity.getPackageName());
        intent.putExtra("event", "onZjAdClick1");
        activity.sendBroadcast(intent);
        dispatchEvent("onZjAdClick", "");
    }

    @Override
    public final void onZjAdClose() {
        dispatchEvent("onZjAdClose", "");
    }

    @Override
    public final void onZjAdError(ZjAdError zjAdError) {
        dispatchEvent("onZjAdError", zjAdError.getErrorMsg());
    }

    @Override
    public final void onZjAdExpose() {
        dispatchEvent("onZjAdExpose", "");
    }

    @Override
    public final void onZjAdLoaded(String id) {
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.setPackage(this.activity.getPackageName());
        intent.putExtra("event", "onZjAdLoaded1");
        // Unlike the click broadcast, this one carries the SDK's ad id, and the same id is also
        // the callback payload.
        intent.putExtra("adId", id);
        activity.sendBroadcast(intent);
        dispatchEvent("onZjAdLoaded", id);
    }

    @Override
    public final void onZjAdReward(String id) {
        Log.d("test", "onZjAdRewardback");
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.setPackage(this.activity.getPackageName());
        intent.putExtra("event", "onZjAdReward1");
        intent.putExtra("adId", id);
        activity.sendBroadcast(intent);
        dispatchEvent("onZjAdReward", id);
    }

    @Override
    public final void onZjAdShow() {
        dispatchEvent("onZjAdShow", "");
    }

    @Override
    public final void onZjAdShowError(ZjAdError zjAdError) {
        // Show failures use their own event name, so JS receives them apart from onZjAdError.
        dispatchEvent("onZjAdShowError", zjAdError.getErrorMsg());
    }

    @Override
    public final void onZjAdTradeId(String id, String tradeId, boolean complete) {
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.setPackage(this.activity.getPackageName());
        intent.putExtra("event", "onZjAdTradeId");
        intent.putExtra("adId", id);
        activity.sendBroadcast(intent);
        // Only the ad id is forwarded, and here the broadcast's event extra equals the callback
        // name.
        dispatchEvent("onZjAdTradeId", id);
    }

    @Override
    public final void onZjAdVideoCached() {
        dispatchEvent("onZjAdVideoCached", "");
    }

    @Override
    public final void onZjAdVideoComplete() {
        dispatchEvent("onZjAdVideoComplete", "");
    }
}
