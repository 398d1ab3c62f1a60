package com.zj.zjsdk.reward;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.adapter2.RewardVideoAdBase;
import com.zj.zjsdk.event.RewardVideoLog;

/**
 * Base of every platform's reward video adapter. While useLoadFailCallback is set (until the ad
 * has loaded) its errors go to loadFailListener, the front, which then tries the next entry.
 */
public abstract class RewardVideoAdAdapter extends RewardVideoAdBase {

    /** Told when an entry failed to load: its ad id, platform and error. */
    public interface AdLoadFailListener {
        void onAdLoadFail(String failedAdId, String platform, ZjAdError error);
    }

    /** What the adapter knows of its ad: when it expires (0 when the platform doesn't say). */
    public static class Stats {
        public long expireTimestamp;
    }

    /** The entry's platform. */
    public String platform;
    /** The Zj position id. */
    public String zjPosId;
    public AdLoadFailListener loadFailListener;
    public boolean useLoadFailCallback;
    public boolean skipBtnEnabled;
    public int skipDelayMs;
    public int skipDurationMs;
    public int skipTrigger;
    public int skipLayoutStyle;

    private final Stats stats = new Stats();
    private RewardVideoLog log;

    public RewardVideoAdAdapter(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, posId, adListener, volumeOn);
    }

    /** Starts the entry's log (platform and Zj position id) and reports the start. */
    public void reportStart(String platform, String zjPosId) {
        log = new RewardVideoLog(platform, posId, userId, rewardName, rewardAmount);
        log.adId = zjPosId;
        log.extra = extra;
        report("Event_Start", "onZjAdStart");
    }

    protected void reportShow() {
        report("Event_Show", "onZjAdShow");
    }

    protected Stats getStats() {
        return stats;
    }

    @Override
    protected void onZjAdLoaded(String id) {
        useLoadFailCallback = false;
        super.onZjAdLoaded(id);
    }

    @Override
    protected void onZjAdError(ZjAdError error) {
        report("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
        if (useLoadFailCallback && loadFailListener != null) {
            loadFailListener.onAdLoadFail(posId, platform, error);
        } else {
            super.onZjAdError(error);
        }
    }

    private void report(String event, String message) {
        if (log != null) {
            log.setEventWithMessage(event, message);
            onZjPushLog(getActivity(), log);
        }
    }
}
