package com.zj.zjsdk.dsp;

import android.app.Activity;

import com.zj.zjdsp.ad.ZjDspFeedFullVideoAd;
import com.zj.zjdsp.ad.ZjDspFeedFullVideoAdProvider;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.base.expressfull.ExpressFullVideoFeedBase;

import java.util.ArrayList;
import java.util.List;

public final class DspFeedFullVideoLoader extends ExpressFullVideoFeedBase implements ZjDspFeedFullVideoAdProvider.FeedFullVideoAdProviderListener {
    private ZjDspFeedFullVideoAdProvider feedFullVideoAdProvider;
    /**
     * Blocks overlapping requests. Either load callback clears it.
     */
    private boolean loading = false;

    public DspFeedFullVideoLoader(Activity activity, String posId, ZjSize viewSize, ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, viewSize, adListener);
    }

    @Override
    public final void loadAd(int count) {
        // A call while a request is pending is dropped without any callback.
        if (loading) {
            return;
        }
        loading = true;

        if (feedFullVideoAdProvider == null) {
            // The provider and its size are fixed on the first call; without a viewSize the ads
            // get no size.
            feedFullVideoAdProvider = new ZjDspFeedFullVideoAdProvider(getActivity(), zj_posId, posId, this);
            if (viewSize != null)
            feedFullVideoAdProvider.setAdSize(new ZjDspSize(viewSize.getWidth(), viewSize.getHeight()));
        }

        feedFullVideoAdProvider.loadAd(count);
    }

    @Override
    public final void onFeedAdLoadFailed(ZjDspAdError e) {
        // Cleared before the error is handled, so a loadAd made inside the callback is a new
        // request.
        loading = false;
        // While loading, the error goes to the front, which tries the next entry.
        super.onZjAdError(new ZjAdError(e.getErrorCode(), e.getErrorMsg()));
    }

    @Override
    public final void onFeedAdLoaded(List<ZjDspFeedFullVideoAd> feedFullVideoAdList) {
        // A null or empty result still reaches the listener, as an empty list.
        List<ZjExpressFeedFullVideoAd> ads = new ArrayList<>();
        if (feedFullVideoAdList != null && !feedFullVideoAdList.isEmpty()) {
            for (ZjDspFeedFullVideoAd ad : feedFullVideoAdList) {
                ads.add(new DspExpressFeedFullVideoAd(ad));
            }
        }

        // The base is notified before the listener receives the list, as in the other loaders.
        super.onZjAdLoaded();
        if (adListener != null) {
            adListener.onZjFeedFullVideoLoad(ads);
        }

        loading = false;
    }

    @Override
    public final void loadAd() {
        // The default request is one ad.
        loadAd(1);
    }
}
