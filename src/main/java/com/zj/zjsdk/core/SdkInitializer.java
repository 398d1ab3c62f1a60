/*
 * Starts SDK initialisation once a device id is known. DeviceIdTask looks up the id off the main
 * thread with ZjDeviceId and delivers it on the main thread to onDeviceIdReady. That callback
 * stores the value as channel and stops on null or on a listed excluded value. Otherwise it passes
 * context and appId to the init-package SdkInitializer, which loads config and platforms. context
 * and appId must be set on this singleton before the task's result arrives.
 */
package com.zj.zjsdk.core;

import android.content.Context;
import android.os.AsyncTask;

import com.zj.zjsdk.core.DeviceId.ZjDeviceId;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.init.PlatformLoader;

import java.util.Arrays;

public final class SdkInitializer implements DeviceIdCallback {
    String channel;
    private static SdkInitializer instance;
    public Context context;
    public String appId;
    public String[] excludedChannels;

    private SdkInitializer() {
    }

    public static SdkInitializer getInstance() {
        if (instance == null)
            instance = new SdkInitializer();
        return instance;
    }

    /**
     * Created with a callback and a context; execute() runs doInBackground on a background thread
     * and onPostExecute on the main thread.
     */
    public final class DeviceIdTask extends AsyncTask {
        Context context;
        DeviceIdCallback callback;

        public DeviceIdTask(DeviceIdCallback callback, Context ctx) {
            this.callback = callback;
            context = ctx;
        }

        @Override
        protected final Object doInBackground(Object[] param) {

            return ZjDeviceId.getDeviceId(context);
        }

        @Override
        protected final void onPostExecute(Object result) {
            // doInBackground always returns the String from getDeviceId, so this cast holds.
            String deviceId = (String) result;
            callback.onDeviceIdReady(deviceId);
            super.onPostExecute(deviceId);
        }
    }

    /**
     * Sets a static flag in ZjSdkConfig, so the setting applies process-wide rather than per
     * instance.
     */
    public static void setDebugMode(boolean isDebug) {
        ZjSdkConfig.isDebug = isDebug;
    }


    @Override
    public final void onDeviceIdReady(String channel) {
        this.channel = channel;
        // channel is assigned before the null check, so a null result also clears any value stored
        // earlier.
        if (channel == null)
            return;
        String cPackageName = context.getPackageName();
        // A null or empty exclusion list lets every value through; matching compares each listed
        // string with equals.
        if (excludedChannels != null && excludedChannels.length > 0) {
            if (Arrays.asList(excludedChannels).contains(channel))
                return;
        }
        // Hands context and appId to the init-package SdkInitializer and loads its config.
        // Platforms are initialised here only if the app's config is already held.
        com.zj.zjsdk.core.init.SdkInitializer sdkInitializer = com.zj.zjsdk.core.init.SdkInitializer.getInstance();
        sdkInitializer.context = context;
        sdkInitializer.appKey = appId;
        sdkInitializer.config.load(context, appId, sdkInitializer);
        // notifyInitComplete is called only when loadPlatforms returns true; a false result
        // notifies nothing from this method.
        sdkInitializer.initResult = PlatformLoader.loadPlatforms(sdkInitializer.config.getPlatforms(), context);
        if (sdkInitializer.initResult) {
            sdkInitializer.notifyInitComplete(true);
        }
    }

}
