/** Stand-in for the GDT ad SDK's GDTADManager (stubs/, not the real SDK): records the init call and its app id. */
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.managers.status.APPStatus;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private boolean initialized;
    private APPStatus appStatus = new APPStatus(null);

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public APPStatus getAppStatus() {
        return appStatus;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean initWith(Context context, String appId) {
        appStatus = new APPStatus(appId);
        initialized = true;
        return true;
    }
}
