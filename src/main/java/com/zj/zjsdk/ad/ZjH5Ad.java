/*
 * Opens an H5 content page for posId. The constructor reads the "H5AD" config entry, logs a start
 * event and passes the entry's adId to ZjSdkManager.playGame. A missing entry shows a toast and
 * stops, and an entry with another platform does nothing. The activity is held weakly, and
 * onDestory pauses the manager only if it was used and the activity still exists.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjSdkManager;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.event.AdLog;
import com.zj.zjsdk.event.PlainAdLog;
import com.zj.zjsdk.adapter2.AdBase;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.lang.ref.WeakReference;

/**
 * H5 广告
 */
public class ZjH5Ad extends AdBase {

    private static final String TAG = ZjH5Ad.class.getSimpleName();

    protected String platform;
    protected WeakReference<Activity> reference;

    ZjSdkManager zjSdkManager;

    AdLog adLog;

    public ZjH5Ad(Activity context, ZjUser zjUser, ZjH5ContentListener contentListener, String posId) {
        this.reference = new WeakReference<>(context);
        // platform has not been assigned yet, so it is null here. setPlatAndId sets adPlatform
        // later.
        adLog = new PlainAdLog(platform, posId);
        adLog.adType = "H5";
        ZjSdkConfig.AdItemConfig adConfig = ZjSdkConfig.instance().getAdConfig(posId, "H5AD");

        if (adConfig == null || !adConfig.isValid()) {
            Toast.makeText(context, "未找到广告位", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.i(TAG, adConfig.platform);
        Log.i(TAG, adConfig.adId);

        if (adConfig.platform.equals("H5AD")) {
            setPlatAndId(adConfig.platform, posId);
            showh5(context, zjUser, contentListener, adConfig.adId, posId);

        }
    }


    private void showh5(Activity context, ZjUser zjUser, ZjH5ContentListener contentListener, String adId, String posId) {
        zjSdkManager = ZjSdkManager.instance();

        zjSdkManager.playGame(context, contentListener, zjUser, adId, posId);
    }

    /**
     * Returns null once the activity has been garbage collected.
     */
    protected Activity getActivity() {
        if (this.reference != null)
            return this.reference.get();
        return null;
    }

    public void onDestory() {
        if (this.zjSdkManager != null && this.getActivity() != null)
            this.zjSdkManager.onPause(this.getActivity());
    }

    /**
     * Sends the start event tagged with the given platform and id. The constructor calls it just
     * before playGame.
     */
    public void setPlatAndId(String plat, String id) {
        adLog.adPlatform = plat;
        adLog.adId = id;
        adLog.setEventWithMessage("Event_Start", "onZjAdStart");
        super.onZjPushLog(getActivity(), adLog);
    }
}
