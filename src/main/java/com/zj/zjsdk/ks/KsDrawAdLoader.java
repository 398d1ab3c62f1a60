/*
 * Loads draw ads from KsAdSDK and delivers them as ZjExpressFeedFullVideoAd wrappers. loadAd(int)
 * asks for adCount ads unless a request is still outstanding; the loading flag tracks this, and
 * both load callbacks clear it. Each KsDrawAd that comes back is wrapped in a KsDrawExpressAd
 * bound to the activity. The list goes to the listener right after onZjAdLoaded.
 */
package com.zj.zjsdk.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.base.expressfull.ExpressFullVideoFeedBase;

import java.util.ArrayList;
import java.util.List;

public final class KsDrawAdLoader extends ExpressFullVideoFeedBase implements KsLoadManager.DrawAdListener {
    /**
     * True from a request until its result or error arrives. While it is set, further loadAd calls
     * are dropped without any report.
     */
    private boolean loading = false;

    public KsDrawAdLoader(Activity activity, String posId, ZjSize zjSize, ZjExpressFeedFullVideoListener zjFeedFullVideoListener) {
        super(activity, posId, zjSize, zjFeedFullVideoListener);
    }

    @Override
    public final void loadAd(int adCount) {
        if (!loading) {
            // This check runs before loading is set, so a missing load manager does not block a
            // later retry.
            if (KsAdSDK.getLoadManager() == null) {
                super.onZjAdError(new ZjAdError(999988, "SDK初始化尚未完成！"));
                return;
            }
            loading = true;
            KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                    .adNum(adCount)
                    .build();
            KsAdSDK.getLoadManager().loadDrawAd(scene, KsDrawAdLoader.this);
        }
    }

    @Override
    public final void loadAd() {
        loadAd(1);
    }

    @Override
    public final void onDrawAdLoad(List<KsDrawAd> adList) {
        // Cleared first, so a listener may start a new load from inside the callback.
        loading = false;
        if (adList == null || adList.isEmpty()) {
            super.onZjAdError(new ZjAdError(99999, "广告数据为空"));
        } else {
            List<ZjExpressFeedFullVideoAd> list = new ArrayList<>();
            for (KsDrawAd drawAd : adList) {
                // getActivity supplies the context that each wrapper holds weakly to build its
                // view.
                list.add(new KsDrawExpressAd(getActivity(), drawAd));
            }
            super.onZjAdLoaded();
            // onZjAdLoaded is reported even when no listener is set to receive the list.
            if (adListener != null) {
                adListener.onZjFeedFullVideoLoad(list);
            }
        }
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        loading = false;
        super.onZjAdError(new ZjAdError(errCode, errMsg));
    }
}
