/*
 * The single INSTANCE builds a fresh map on each call: the app ids, the SDK version, the OS, and,
 * once SdkConfig.context is set, the device id and installation id. Because each map is new,
 * ZjDspReportRunnable can take it as a base and add its own keys.
 */
package com.zj.zjdsp.net.task;

import com.zj.zjdsp.core.config.SdkConfig;
import com.zj.zjsdk.core.DeviceId.InstallationId;
import com.zj.zjsdk.core.DeviceId.ZjDeviceId;

import java.util.HashMap;
import java.util.Map;

/** The parameters every ad load sends: the app ids, the SDK version and the device ids. */
public enum NetRequestBaseParams {
    INSTANCE;

    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        put(params, "app_id", SdkConfig.appId);
        put(params, "zj_app_id", SdkConfig.zjAppId);
        put(params, "sdk_ver", SdkConfig.zjVer);
        put(params, "os", "android");
        if (SdkConfig.context != null) {
            put(params, "device_id", ZjDeviceId.getDeviceId(SdkConfig.context));
            put(params, "uuid", InstallationId.getInstallationId(SdkConfig.context));
        }
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        // Null and empty values are dropped, so a SdkConfig field that has not been set leaves its
        // key out of the request.
        if (value != null && !value.isEmpty()) params.put(key, value);
    }
}
