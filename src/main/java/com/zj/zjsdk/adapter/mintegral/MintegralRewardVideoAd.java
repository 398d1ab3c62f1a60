/*
 * Wraps an MBRewardVideoHandler as a RewardVideoAdAdapter. loadAd starts a load, and the nested
 * RewardListener passes the SDK's callbacks back to the adapter's onZjAd* methods. showAD plays
 * only after a load success has set videoReady. getRewardVideoHandler builds the handler lazily
 * through MintegralManager, and builds it again on next use after destroy or applyExtras clears
 * it.
 */
package com.zj.zjsdk.adapter.mintegral;

import android.app.Activity;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.reward.RewardVideoAdAdapter;
import com.zj.zjsdk.adapter2.ExtraParamsSetter;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class MintegralRewardVideoAd extends RewardVideoAdAdapter implements ExtraParamsSetter {

	private MBRewardVideoHandler rewardVideoHandler;
	/**
	 * Set to true only by onVideoLoadSuccess and reset by loadAd, so a show between a new load and
	 * its success is refused.
	 */
	private boolean videoReady = false;
	/**
	 * Created once and shared by every handler that is built, so rebuilding the handler keeps one
	 * listener.
	 */
	RewardListener rewardListener;
	String unitId="";
	public MintegralRewardVideoAd(Activity activity, String posId, String unitId, ZjRewardVideoAdListener
			adListener, boolean muted) {
		super(activity, posId, adListener, muted);
		this.unitId = unitId;
		// Builds the handler with unitId, so unitId must be assigned first.
		getRewardVideoHandler();

	}

	@Override
	public void applyExtras(JSONObject extra) {
		if (extra != null)
		{
			try {
				// If "unitID" is missing, getString throws, and both unitId and the current
				// handler stay as they were.
				unitId=extra.getString("unitID");
				// The next use builds a handler with the new unitId.
				rewardVideoHandler = null;
			} catch (Exception ignored) {}
		}
	}

	// 只有视频加载成功后才允许展示
	private boolean canShow() {
		if (videoReady&&getRewardVideoHandler() != null) {
			return true;
		}
		// Reports error 999001 through the adapter's error path instead of calling show on an
		// unloaded handler.
		ZjAdError error = new ZjAdError(999001, "成功加载广告后再进行广告展示！");
		onZjAdError(error);
		return false;
	}

	@Override
	public void loadAd() {
		// Cleared before loading so canShow refuses until the SDK reports success for a load.
		videoReady=false;
		getRewardVideoHandler().load();
	}

	@Override
	public void showAD() {
		if (canShow()) {
			getRewardVideoHandler().show("1");
			// Reported as soon as show is requested, before the SDK's own onAdShow callback
			// arrives.
			super.reportShow();
		}
	}

	@Override
	public void showAD(Activity activity) {
		if (canShow()) {
			getRewardVideoHandler().show("1");
			super.reportShow();
		}
	}

	@Override
	public long getExpireTimestamp() {
		return 0;
	}

	@Override
	public boolean hasShown() {
		return false;
	}

	@Override
	public void destroy() {
		if(rewardVideoHandler!=null)
		{
			// Only the reference is dropped; the next load or show builds a new handler through
			// getRewardVideoHandler.
			rewardVideoHandler=null;
		}
	}

	/**
	 * Forwards SDK events to the adapter through a weak reference, so events that arrive after the
	 * adapter is collected are dropped.
	 */
	static final class RewardListener implements RewardVideoListener {
		// 避免内存泄漏
		private WeakReference<MintegralRewardVideoAd> adRef;

		public RewardListener(MintegralRewardVideoAd ad) {
			adRef = new WeakReference<>(ad);
		}

		@Override
		public void onAdClose(boolean rewardInfo, String unitId, float rewardAmount) {
			// The reward goes out with posId, before the close, and only when the SDK flags it;
			// the close is reported either way.
			if (rewardInfo && adRef.get() != null) {
				adRef.get().onZjAdReward(adRef.get().posId);
			}
			if (adRef.get() != null) {
				adRef.get().onZjAdClose();
			}
		}

		@Override
		public void onAdShow() {
			if (adRef.get() != null) {
				adRef.get().onZjAdShow();
			}
		}

		@Override
		public void onEndcardShow(String placementId, String unitId) {

		}

		@Override
		public void onLoadSuccess(String placementId,String unitId) {

		}


		/**
		 * 展示失败
		 */
		@Override
		public void onShowFail(String errorMsg) {
			if (adRef.get() != null) {
				// Show failures carry code 1002 and load failures carry code 1001, each with the
				// SDK's message.
				ZjAdError error = new ZjAdError(1002, errorMsg);
				adRef.get().onZjAdError(error);
			}
		}



		@Override
		public void onVideoAdClicked(String placementId,String unitId) {
			if (adRef.get() != null) {
				adRef.get().onZjAdClick();
			}
		}

		@Override
		public void onVideoComplete(String placementId,String unitId) {
			if (adRef.get() != null) {
				adRef.get().onZjAdVideoComplete();
			}
		}


		@Override
		public void onVideoLoadFail(String errorMsg) {
			if (adRef.get() != null) {
				ZjAdError error = new ZjAdError(1001, errorMsg);
				adRef.get().onZjAdError(error);
			}
		}

		@Override
		public void onVideoLoadSuccess(String placementId,String unitId) {
			// Readiness comes only from this callback, not from onLoadSuccess; the adapter gets a
			// loaded callback and then a cached callback.
			if (adRef.get() != null) {
				adRef.get().videoReady = true;
				adRef.get().onZjAdLoaded(adRef.get().posId);
			}
			if (adRef.get() != null) {
				adRef.get().videoReady = true;
				adRef.get().onZjAdVideoCached();
			}
		}



	};

	/**
	 * Lazily builds the handler for the current posId and unitId, then attaches the shared
	 * listener, the mute setting derived from volumeOn and reward-plus.
	 */
	private MBRewardVideoHandler getRewardVideoHandler() {
		if (rewardListener == null) {
			rewardListener = new RewardListener(this);
		}

		if (rewardVideoHandler == null) {
			rewardVideoHandler = MintegralManager.SingletonHolder.INSTANCE.createRewardVideoHandler(getActivity(), posId, unitId);
			// Every handler, also one built after destroy or applyExtras, gets the listener and
			// settings.
			rewardVideoHandler.setRewardVideoListener(rewardListener);
			rewardVideoHandler.playVideoMute(volumeOn ? 2 : 1);
			rewardVideoHandler.setRewardPlus(true);
		}
		return rewardVideoHandler;
	}

}
