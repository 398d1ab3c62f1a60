/*
 * Checks that the GDT SDK can be used with the appId from the JSON config, initialising the SDK on
 * first use. isAvailable returns true when the manager is already initialised with the same appId,
 * or after calling initWith. Missing JSON, context or appId, or any exception, gives false.
 */
package com.zj.zjsdk.adapter;

import android.content.Context;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.APPStatus;
import com.zj.zjsdk.adapter2.AdSourceBase;

import org.json.JSONObject;

public class GdtSdkInitializer extends AdSourceBase {

    private static final String TAG = GdtSdkInitializer.class.getSimpleName();

    public GdtSdkInitializer(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public final boolean isAvailable() {
        if (json != null && getContext() != null) {
            try{
                String appId = json.getString("appId");
                if (appId != null) {
                    GDTADManager gdtManager = GDTADManager.getInstance();
                    APPStatus appStatus = gdtManager.getAppStatus();
                    // An SDK already initialised with a different appId falls through and is
                    // initialised again with this one.
                    if (gdtManager.isInitialized() && appStatus.getAPPID().equals(appId)) {
                        return true;
                    }

                    // 在初始化之前设置多进程标记
                    MultiProcessFlag.setMultiProcess(true);
                    gdtManager.initWith(getContext(), appId);
                    return true;
                }
            }
            catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
