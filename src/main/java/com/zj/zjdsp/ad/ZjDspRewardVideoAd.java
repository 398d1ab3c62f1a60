/*
 * Loads one rewarded video ad for a placement and shows it on demand. loadAd sends the user id,
 * reward name, reward amount and extra string with the request, so the setters must run before it.
 * The completion override builds a ZjDspRewardVideoAdRender from the returned data, renders it and
 * notifies the listener. showAD then hands display to that render and records whether it showed.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspRewardVideoAdRender;

import java.util.HashMap;
import java.util.List;

public class ZjDspRewardVideoAd extends ZjDspAd {
    ZjDspRewardVideoAdListener adListener;
    protected String userId = "defaultDspUserId";//用户id，用于标识激励视频的用户
    protected String rewardName = "默认奖励";
    protected int rewardAmount = 1;
    protected String extra = "";//加载广告时随请求上传的附加数据
    protected boolean volumeOn;


    /**
     * Holds the result of the last showAd call and is reset to false whenever a new ad finishes
     * loading.
     */
    boolean hasShow;

    ZjDspRewardVideoAdRender adRender;


    public ZjDspRewardVideoAd(Activity activity,ZjDspRewardVideoAdListener adListener,String zjPlaceId, String placeId) {
        super(activity,zjPlaceId, placeId);
        adType = "RewardVideo";
        this.adListener = adListener;

    }

    public void loadAd() {
        HashMap<String,Object> extra = new HashMap<>();
        extra.put("user_id", userId);
        extra.put("reward_name", rewardName);
        extra.put("reward_amount", rewardAmount);
        // The local map shadows the extra field, hence this.extra for the field value.
        extra.put("extra", this.extra);
        loadAdDataFromServer(extra);
    }


    public boolean hasShown() {
        return hasShow;
    }

    public void showAD() {
        showAD(getActivity());
    }

    /**
     * Before any load completes adRender is null, so nothing is shown and hasShow keeps its
     * previous value.
     */
    public void showAD(Activity activity) {
        if (adRender != null) {
            hasShow = adRender.showAd(activity);
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    protected void loadAdDataComplete(List<ZjDspAdItemData> list) {
        // Only the first item of the list is used; further items are ignored.
        adRender = new ZjDspRewardVideoAdRender(list.get(0),reference, adListener);
        adRender.render(getActivity());
        hasShow = false;
        // The cached callback fires before the loaded one, both right after rendering.
        if (adListener != null) {
            adListener.onRewardVideoAdVideoCached();
            adListener.onRewardVideoAdLoaded(tradeId);
        }
    }

    @Override
    protected void loadAdDataError(ZjDspAdError adError) {
        if (adListener != null) {
            adListener.onRewardVideoAdError(adError);
        }
    }
}
