/*
 * Implemented by adapters that accept extra JSON config params after construction.
 */
package com.zj.zjsdk.adapter2;

import org.json.JSONObject;

public interface ExtraParamsSetter {
    void applyExtras(JSONObject params);
}
