/*
 * Holds one ad's log record and turns it into a JSON string: ad and platform ids,
 * load/start/complete timestamps, a user and trade id, and its current event. The two setters
 * replace the event list with one AdEvent and also store a separate AdEvent with the same values
 * in eventObj. toJson reads the list, while EventReporter.reportEvent reads eventObj, so a setter
 * must run before either is useful. Subclasses may override toJson with their own key layout.
 */
package com.zj.zjsdk.event;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class AdLog {
    /**
     * Empty after construction, and each setter clears it before adding, so through those setters
     * it holds at most one entry.
     */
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


    AdLog(String adPlatform, String adPlatformId) {
        this.adPlatform = adPlatform;
        this.adPlatformId = adPlatformId;
        this.events = new ArrayList<>();
        // loadTime is wall-clock milliseconds at construction, while startTime and completeTime
        // stay 0 until set.
        this.loadTime = System.currentTimeMillis();
    }

    /*获取json*/
    public String toJson() {
        JSONObject eventJson;
        try {
            JSONObject json = new JSONObject();
            json.put("zj_adID", this.adId);
            json.put("ad_type", this.adType);
            json.put("zj_pm", this.adPlatform);
            json.put("zj_pm_id", this.adPlatformId);
            json.put("l_time", this.loadTime);
            json.put("s_time", this.startTime);
            json.put("c_time", this.completeTime);
            json.put("trade_id", this.tradeId);
            // Each event writes to the same "event" key, so the last one wins, and with an empty
            // list no "event" key appears.
            for (AdEvent adEvent : events) {
                eventJson = adEvent.toJson();
                if (eventJson != null) {
                    json.put("event", eventJson);
                }
            }
            return json.toString();
        } catch (Exception e) {
            // Any JSON failure yields null, not a partial string.
            return null;
        }
    }

    public final void setEvent(String event) {
            this.events.clear();
            // With no separate message, the event name is used as the message too.
            this.events.add(new AdEvent(event, event));
            // This is a second instance, so its times can differ from the list entry's by a few
            // milliseconds.
            this.eventObj = new AdEvent(event, event);
    }

    public final void setEventWithMessage(String event, String message) {
            this.events.clear();
            this.events.add(new AdEvent(event, message));
            this.eventObj = new AdEvent(event, message);
    }

    @Override
    public String toString() {
        return "AdLog{hasPushed=" + this.hasPushed + ", zj_adID='" + this.adId + '\'' + ", ad_type='" + this.adType + '\'' + ", zj_pm='" + this.adPlatform + '\'' + ", zj_pm_id='" + this.adPlatformId + '\'' + ", l_time=" + this.loadTime + ", s_time=" + this.startTime + ", c_time=" + this.completeTime + ", user_id=" + this.userId + ", trade_id='" + this.tradeId + '\'' + ", event_links=" + this.events + ", event_obj=" + this.eventObj + '}';
    }

    public final class AdEvent {
        public String event;
        public String message = "";
        public long times;

        AdEvent(String event, String message) {
            this.event = event;
            this.message = message;
            this.times = System.currentTimeMillis();
        }

        public final JSONObject toJson() {
            try {
                JSONObject json = new JSONObject();
                json.put("event", this.event);
                json.put("message", this.message);
                json.put("times", this.times);
                return json;
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public final String toString() {
            return "Event{event='" + this.event + '\'' + ", message='" + this.message + '\'' + ", times=" + this.times + '}';
        }
    }
}
