package com.zj.zjdsp;

import android.content.Context;

import com.zj.zjdsp.core.config.SdkConfig;
import com.zj.zjdsp.core.init.DspInit;

/**
 * The ZJ ad network client's entry: init asks the server for a token (DspInit); ads load once it
 * has answered.
 */
public class ZjDspSdk {

    public static void init(Context context, String zjAppId, String zjVer, String appId) {
        DspInit.getSingleton().init(context, zjAppId, zjVer, appId);
    }

    public static boolean hasInit() {
        return DspInit.getSingleton().hasInit;
    }

    public static String appId() {
        return SdkConfig.appId;
    }
}
