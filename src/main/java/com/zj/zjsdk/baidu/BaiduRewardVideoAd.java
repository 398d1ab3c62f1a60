/*
 * Reward video adapter around Baidu's RewardVideoAd, which is created once in the constructor and
 * reused for every load. The ad counts as loaded only after its video has downloaded. At that
 * point onVideoDownloadSuccess sets cached and reports both loaded and cached, and until then
 * showAD refuses with error 999001. playCompletion reports the reward and then completion, and
 * onAdClose reports the close whatever playScale was.
 */
package com.zj.zjsdk.baidu;

import android.app.Activity;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;

public final class BaiduRewardVideoAd extends RewardVideoAdAdapter implements RewardVideoAd.RewardVideoAdListener {

    private RewardVideoAd rewardVideoAd;
    /**
     * Cleared by each loadAd, so a show between a reload request and its download is refused.
     */
    private boolean cached = false;
    

    public BaiduRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener listener,
                              boolean fullScreen) {
        super(activity, posId, listener, fullScreen);
        rewardVideoAd = new RewardVideoAd(activity, posId, this, fullScreen);
    }

    @Override
    public void loadAd() {
        cached = false;
        rewardVideoAd.load();
    }

    @Override
    public void showAD() {
    	boolean canShow = true;
        if (!cached || rewardVideoAd == null) {
        	super.onZjAdError(new ZjAdError(999001, "成功加载广告后再进行广告展示！"));
            canShow = false;
        }
        if (canShow) {
        	rewardVideoAd.show();
        	// reportShow runs right after show() is requested, before the SDK's own onAdShow
        	// callback.
        	super.reportShow();
        }
    }

    @Override
    public void showAD(Activity activity) {
    	showAD();
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public long getExpireTimestamp() {
        // The expiry comes from the base class's stats; nothing in this class sets it.
        return super.getStats().expireTimestamp;
    }

    @Override
    public void destroy() {
       
    }


    @Override
    public void onAdClick() {
    	 super.onZjAdClick();
    }

    @Override
    public void onAdClose(float playScale) {
    	 super.onZjAdClose();
    }

    @Override
    public void onAdFailed(String message) {
    	 super.onZjAdError(new ZjAdError(10000, message));
    }

    @Override
    public void onAdShow() {
    	super.onZjAdShow();
    }

    @Override
    public void onVideoDownloadFailed() {
    	  super.onZjAdError(new ZjAdError(10000, "视频缓存失败，请重新加载"));
    }

    @Override
    public void onVideoDownloadSuccess() {
    	cached = true;
        // posId is passed as the id for both the loaded and the reward callbacks.
        super.onZjAdLoaded(this.posId);
        super.onZjAdVideoCached();
    }

    @Override
    public void playCompletion() {
        super.onZjAdReward(this.posId);
        super.onZjAdVideoComplete();
    }

}
