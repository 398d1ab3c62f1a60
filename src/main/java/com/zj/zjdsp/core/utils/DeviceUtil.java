/*
 * Reads the OS version, brand, model, display pixel size and device ids into a new map. The ids
 * are read through SdkConfig.context, and an empty map is returned while that context is unset.
 */
package com.zj.zjdsp.core.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.zj.zjdsp.core.config.SdkConfig;
import com.zj.zjsdk.core.DeviceId.InstallationId;
import com.zj.zjsdk.core.DeviceId.ZjDeviceId;

import java.util.HashMap;
import java.util.Map;

/** The device's facts sent with init: system, maker, model, screen and ids. */
public class DeviceUtil {
    public static Map<String, String> getInfo() {
        Map<String, String> info = new HashMap<>();
        Context context = SdkConfig.context;
        if (context == null) return info;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.put("os", "android");
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("screen_width", String.valueOf(metrics.widthPixels));
        info.put("screen_height", String.valueOf(metrics.heightPixels));
        // Unlike NetRequestBaseParams, this code makes no null or empty check, so whatever these
        // id calls return is stored as it is.
        info.put("device_id", ZjDeviceId.getDeviceId(context));
        info.put("imei", ZjDeviceId.getImei(context));
        info.put("uuid", InstallationId.getInstallationId(context));
        return info;
    }
}
