/*
 * Builds a single express full-video feed loader for a position from the SDK config, and forwards
 * loadAd and onResume to it. The platform is chosen once in the constructor and there is no
 * fallback on failure. A missing, invalid or unrecognised config leaves adapter null, so both
 * calls do nothing.
 */
package com.zj.zjsdk.ad.express;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.adapter2.ExtraParamsSetter;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.base.expressfull.ExpressFullVideoFeedAd;
import com.zj.zjsdk.core.AdConfigUpdater;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.feedfullvideo.FullScreenNativeAd;
import com.zj.zjsdk.toutiao.express.ExpressFullVideoFeedLoader;

public class ZjExpressFullVideoFeed extends ExpressFullVideoFeedAd {

    ExpressFullVideoFeedAd adapter;

    public ZjExpressFullVideoFeed(Activity activity, String posId, ZjExpressFullVideoFeedListener adListener) {
        // The short form passes no container and no view size.
        this(activity, posId, null, null, adListener);

    }

    public ZjExpressFullVideoFeed(
            Activity activity,
            String posId,
            ViewGroup container,
            ZjSize viewSize,
            ZjExpressFullVideoFeedListener adListener
    ) {
        super(activity, posId, viewSize, adListener);
        AdConfigUpdater.getInstance();
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "ExpressFullVideoFeed");
        // Returning here leaves adapter null, and no error is reported to the listener.
        if (adConfig == null || !adConfig.isValid())
            return;
        if (adConfig.platform.equals("gdt")) {
            Log.d("test", "ZjExpressFullVideoFeed2.gdt.adConfig.adID=" + adConfig.adId);
            adapter = new FullScreenNativeAd(activity,adConfig.adId, adListener,container);
        } else if (adConfig.platform.equals("GDT2")) {
            Log.d("test", "ZjExpressFullVideoFeed2.GDT2.adConfig.adID=" + adConfig.adId);
            adapter = new FullScreenNativeAd(activity,adConfig.adId, adListener,container);
        } else if (adConfig.platform.equals("TT")) {
            Log.d("test", "ZjExpressFullVideoFeed2.TT.adConfig.adID=" + adConfig.adId);
            // Only the TT loader takes a size, and it reads the inherited viewSize field rather
            // than the constructor argument.
            adapter = new ExpressFullVideoFeedLoader(activity,adConfig.adId,container, this.viewSize,adListener);
        }else {
            return;
        }
        // Extra params from the config item are applied only to loaders that implement
        // ExtraParamsSetter.
        if(adapter!=null && ExtraParamsSetter.class.isAssignableFrom(adapter.getClass())){
            ((ExtraParamsSetter)adapter).applyExtras(adConfig.params);
        }
    }

    @Override
    public void loadAd() {
        // A no-argument load requests one ad.
        loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        if (adapter != null)
        adapter.loadAd(count);
    }

    @Override
    public void onResume() {
        if (adapter != null)
        adapter.onResume();
    }
}
