/** Stand-in for the Mintegral ad SDK's SDK object (stubs/, not the real SDK): init records the app id and answers on the main looper. */
package com.mbridge.msdk;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

public class MBridgeSDK {
    private static final String APP_ID = "appId";
    private static final String APP_KEY = "appKey";
    private static String initializedAppId;

    public MBridgeSDK() {
    }

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> config = new HashMap<>();
        config.put(APP_ID, appId);
        config.put(APP_KEY, appKey);
        return config;
    }

    /** Posted: onInitSuccess when the config's app id and app key are non-empty, else onInitFail. */
    public void init(Map<String, String> config, Context context, final SDKInitStatusListener listener) {
        final String appId = config != null ? config.get(APP_ID) : null;
        final String appKey = config != null ? config.get(APP_KEY) : null;
        StandIn.post(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                if (listener != null) {
                    listener.onInitFail("app id and app key are required");
                }
                return;
            }
            initializedAppId = appId;
            if (listener != null) {
                listener.onInitSuccess();
            }
        });
    }
}
