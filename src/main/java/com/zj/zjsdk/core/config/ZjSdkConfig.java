package com.zj.zjsdk.core.config;

import android.content.Context;
import android.text.TextUtils;

import com.zj.zjsdk.core.SpStorage;
import com.zj.zjsdk.core.net.ConfigTask;
import com.zj.zjsdk.core.net.HttpGetTask;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK config of one app, fetched from the config server:
 * {"platforms": [{"platform": "gdt", "appId": ...}, ...],
 *  "positions": {"<posId>": {"type": "SplashAD", "items": [{"platform": ..., "adId": ..., "params": {...}}, ...]}}}.
 * A position's items are tried in their order; until the config has arrived no position is found.
 */
public class ZjSdkConfig implements HttpGetTask.TaskResultListener {
    public static boolean isDebug;
    public static boolean hasInit;
    private static ZjSdkConfig instance;

    public String zj_appId;
    private Context context;
    private ConfigListener listener;
    private JSONArray platforms;
    private JSONObject positions = new JSONObject();
    private final Set<String> limitedAdIds = new HashSet<>();

    public interface ConfigListener {
        void onConfigLoaded(JSONArray platforms);
    }

    /** One entry of a position: the platform and its ad id, with the entry's extras. */
    public static class AdItemConfig {
        public String platform;
        public String adId;
        public JSONObject params;
        public int interfaceType;
        public int clickSwitch;
        public int clickDelay;
        public int clickDuration;
        public int clickStyle;
        public int clickOpportunity;

        AdItemConfig(JSONObject json) {
            platform = json.optString("platform");
            adId = json.optString("adId");
            params = json.optJSONObject("params");
            interfaceType = json.optInt("interfaceType");
            clickSwitch = json.optInt("clickSwitch");
            clickDelay = json.optInt("clickDelay");
            clickDuration = json.optInt("clickDuration");
            clickStyle = json.optInt("clickStyle");
            clickOpportunity = json.optInt("clickOpportunity");
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(platform) && !TextUtils.isEmpty(adId);
        }
    }

    public static synchronized ZjSdkConfig instance() {
        if (instance == null) {
            instance = new ZjSdkConfig();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** Fetches the config of appId; the listener gets its platforms, or null when none came. */
    public void load(Context context, String appId, ConfigListener listener) {
        if (!appId.equals(zj_appId)) {
            platforms = null; // those held are another app's
        }
        this.context = context;
        this.zj_appId = appId;
        this.listener = listener;
        new ConfigTask(appId, this).execute();
    }

    @Override
    public void requestTaskResult(JSONObject json, String tag) {
        platforms = json == null ? null : json.optJSONArray("platforms");
        JSONObject loaded = json == null ? null : json.optJSONObject("positions");
        positions = loaded == null ? new JSONObject() : loaded;
        if (listener != null) {
            listener.onConfigLoaded(platforms);
        }
    }

    public JSONArray getPlatforms() {
        return platforms;
    }

    /** The position's first usable entry. */
    public AdItemConfig getAdConfig(String posId, String adType) {
        return next(items(posId, adType), 0);
    }

    /** The position's next usable entry after the one that failed; null when none is left. */
    public AdItemConfig getAdConfig(String posId, String adType, String failedAdId, String failedPlatform) {
        JSONArray items = items(posId, adType);
        for (int i = 0; items != null && i < items.length(); i++) {
            AdItemConfig item = new AdItemConfig(items.optJSONObject(i));
            if (item.adId.equals(failedAdId) && (failedPlatform == null || item.platform.equals(failedPlatform))) {
                return next(items, i + 1);
            }
        }
        return null;
    }

    /**
     * Round robin over the position's entries, from where the last call stopped (kept in SpStorage),
     * skipping every failed and limited id.
     */
    public AdItemConfig getAdConfigLunXun(String posId, String adType, Set<String> failedAdIds, String failedPlatform) {
        JSONArray items = items(posId, adType);
        if (items == null || items.length() == 0) return null;
        SpStorage storage = SpStorage.getInstance(context);
        String key = "lunxun_" + posId;
        int start = 0;
        try {
            start = Integer.parseInt(storage.getString(key));
        } catch (NumberFormatException ignored) {
        }
        for (int i = 0; i < items.length(); i++) {
            int index = (start + i) % items.length();
            AdItemConfig item = new AdItemConfig(items.optJSONObject(index));
            if (usable(item) && (failedAdIds == null || !failedAdIds.contains(item.adId))) {
                storage.putString(key, String.valueOf((index + 1) % items.length()));
                return item;
            }
        }
        return null;
    }

    /** Replaces one position's config. */
    public void updateAdConfig(String posId, JSONObject data) {
        try {
            positions.put(posId, data);
        } catch (Exception ignored) {
        }
    }

    /** A platform answered adId with a code that pauses it: it is skipped from now on. */
    public void addAdIdLimit(String adId, int errorCode, int subCode) {
        limitedAdIds.add(adId);
    }

    private JSONArray items(String posId, String adType) {
        JSONObject position = positions.optJSONObject(posId);
        if (position == null || !position.optString("type").equals(adType)) return null;
        return position.optJSONArray("items");
    }

    private AdItemConfig next(JSONArray items, int from) {
        for (int i = from; items != null && i < items.length(); i++) {
            AdItemConfig item = new AdItemConfig(items.optJSONObject(i));
            if (usable(item)) return item;
        }
        return null;
    }

    private boolean usable(AdItemConfig item) {
        return item.isValid() && !limitedAdIds.contains(item.adId);
    }
}
