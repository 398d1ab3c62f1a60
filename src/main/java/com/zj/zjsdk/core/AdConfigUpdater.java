/*
 * Acts as the result callback for HttpPostTask and hands each non-null config to ZjSdkConfig under
 * its ad position key. A lazily created, unsynchronized singleton holds a map of positions
 * awaiting a result. Any result for a position removes that position's entry, whether or not a
 * config came back.
 */
package com.zj.zjsdk.core;

import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.net.HttpPostTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AdConfigUpdater implements HttpPostTask.ResultCallback {
    private static AdConfigUpdater instance;
    private Map<String/*ad_pos_key*/, Object> pendingConfigs;


    private AdConfigUpdater() {
        pendingConfigs = new HashMap<>();
    }

    public static AdConfigUpdater getInstance() {
        if (instance == null) {
            instance = new AdConfigUpdater();
        }
        return instance;
    }


    @Override
    public final void onResult(JSONObject adConfig, String pos) {
        if (pendingConfigs.containsKey(pos)) {
            pendingConfigs.remove(pos);
        }
        if (adConfig != null && pos != null) {
            ZjSdkConfig.instance().updateAdConfig(pos, adConfig);
        }
    }

}
