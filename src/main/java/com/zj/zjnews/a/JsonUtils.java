package com.zj.zjnews.a;

import org.json.JSONObject;

/**
 * JSON helper of the news screens.
 */
public class JsonUtils {
    /** The key's value as a string, "" when it is missing. */
    public static String optString(JSONObject object, String key) {
        return object.optString(key);
    }
}
