/*
 * Reads the package name, app label, version name and version code of SdkConfig.context into a new
 * map. It returns an empty map when no context has been set.
 */
package com.zj.zjdsp.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zj.zjdsp.core.config.SdkConfig;

import java.util.HashMap;
import java.util.Map;

/** The app's facts sent with init: package, name and version. */
public class AppInfoUtil {
    public static Map<String, String> getInfo() {
        Map<String, String> info = new HashMap<>();
        Context context = SdkConfig.context;
        if (context == null) return info;
        info.put("app_package", context.getPackageName());
        info.put("app_name", String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        // If the package lookup throws, the map keeps only app_package and app_name, with no
        // version keys.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("app_version", packageInfo.versionName);
            info.put("app_version_code", String.valueOf(packageInfo.versionCode));
        } catch (Exception e) {
        }
        return info;
    }
}
