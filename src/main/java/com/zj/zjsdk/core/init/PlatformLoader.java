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
    public static boolean loadPlatforms(JSONArray jSONArray, Context context) {
        if (jSONArray == null) {
            return false;
        }
        try {
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String string = jSONObject.getString("platform");
                AdSourceBase adSourceBase = null;
                if ("gdt".equals(string)) {
                    adSourceBase = new GdtSdkInitializer(context, jSONObject);
                } else if ("GDT2".equals(string)) {
                    adSourceBase = new GdtSdkInitializer(context, jSONObject);
                } else if ("TT".equals(string)) {
                    adSourceBase = new com.zj.zjsdk.toutiao.SdkInitializer(context, jSONObject);
                } else if ("ZJ".equals(string)) {
                    adSourceBase = new DspSdkInitializer(context, jSONObject);
                } else if ("ks".equals(string)) {
                    adSourceBase = new KsSdkInitAdapter(context, jSONObject);
                } else if ("BD".equals(string)) {
                    adSourceBase = new BaiduSdkInitializer(context, jSONObject);
                } else if ("BMH".equals(string)) {
                    adSourceBase = new JsonAdAdapter(context, jSONObject);
                } else if ("MTG".equals(string)) {
                    adSourceBase = new MintegralSdkInitializer(context, jSONObject);
                }
                Log.d("test", "platform===" + string);
                if (adSourceBase != null) {
                    adSourceBase.isAvailable();
                }
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
