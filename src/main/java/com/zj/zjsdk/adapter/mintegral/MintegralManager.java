/*
 * Wraps the Mintegral SDK. init builds the SDK's configuration from the app id and key, starts it
 * and passes the outcome to an InitCallback. createRewardVideoHandler returns a new handler for
 * the placement and unit on every call.
 */
package com.zj.zjsdk.adapter.mintegral;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

/**
 * Starts the Mintegral SDK once and makes its reward video handlers.
 */
public final class MintegralManager {

    public interface InitCallback {
        void onInitSuccess();

        void onInitFail();
    }

    /**
     * Holder idiom: INSTANCE is created the first time SingletonHolder is used, and the private
     * constructor stops other code from making more.
     */
    public static final class SingletonHolder {
        public static final MintegralManager INSTANCE = new MintegralManager();
    }

    private MintegralManager() {
    }

    public void init(Context context, String appKey, String appId, final InitCallback callback) {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        // getMBConfigurationMap takes the app id before the key, which is the reverse of init's
        // parameter order.
        sdk.init(sdk.getMBConfigurationMap(appId, appKey), context, new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
                callback.onInitSuccess();
            }

            @Override
            public void onInitFail(String message) {
                // The SDK's failure message is dropped, so the callback learns only that init
                // failed.
                callback.onInitFail();
            }
        });
    }

    public MBRewardVideoHandler createRewardVideoHandler(Activity activity, String placementId, String unitId) {
        return new MBRewardVideoHandler(activity, placementId, unitId);
    }
}
