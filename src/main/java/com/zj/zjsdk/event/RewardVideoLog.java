/*
 * Log record for rewarded video ads that adds play and end timings, video duration, reward user,
 * name and amount, and an extra string. Its toJson uses different key names from the base layout
 * and writes every event as an array under event_links instead of one "event" key. It leaves out
 * the inherited startTime, completeTime, tradeId and loadTime.
 */
package com.zj.zjsdk.event;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RewardVideoLog extends AdLog {
    public long endTime;
    public long playStartTime;
    public long playEndTime;
    public long rewardLoadTime;
    public long videoDuration;
    public String extra;
    public String rewardUserId;

    public String rewardName;
    public int rewardAmount;

    /**
     * rewardLoadTime is taken right after super sets loadTime, so the two are equal or a few ms apart.
     */
    private RewardVideoLog(String adPlatform, String adPlatformId) {
        super(adPlatform, adPlatformId);
        // Set after super so it replaces the base "ZjAd" value.
        this.adType = "RewardVideo";
        this.rewardLoadTime = System.currentTimeMillis();
    }

    /**
     * rewardUserId is separate from the inherited userId, which this class never sets. toJson writes
     * rewardUserId under userID.
     */
    public RewardVideoLog(String adPlatform, String adPlatformId, String userId, String rewardName, int rewardAmount) {
        this(adPlatform, adPlatformId);
        this.rewardUserId = userId;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    @Override
    public final String toJson() {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("zj_adID", this.adId);
            json.put("ad_type", this.adType);
            json.put("zjpm", this.adPlatform);
            json.put("zjpm_id", this.adPlatformId);
            // rewardLoadTime, not the inherited loadTime, fills ltimes.
            json.put("ltimes", this.rewardLoadTime);
            json.put("etimes", this.endTime);
            json.put("pstime", this.playStartTime);
            json.put("petime", this.playEndTime);
            json.put("vDuration", this.videoDuration);
            // org.json drops a key put with a null value, so a null rewardUserId, rewardName,
            // extra or adId leaves that key out.
            json.put("userID", this.rewardUserId);
            json.put("reward_amount", this.rewardAmount);
            json.put("reward_name", this.rewardName);
            json.put("extra", this.extra);
            JSONArray eventLinks = new JSONArray();
            for (int i = 0; i < events.size(); i++) {
                JSONObject eventJson = events.get(i).toJson();
                if (eventJson != null) {
                    // Events whose toJson failed are skipped rather than added as null.
                    eventLinks.put(eventJson);
                }
            }
            json.put("event_links", eventLinks);
            return json.toString();
        } catch (Exception e) {
            // Null on failure, as in the base class.
            return null;
        }
    }

}
