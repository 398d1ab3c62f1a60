/*
 * Base for ad objects that holds the hosting activity weakly, a position id and one app listener,
 * and turns SDK events into listener callbacks. Each fixed-error helper builds a ZjAdError with a
 * code from 999000 to 999004 and sends it through onZjAdError. That method and the other
 * forwarders do nothing when no listener was given. onZjPushLog reports an AdLog over HTTP whether
 * or not a listener exists.
 */
package com.zj.zjsdk.adapter.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjAdListener;
import com.zj.zjsdk.core.net.HttpPostTask;
import com.zj.zjsdk.event.AdLog;
import com.zj.zjsdk.event.EventReporter;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class BaseAd {
    /**
     * Held weakly so that keeping an ad object does not keep a finished activity alive;
     * getActivity returns null once the activity is collected.
     */
    protected WeakReference<Activity> activityReference;

    /**
     * Default value when a subclass does not override it.
     */
    public int getExt() {
        return -1;
    }

    public BaseAd(Activity activity, String posId, ZjAdListener listener) {
        this.activityReference = new WeakReference<>(activity);
        this.posId = posId;
        this.baseAdListener = listener;
    }

    protected String posId;
    protected String adType;
    protected ZjAdListener baseAdListener;
    protected JSONObject params;

    protected Activity getActivity() {
        return activityReference != null ? activityReference.get() : null;
    }

    protected void zjAdNotLoaded() {
        onZjAdError(new ZjAdError(999001, "广告尚未加载成功！"));
    }

    protected void zjAdHasShown() {
        onZjAdError(new ZjAdError(999002, "此条广告已经展示过，请再次请求广告后进行广告展示！"));
    }

    protected void zjAdHasInvalid() {
        onZjAdError(new ZjAdError(999003, "广告已过期，请重新请求广告后进行广告展示！"));
    }

    protected void zjAdNotFound() {
        onZjAdError(new ZjAdError(999000, "未找到广告位"));
    }

    protected void zjAdRenderFail() {
        onZjAdError(new ZjAdError(999004, "广告渲染失败！"));
    }

    protected void onZjAdError(ZjAdError adError) {
        if (null != baseAdListener) {
            baseAdListener.onZjAdError(adError);
        }
    }

    protected void onZjAdShow() {
        if (null != baseAdListener) {
            baseAdListener.onZjAdShow();
        }
    }

    protected void onZjAdClicked() {
        if (null != baseAdListener) {
            baseAdListener.onZjAdClicked();
        }
    }

    protected void onZjAdLoaded() {
        if (null != baseAdListener) {
            baseAdListener.onZjAdLoaded();
        }
    }

    /**
     * Builds a fresh EventReporter on every call with the current activity, which is null if the
     * weak reference has been cleared.
     */
    public void onZjPushLog(AdLog adLog) {
        // The report result is ignored.
        EventReporter reporter = new EventReporter(this.getActivity(), new HttpPostTask.ResultCallback() {
            @Override
            public void onResult(JSONObject result, String text) {

            }
        });
        reporter.reportEvent(adLog);
    }

    public String zjPosId;
}
