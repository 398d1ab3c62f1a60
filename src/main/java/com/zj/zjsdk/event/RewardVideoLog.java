package com.zj.zjsdk.event;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reward video record with its own JSON layout. Its keys differ from AdLog's (zjpm, ltimes), and
 * all events go out as the event_links array.
 */
public final class RewardVideoLog extends AdLog {
    public long endTime;
    public long playStartTime;
    public long playEndTime;
    public long startTime2;
    public long videoDuration;
    public String extra;
    public String userId2;

    public String rewardName;
    public int rewardAmount;

    /**
     * startTime2 is taken right after super sets loadTime, so the two are equal or a few ms apart.
     */
    private RewardVideoLog(String paramString1, String paramString2) {
        super(paramString1, paramString2);
        this.adType = "RewardVideo";
        this.startTime2 = System.currentTimeMillis();
    }

    /**
     * userId2 is separate from the inherited userId, which this class never sets. toJson writes
     * userId2 under userID.
     */
    public RewardVideoLog(String paramString1, String paramString2, String paramString3, String paramString4, int paramInt) {
        this(paramString1, paramString2);
        this.userId2 = paramString3;
        this.rewardName = paramString4;
        this.rewardAmount = paramInt;
    }

    @Override
    public final String toJson() {
        String str = null;
        JSONObject localJSONObject;
        try {
            localJSONObject = new JSONObject();
            localJSONObject.put("zj_adID", this.adId);
            localJSONObject.put("ad_type", this.adType);
            localJSONObject.put("zjpm", this.adPlatform);
            localJSONObject.put("zjpm_id", this.adPlatformId);
            localJSONObject.put("ltimes", this.startTime2);
            localJSONObject.put("etimes", this.endTime);
            localJSONObject.put("pstime", this.playStartTime);
            localJSONObject.put("petime", this.playEndTime);
            localJSONObject.put("vDuration", this.videoDuration);
            localJSONObject.put("userID", this.userId2);
            localJSONObject.put("reward_amount", this.rewardAmount);
            // JSONObject.put with a null value removes the key, so an unset rewardName or extra is
            // left out of the output.
            localJSONObject.put("reward_name", this.rewardName);
            localJSONObject.put("extra", this.extra);
            JSONArray localJSONArray = new JSONArray();
            for (int i = 0; i < events.size(); i++) {
                JSONObject localJSONObject2 = ((AdLog.AdEvent) events.get(i)).toJson();
                if (localJSONObject2 != null) {
                    localJSONArray.put(localJSONObject2);
                }
            }
            localJSONObject.put("event_links", localJSONArray);
            return localJSONObject.toString();
        } catch (Exception localException) {
            return str;
        }
    }

}
