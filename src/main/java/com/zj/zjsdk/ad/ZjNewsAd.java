/*
 * Configures and opens the news feed ad. The constructor looks up the "NEWS_AD" configuration for
 * the ad id and, for the "news" platform, reads interstitial, native express and banner ad ids
 * from its params. loadAd opens ZjNewsFragmentActivity with these ids as intent extras, while
 * loadAdTabs publishes them through ZjNewsAdIds and places a ZjNewsFragment in a container of the
 * calling activity. Both do nothing when no configuration was found, which the constructor has
 * already reported to the listener with code 999999. The activity is held weakly and read only
 * when a load method runs.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zj.zjnews.ZjNewsFragment;
import com.zj.zjnews.ZjNewsAdIds;
import com.zj.zjsdk.event.AdLog;
import com.zj.zjsdk.event.PlainAdLog;
import com.zj.zjsdk.adapter2.AdBase;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.lang.ref.WeakReference;

public class ZjNewsAd extends AdBase {

    private static final String TAG = ZjNewsAd.class.getSimpleName();

    ZjNewsFragment newsFragment;
    String intertital_id;
    String native_express_id;
    String banner_id;
    protected String platform;
    protected WeakReference<Activity> reference;

    AdLog adLog;
    ZjSdkConfig.AdItemConfig adConfig;

    public ZjNewsAd(Activity activity, String adId, ZjNewsListener newsListener) {
        super();
        reference = new WeakReference<>(activity);
        adLog = new PlainAdLog(platform, adId);
        adLog.adType = "NEWS_AD";
        adConfig = ZjSdkConfig.instance().getAdConfig(adId, "NEWS_AD");
        if (adConfig == null) {
            if (newsListener != null) {
                newsListener.onZjAdError(new ZjAdError(999999, "\u672a\u627e\u5230\u5e7f\u544a\u4f4d"));
            }
        } else {
            Log.i(TAG, adConfig.platform);
            Log.i(TAG, adConfig.adId);
            // Any other platform leaves all three ids null; loadAd and loadAdTabs still run and
            // pass the nulls on.
            if (adConfig.platform.equals("news")) {
                setPlatAndId(adConfig.platform, adId);

                try {
                    if (adConfig.params != null) {
                        // The first two ids each have their own try, so a missing key leaves just
                        // that id null; banner_id has none, and its failure lands in the outer
                        // catch after the other two are already set.
                        try {
                            intertital_id = adConfig.params.getString("intertital_id");
                        } catch (Exception e) {
                        }
                        try {
                            native_express_id = adConfig.params.getString("native_express_id");
                        } catch (Exception e) {
                        }
                        banner_id = adConfig.params.getString("banner_id");
                    }
                } catch (Exception ex) {

                }
            }
        }

    }

    public void setPlatAndId(String platform, String adcode) {
        adLog.adPlatform = platform;
        adLog.adId = adcode;
        adLog.setEventWithMessage("Event_Start", "onZjAdStart");
        super.onZjPushLog(getActivity(), adLog);
    }

    protected Activity getActivity() {
        return reference != null ? reference.get() : null;
    }

    public void loadAd() {
        if (adConfig != null) {
            showh5(getActivity(), intertital_id, native_express_id, banner_id);
        }
    }

    /**
     * containerId matters only on the first call; later calls reuse newsFragment in the container
     * it was first added to.
     */
    public void loadAdTabs(int containerId) {
        if (adConfig != null) {
            showNewsTab(getActivity(), containerId, intertital_id, native_express_id, banner_id);
        }
    }

    /**
     * The ids are stored in static fields of ZjNewsAdIds, which the news fragments read (for example
     * ZjNewsAdIds.nativeExpressId in ZjTabFragment), so they must be set before the fragment is shown.
     */
    private void showNewsTab(
            Activity activity,
            int containerId, String intertital_id, String native_express_id, String banner_id) {


        ZjNewsAdIds.interstitialId = intertital_id;
        ZjNewsAdIds.nativeExpressId = native_express_id;
        ZjNewsAdIds.bannerId = banner_id;
        ZjNewsAdIds.appId = ZjSdkConfig.instance().zj_appId;

        show(activity, containerId);
    }

    private void show(Activity activity, int containerId) {
        // A plain Activity, or one that has been collected, gets nothing shown and no error.
        if (activity instanceof FragmentActivity) {
            showADFragment(((FragmentActivity) activity).getSupportFragmentManager().beginTransaction(), containerId);
        }
    }

    public void hideADFragment(FragmentTransaction transaction) {
        if (null != newsFragment) {
            transaction.hide(newsFragment);
        }
    }

    /**
     * The fragment is created and added once per ZjNewsAd; hiding and then showing it within the
     * same transaction leaves it visible when the commit runs.
     */
    public void showADFragment(FragmentTransaction transaction, int containerId) {
        if (newsFragment == null) {
            newsFragment = new ZjNewsFragment();
            transaction.add(containerId, newsFragment);
        }
        hideADFragment(transaction);

        transaction.show(newsFragment);
        transaction.commit();
    }

    private void showh5(
            Activity activity,
            String intertital_id, String native_express_id, String banner_id) {

        // The target class is named by string in the host app's package, so it has to be declared
        // in that app's manifest, or startActivity throws.
        ComponentName componentName = new ComponentName(
                activity.getPackageName(),
                "com.zj.zjnews.ZjNewsFragmentActivity");

        Intent intent = new Intent();
        // app_id comes from the SDK-wide configuration, while the other three extras are this ad's
        // own ids.
        intent.putExtra("app_id", ZjSdkConfig.instance().zj_appId);
        intent.putExtra("intertital_id", intertital_id);
        intent.putExtra("native_express_id", native_express_id);
        intent.putExtra("banner_id", banner_id);
        intent.setComponent(componentName);
        activity.startActivity(intent);
    }


    public void onDestory() {

    }
}
