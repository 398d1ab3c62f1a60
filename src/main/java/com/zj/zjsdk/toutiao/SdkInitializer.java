/*
 * Sets up the ad SDK once from a JSON configuration. isAvailable builds the SDK config from the
 * JSON values, starts the SDK and records success in a static flag. It returns false, and nothing
 * is started, when the JSON, the appId, the appName or the context is missing. Each optional value
 * falls back to a default when its key is absent or has the wrong type.
 */
package com.zj.zjsdk.toutiao;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zj.zjsdk.adapter2.AdSourceBase;

import org.json.JSONObject;

public final class SdkInitializer extends AdSourceBase {

    /**
     * Static, so one successful call to isAvailable on any instance marks the SDK as started for
     * the whole process; nothing shown here clears it.
     */
    public static boolean initialized = false;

    public SdkInitializer(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public boolean isAvailable() {
        TTAdConfig config = null;
        if (json != null) {
            TTAdConfig.Builder builder = new TTAdConfig.Builder();
            String appId = getStringValue("appId");
            Log.d("test", "appId="+appId);
            // The appName is checked as well, so a config that has an appId but no appName also
            // returns false. For example, {"appId":"a"} with no appName builds no config.
            if (appId != null) {
                builder.appId(appId);//必须。媒体id
                String appName = getStringValue("appName");
                if (appName != null) {
                    builder.appName(appName);//非必须。此参数为App的名称
                    builder.useTextureView(getBooleanValue("useTextureView", false));//非必须。使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    builder.allowShowNotify(getBooleanValue("allowShowNotify", true));//非必须。是否允许sdk展示通知栏提示,若设置为false则会导致通知栏不显示下载进度
                    builder.allowShowPageWhenScreenLock(getBooleanValue("allowShowPageWhenScreenLock", true));//非必须。是否在锁屏场景支持展示广告落地页
                    // A missing titleBarTheme becomes 0 through getIntValue.
                    builder.titleBarTheme(getIntValue("titleBarTheme"));//非必须。落地页主题
                    builder.supportMultiProcess(true);//非必须。是否支持多进程
                    builder.directDownloadNetworkType(4);//非必须。允许直接下载的网络状态集合
                    builder.asyncInit(true);//非必须。是否异步初始化
                    builder.debug(false);//非必须。关闭调试模式
                    config = builder.build();
                }
            }
        }
        // A null context also blocks start-up, even when the config was built.
        if (config != null && getContext() != null) {
            TTAdSdk.init(getContext(), config);
            initialized = true;
            return true;
        }
        return false;
    }

    /**
     * JSONObject.getInt throws for a missing or non-numeric value; that case returns 0.
     */
    private int getIntValue(String key) {
        try {
            return json.getInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * JSONObject.getBoolean accepts true or false, or the strings "true" and "false"; any other
     * value or a missing key returns defaultValue.
     */
    private boolean getBooleanValue(String key, boolean defaultValue) {
        try {
            return json.getBoolean(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Returns null only when the key is absent; JSONObject.getString turns non-string values into
     * their string form.
     */
    private String getStringValue(String key) {
        try {
            return json.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

}
