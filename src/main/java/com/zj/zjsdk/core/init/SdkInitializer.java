/*
 * Holds the SDK's shared init state as a singleton. Once the configuration delivers its platform
 * list, it builds the platform adapters, records the outcome in ZjSdkConfig.hasInit and announces
 * it as a broadcast that InitCompleteReceiver decodes.
 */
package com.zj.zjsdk.core.init;

import android.content.Context;
import android.content.Intent;

import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.json.JSONArray;

public final class SdkInitializer implements ZjSdkConfig.ConfigListener {
    private static SdkInitializer instance;
    public String appKey;
    public boolean initResult;
    /**
     * Must be set before onConfigLoaded or notifyInitComplete runs, because both use it to build
     * adapters and to send the broadcast.
     */
    public Context context;
    public ZjSdkConfig config = ZjSdkConfig.instance();
    PlatformLoader platformLoader = PlatformLoader.getInstance();

    private SdkInitializer() {
    }

    public static SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    @Override // com.zj.zjsdk.core.config.ZjSdkConfig.ConfigListener
    public final void onConfigLoaded(JSONArray platforms) {
        this.initResult = PlatformLoader.loadPlatforms(platforms, this.context);
        notifyInitComplete(this.initResult);
    }

    public final void notifyInitComplete(boolean success) {
        ZjSdkConfig.hasInit = success;
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message_SdkInitComplete");
        // Success is encoded as 1 and failure as 0, matching the receiver's rule that only 1 means
        // success.
        intent.putExtra("Result", success ? 1 : 0);
        this.context.sendBroadcast(intent);
    }
}
