/*
 * Opens a WeChat mini program as an ad. The constructor looks up the ad's "WECHAT_MINI"
 * configuration, pushes a start log, and reads the mini program id, ad unit id and app id, which
 * loadAd later passes to the WeChat Open SDK. Construct first, then call loadAd, since loadAd only
 * reads fields the constructor filled. A missing configuration is reported to the listener at once
 * with code 999999, and loadAd then does nothing. A missing app id or mini program id is reported
 * with code 999998 when loadAd runs.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zj.zjsdk.a.e.a;
import com.zj.zjsdk.a.e.b;
import com.zj.zjsdk.b.a_2;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.lang.ref.WeakReference;

public class ZjMiniPrograms extends a_2 {

    private static final String TAG = ZjMiniPrograms.class.getSimpleName();

    protected String platform;
    protected WeakReference<Activity> reference;

    b adLog;
    ZjSdkConfig.a adConfig;
    ZjMiniListener adListener;

    String mini_id = "";
    String mAdUnitId = "";
    String mUserId = "";
    String mAppId;
    public ZjMiniPrograms(Activity activity, String adId, String userId, ZjMiniListener adListener) {
        super();
        reference = new WeakReference<>(activity);
        adLog = new a(platform, adId);
        adLog.w = "WECHAT_MINI";
        adConfig = ZjSdkConfig.instance().getAdConfig(adId, "WECHAT_MINI");

        this.adListener = adListener;
        if (adConfig == null) {
            if (adListener != null) {
                adListener.onZjAdError(new ZjAdError(999999, "\u672a\u627e\u5230\u5e7f\u544a\u4f4d"));
            }
        } else {
            Log.i(TAG, adConfig.d);
            Log.i(TAG, adConfig.c);
            // Only a config whose d is "mini" fills the ids; otherwise mAppId stays null and
            // mini_id empty, so loadAd reports 999998.
            if (adConfig.d.equals("mini")) {
                setPlatAndId(adConfig.d, adId);

                try {
                    if (adConfig.e!=null){
                        // Each key is read in its own try, so a missing mini_id does not stop
                        // adUnitId from being read; a missing key keeps the empty default.
                        try{
                            mini_id = adConfig.e.getString("mini_id");
                        }catch(Exception ex){
                        }
                        try{
                            mAdUnitId = adConfig.e.getString("adUnitId");
                        }catch(Exception ex){
                        }
                        mAppId = adConfig.c;
                        // An empty userId leaves mUserId at its empty default, so the launch path
                        // always carries a string for adUnitUid.
                        if (!TextUtils.isEmpty(userId)) {
                            mUserId = userId;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    public void onDestory() {

    }

    private void setPlatAndId(String platform, String adcode) {
        adLog.x = platform;
        adLog.v = adcode;
        adLog.a("Event_Start", "onZjAdStart");
        super.onZjPushLog(getActivity(), adLog);
    }

    protected Activity getActivity() {
        // The activity is held weakly, so this returns null once it has been collected.
        return reference != null ? reference.get() : null;
    }

    public void loadAd() {
        if (adConfig != null) {
            showMiniPragrams(getActivity(), mAppId, mini_id, mAdUnitId);
        }
    }

    private void showMiniPragrams(
            final Activity activity, String appId,
            String mini_id, String adUnitId) {


        Log.d("test", "showMiniPragrams.appid=" + appId +
                ",mini_id=" + mini_id);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(mini_id)) {
            if (adListener != null) {
                adListener.onZjAdError(new ZjAdError(999998, "\u5e7f\u544a\u53c2\u6570\u5f02\u5e38"));
            }
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = mini_id; // 填小程序原始id

        // For example, with adUnitId u1, SDK app id a1 and no user id, the path is
        // pages/tab_home?adUnitId=u1&adUnitAppId=a1&adUnitUid=, and a missing adUnitId in the
        // config gives adUnitId= with nothing after it.
        req.path = "pages/tab_home" + "?adUnitId=" + adUnitId + "&adUnitAppId=" + ZjSdkConfig.instance().zj_appId + "&adUnitUid=" + mUserId;  //拉起小程序页面的可带参路径

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版

        api.sendReq(req);
    }
}
