/*
 * Builds a native full-video feed loader for a position and forwards load requests, with a count,
 * to it.
 */
package com.zj.zjsdk.ad.natives;

import android.app.Activity;

import com.zj.zjsdk.base.nativead.NativeFullVideoAdBase;
import com.zj.zjsdk.core.AdConfigUpdater;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.ttdraw.TtDrawFeedAdLoader;

public class ZjNativeFullVideoFeed  extends NativeFullVideoAdBase {
    NativeFullVideoAdBase adapter;
    public ZjNativeFullVideoFeed(Activity activity, String posId, ZjNativeFullVideoFeedListener adListener) {
        super(activity, posId, adListener);
        AdConfigUpdater.getInstance();
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, adType);
        // Any valid config item gets a TtDrawFeedAdLoader whatever its platform. Otherwise adapter
        // stays null and loads do nothing.
        if (adConfig != null && adConfig.isValid()){
            adapter = new TtDrawFeedAdLoader(activity,adConfig.adId,adListener);
        }
    }

    @Override
    public void loadAd() {
       // A plain load requests one ad.
       loadAd(1);
    }

    @Override
    public void loadAd(int mCount) {
        if (adapter != null)
       adapter.loadAd(mCount);
    }
}
