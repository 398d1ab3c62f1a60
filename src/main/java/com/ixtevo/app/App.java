package com.ixtevo.app;

import android.app.Application;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.zj.zjsdk.core.DeviceId.MdIdListener;
import com.zj.zjsdk.core.SdkInitializer;

/**
 * Starts the SDK: the device ids from the OAID service, then the device id, the config of the app
 * id and each configured platform, ending in the ZJSDK_Message_SdkInitComplete broadcast.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MdIdListener mdIdListener = MdIdListener.getInstance();
        mdIdListener.context = this;
        MdidSdkHelper.InitSdk(this, true, mdIdListener);

        SdkInitializer sdkInitializer = SdkInitializer.getInstance();
        sdkInitializer.context = this;
        sdkInitializer.appId = getString(R.string.zj_app_id);
        sdkInitializer.excludedChannels = getResources().getStringArray(R.array.zj_excluded_channels);
        sdkInitializer.new DeviceIdTask(sdkInitializer, this).execute();
    }
}
