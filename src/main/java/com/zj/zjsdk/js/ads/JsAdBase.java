/*
 * Base for ad wrappers that report ad events to an AdCallback as an event name plus a string
 * payload. Subclasses override load and show, which do nothing here.
 */
package com.zj.zjsdk.js.ads;

import android.app.Activity;

public abstract class JsAdBase {

    protected Activity activity;
    protected String adId;
    protected AdCallback callback;
    protected String adType;

    JsAdBase(Activity activity, String adId, AdCallback callback) {
        this.activity = activity;
        this.adId = adId;
        this.callback = callback;
    }

    JsAdBase(Activity activity, String adId, String adType, AdCallback callback) {
        this.activity = activity;
        this.adId = adId;
        this.adType = adType;
        this.callback = callback;
    }

    public void load() {
    }

    /**
     * When the callback is null, events are dropped, so subclasses can dispatch without checking
     * it themselves.
     */
    protected final void dispatchEvent(String eventName, String data) {
        if (callback != null) {
            callback.eventCallBack(eventName, data);
        }
    }

    public void show() {
    }
}
