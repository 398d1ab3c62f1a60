/*
 * Turns the platform list from the SDK configuration into ad source adapters. Each JSON entry's
 * "platform" string selects one adapter class, which is built with the context and that entry's
 * whole JSON object and then asked isAvailable. The boolean result tells the caller whether the
 * whole list was walked without an exception. loadPlatforms is static and keeps no state, so it
 * does not depend on the singleton accessor.
 */
package com.zj.zjsdk.core.init;

import android.content.Context;
import android.util.Log;

import com.zj.zjsdk.baidu.BaiduSdkInitializer;
import com.zj.zjsdk.content.JsonAdAdapter;
import com.zj.zjsdk.adapter.GdtSdkInitializer;
import com.zj.zjsdk.ks.KsSdkInitAdapter;
import com.zj.zjsdk.adapter.mintegral.MintegralSdkInitializer;
import com.zj.zjsdk.dsp.DspSdkInitializer;
import com.zj.zjsdk.adapter2.AdSourceBase;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlatformLoader {
    private static PlatformLoader instance;

    private PlatformLoader() {
    }

    public static PlatformLoader getInstance() {
        if (instance == null) {
            instance = new PlatformLoader();
        }
        return instance;
    }

    // Creates the ad network adapter for each configured platform; any failure aborts with false.
    public static boolean loadPlatforms(JSONArray platforms, Context context) {
        if (platforms == null) {
            return false;
        }
        try {
            for (int i = 0; i < platforms.length(); i++) {
                JSONObject platformConfig = platforms.getJSONObject(i);
                // getString throws when the key is missing, which ends the loop and returns false;
                // adapters already built for earlier entries are not undone.
                String platform = platformConfig.getString("platform");
                AdSourceBase adSourceBase = null;
                // Names are matched case-sensitively, and "gdt" and "GDT2" both build the same
                // adapter class. An unrecognized name leaves adSourceBase null, so that entry is
                // skipped without failing the load.
                if ("gdt".equals(platform)) {
                    adSourceBase = new GdtSdkInitializer(context, platformConfig);
                } else if ("GDT2".equals(platform)) {
                    adSourceBase = new GdtSdkInitializer(context, platformConfig);
                } else if ("TT".equals(platform)) {
                    adSourceBase = new com.zj.zjsdk.toutiao.SdkInitializer(context, platformConfig);
                } else if ("ZJ".equals(platform)) {
                    adSourceBase = new DspSdkInitializer(context, platformConfig);
                } else if ("ks".equals(platform)) {
                    adSourceBase = new KsSdkInitAdapter(context, platformConfig);
                } else if ("BD".equals(platform)) {
                    adSourceBase = new BaiduSdkInitializer(context, platformConfig);
                } else if ("BMH".equals(platform)) {
                    adSourceBase = new JsonAdAdapter(context, platformConfig);
                } else if ("MTG".equals(platform)) {
                    adSourceBase = new MintegralSdkInitializer(context, platformConfig);
                }
                Log.d("test", "platform===" + platform);
                if (adSourceBase != null) {
                    // The boolean this returns is discarded, so only an exception thrown inside it
                    // can change the result of loadPlatforms.
                    adSourceBase.isAvailable();
                }
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
