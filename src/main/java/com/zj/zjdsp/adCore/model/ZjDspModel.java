/*
 * Base class for models, giving lenient JSON readers. Each helper returns its default, or null,
 * when the key is absent, the object is null, or the value cannot be read as the requested type.
 * Every throwable is caught, so a bad field never makes parsing fail.
 */
package com.zj.zjdsp.adCore.model;

import org.json.JSONObject;

///用于解析json数据的基类
public class ZjDspModel {
    protected String getStringFrom(JSONObject jsonData, String key) {
        return getStringFrom(jsonData, key, null);
    }

    protected String getStringFrom(JSONObject jsonData, String key, String defaultValue) {
        String value = defaultValue;
        try {
            if (jsonData.has(key)) {
                // Checking has first means an absent key keeps the default without raising an
                // exception.
                value = jsonData.getString(key);
            }
        } catch (Throwable e) {
        }
        return value;
    }

    protected int getIntFrom(JSONObject jsonObject, String key, int defaultVAlue) {
        int value = defaultVAlue;
        try {
            if (jsonObject.has(key)) {
                value = jsonObject.getInt(key);
            }
        } catch (Throwable e) {
        }
        return value;
    }

    protected JSONObject getJSONObjectFrom(JSONObject jsonObject, String key) {
        JSONObject object = null;
        try {
            if (jsonObject.has(key)) {
                object = jsonObject.getJSONObject(key);
            }
        } catch (Throwable e) {
        }
        return object;
    }
}
