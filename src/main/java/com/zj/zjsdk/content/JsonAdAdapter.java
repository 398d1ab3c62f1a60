package com.zj.zjsdk.content;

import android.content.Context;

import com.zj.zjsdk.adapter2.AdSourceBase;

import org.json.JSONObject;

/**
 * The "BMH" platform entry. It has no SDK to start: it is available when the entry names its app id.
 */
public final class JsonAdAdapter extends AdSourceBase {

    public JsonAdAdapter(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public boolean isAvailable() {
        return json != null && json.optString("appId").length() > 0;
    }
}
