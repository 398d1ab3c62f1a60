/*
 * Sets up an image ad in a given container. The constructor looks up the "H5AD" configuration for
 * posId and, when the config passes its a() check and its d is "H5AD", builds a ZjSuspendAdAdapter
 * with the configured image URL. A missing or rejected config is reported at once with code
 * 999999, and loadAd then does nothing.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.core.a_2;
import com.zj.zjsdk.core.config.ZjSdkConfig;

public class ZjSuspendAd {

    private static final String TAG = ZjSuspendAd.class.getSimpleName();

    private ZjSuspendAdAdapter adapter;


    public ZjSuspendAd(Activity activity, ViewGroup viewGroup, String posId, ZjUser zjUser, ZjAdListener adListener) {
        super();
        a_2.a();
        ZjSdkConfig.a adConfig = ZjSdkConfig.instance().getAdConfig(posId, "H5AD");
        if (adConfig == null || !adConfig.a()) {
            if (adListener != null) {
                adListener.onZjAdError(new ZjAdError(999999, "\u672a\u627e\u5230\u5e7f\u544a\u4f4d"));
            }
        } else {
            Log.i(TAG, adConfig.d);
            Log.i(TAG, adConfig.c);
            if (adConfig.d.equals("H5AD")) {
                String image = "";
                try {
                    if (adConfig.e != null) {
                        // A missing image key leaves the URL empty rather than failing
                        // construction.
                        image = adConfig.e.getString("image");
                    }
                }catch (Exception ex) {

                }
                this.adapter = new ZjSuspendAdAdapter(activity, viewGroup, adConfig.c, zjUser, image, adListener);
                adapter.setPlatAndId(adConfig.d, posId);
            }
        }
    }

    public void loadAd() {
        if (adapter != null) {
            adapter.loadAd();
        }
    }

    public void regContentAd(Context activity, String posId) {
    }

}
