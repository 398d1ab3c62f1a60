package com.zj.zjsdk.event;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Record of one ad's times and its latest event. loadTime is fixed at construction, and startTime
 * and completeTime stay 0 until set.
 */
public abstract class AdLog {
    protected ArrayList<AdEvent> events;
    public String adId;
    public long startTime;
    public long completeTime;
    public AdEvent eventObj;
    public String userId;
    public long loadTime;
    public boolean hasPushed;
    public String tradeId = "";
    public String adType = "ZjAd";
    public String adPlatform;
    public String adPlatformId;


    AdLog(String paramString1, String paramString2) {
        this.adPlatform = paramString1;
        this.adPlatformId = paramString2;
        this.events = new ArrayList<>();
        this.loadTime = System.currentTimeMillis();
    }

    /*获取json*/
    public String toJson() {
        // Each event is written under the single key "event", so only the last non-null one
        // survives. The setters here keep the list at one entry anyway. Returns null if building
        // the JSON fails.
        String str = null;
        JSONArray localJSONArray;
        JSONObject localJSONObject1;
        try {
            JSONObject localJSONObject2 = new JSONObject();
            localJSONObject2.put("zj_adID", this.adId);
            localJSONObject2.put("ad_type", this.adType);
            localJSONObject2.put("zj_pm", this.adPlatform);
            localJSONObject2.put("zj_pm_id", this.adPlatformId);
            localJSONObject2.put("l_time", this.loadTime);
            localJSONObject2.put("s_time", this.startTime);
            localJSONObject2.put("c_time", this.completeTime);
            localJSONObject2.put("trade_id", this.tradeId);
            localJSONArray = new JSONArray();
            for (AdEvent localAdEvent : events) {
                localJSONObject1 = localAdEvent.toJson();
                if (localJSONObject1 != null) {
                    localJSONObject2.put("event", localJSONObject1);
                }
            }
            return localJSONObject2.toString();
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Replaces any earlier event and uses the name as the message too. events and eventObj get
     * separate AdEvent objects, so their times can differ by a millisecond. eventObj stays null
     * until a setter runs, and EventReporter.reportEvent reads it.
     */
    public final void setEvent(String paramString) {
            this.events.clear();
            this.events.add(new AdEvent(paramString, paramString));
            this.eventObj = new AdEvent(paramString, paramString);
    }

    public final void setEventWithMessage(String paramString1, String paramString2) {
            this.events.clear();
            this.events.add(new AdEvent(paramString1, paramString2));
            this.eventObj = new AdEvent(paramString1, paramString2);
    }

    @Override
    public String toString() {
        return "AdLog{hasPushed=" + this.hasPushed + ", zj_adID='" + this.adId + '\'' + ", ad_type='" + this.adType + '\'' + ", zj_pm='" + this.adPlatform + '\'' + ", zj_pm_id='" + this.adPlatformId + '\'' + ", l_time=" + this.loadTime + ", s_time=" + this.startTime + ", c_time=" + this.completeTime + ", user_id=" + this.userId + ", trade_id='" + this.tradeId + '\'' + ", event_links=" + this.events + ", event_obj=" + this.eventObj + '}';
    }

    /**
     * times is the creation time in milliseconds since the epoch.
     */
    public final class AdEvent {
        public String event;
        public String message = "";
        public long times;

        AdEvent(String paramString1, String paramString2) {
            this.event = paramString1;
            this.message = paramString2;
            this.times = System.currentTimeMillis();
        }

        /**
         * Returns null on failure, and callers skip null entries.
         */
        public final JSONObject toJson() {
            try {
                JSONObject localJSONObject = new JSONObject();
                localJSONObject.put("event", this.event);
                localJSONObject.put("message", this.message);
                localJSONObject.put("times", this.times);
                return localJSONObject;
            } catch (Exception localException) {
            }
            return null;
        }

        @Override
        public final String toString() {
            return "Event{event='" + this.event + '\'' + ", message='" + this.message + '\'' + ", times=" + this.times + '}';
        }
    }
}
