/*
 * Chooses a content ad adapter once, in the constructor, from the "ContentAD" config entry for
 * posId. "ks" builds KsContentPageAd and "BMH" builds ContentAdAdapter. showAd and hideAd forward
 * to that adapter and do nothing when none was built. Nothing retries on failure.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zj.zjsdk.content.ContentAdAdapter;
import com.zj.zjsdk.ks.KsContentPageAd;
import com.zj.zjsdk.adapter2.ContentAdBase;
import com.zj.zjsdk.core.AdConfigUpdater;
import com.zj.zjsdk.core.config.ZjSdkConfig;

/**
 * 内容广告
 **/
public class ZjContentAd extends ContentAdBase {

    private static final String TAG = ZjContentAd.class.getSimpleName();

    private ContentAdBase adapter;

    public ZjContentAd(Activity activity, ZjContentAdListener contentAdListener, String posId) {
        super(activity, contentAdListener, posId);

        AdConfigUpdater.getInstance();
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "ContentAD");

        // A missing or invalid entry reports error 999999 and returns with adapter still null.
        if (adConfig == null || !adConfig.isValid()) {
            this.onZjAdError(new ZjAdError(999999, "未找到广告位"));
            return;
        }

        Log.i(TAG, adConfig.platform);
        Log.i(TAG, adConfig.adId);

        // Any other platform leaves adapter null and reports no error.
        if (adConfig.platform.equals("ks")) {
            Log.d("test", "ZjContentAd.ks");
            this.adapter = new KsContentPageAd(activity, contentAdListener, adConfig.adId);
        } else if (adConfig.platform.equals("BMH")) {
            Log.d("test", "ZjContentAd.ks");
            this.adapter = new ContentAdAdapter(activity, contentAdListener, adConfig.adId);
        }
    }

    @Override
    public void hideAd() {
        if (this.adapter != null)
            this.adapter.hideAd();
    }

    @Override
    public void showAd(int containerId) {
        // containerId is passed through unchanged to the chosen adapter.
        if (this.adapter != null)
            this.adapter.showAd(containerId);
    }

    public void regContentAd(Context context, String adKey) {

    }
}
