package com.zj.zjdsp.core.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The client's settings, set by DspInit. The token the init endpoint hands out is kept in
 * SharedPreferences: load restores it, and it goes back to the server as x_token on the next init.
 */
public class SdkConfig {
    private static final String PREFS = "zj_dsp_config";
    private static final String KEY_TOKEN = "token";

    public static Context context;
    public static String appId;
    public static String zjAppId;
    public static String zjVer;
    public static String xToken;
    public static String token;

    public static void load(Context context) {
        token = prefs(context).getString(KEY_TOKEN, null);
        xToken = token;
    }

    public static void setToken(String token) {
        SdkConfig.token = token;
        xToken = token;
        if (context != null) prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
