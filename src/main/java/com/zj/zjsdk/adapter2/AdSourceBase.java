package com.zj.zjsdk.adapter2;

import android.content.Context;

import org.json.JSONObject;

/**
 * Base of the platform initializers PlatformLoader creates, one per configured platform entry.
 */
public abstract class AdSourceBase {
    private final Context context;
    protected JSONObject json;

    public AdSourceBase(Context context, JSONObject json) {
        this.context = context;
        this.json = json;
    }

    public Context getContext() {
        return context;
    }

    /** Initialises the platform from json; false when it can't be used. */
    public abstract boolean isAvailable();
}
