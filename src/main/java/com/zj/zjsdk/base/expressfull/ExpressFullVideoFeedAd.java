/*
 * Holds the request settings for an express full-video feed ad: activity, position id, optional
 * size, optional container and the app listener. Every constructor fixes adType to
 * "ExpressFullVideoFeedAd", and loading and resuming are empty hooks in this class.
 */
package com.zj.zjsdk.base.expressfull;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFullVideoFeedListener;

import org.json.JSONObject;

public abstract class ExpressFullVideoFeedAd {

    public ExpressFullVideoFeedAd(Activity activity, String posId, ZjExpressFullVideoFeedListener listener) {
        // Delegates with a null size, so viewSize stays null and viewContain is left unset.
        this(activity, posId,null, listener);
    }

    public ExpressFullVideoFeedAd(Activity activity, String posId, ZjSize viewSize, ZjExpressFullVideoFeedListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.adType = "ExpressFullVideoFeedAd";
        this.adListener = listener;
        this.viewSize = viewSize;
    }

    /**
     * This is the only constructor that sets viewContain.
     */
    public ExpressFullVideoFeedAd(Activity activity, String posId, ZjSize viewSize, ViewGroup viewContain, ZjExpressFullVideoFeedListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.adType = "ExpressFullVideoFeedAd";
        this.adListener = listener;
        this.viewSize = viewSize;
        this.viewContain = viewContain;
    }

    /**
     * Requests a count of one by default.
     */
    public void loadAd() {
        loadAd(1);
    }

    /**
     * Empty in this class, so both loadAd() and loadAd(n) do nothing unless a subclass overrides
     * this.
     */
    public void loadAd(int count) {
    }

    protected ZjSize viewSize;
    protected String posId;
    public Activity activity;
    public ViewGroup viewContain;
    protected String adType;
    protected ZjAdListener baseAdListener;
    public ZjExpressFullVideoFeedListener adListener;
    protected JSONObject params;

    public void onResume() {

    }

}
