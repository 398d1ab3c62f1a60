/*
 * Holds the activity, position id and listener for a native full-video feed ad and fixes adType to
 * "NativeFullVideoFeedAd". loadAd() calls loadAd(1), which is empty here, so this class makes no
 * request by itself.
 */
package com.zj.zjsdk.base.nativead;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdListener;
import com.zj.zjsdk.ad.natives.ZjNativeFullVideoFeedListener;

import org.json.JSONObject;

public abstract class NativeFullVideoAdBase {

    public NativeFullVideoAdBase(Activity activity, String posId, ZjNativeFullVideoFeedListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.adType = "NativeFullVideoFeedAd";
        this.adListener = listener;
    }

    public void loadAd() {
        loadAd(1);
    }

    public void loadAd(int count) {

    }

    protected String posId;
    protected Activity activity;
    protected String adType;

    protected ZjNativeFullVideoFeedListener adListener;
    protected JSONObject params;
    protected ZjAdListener baseAdListener;
}
