/*
 * Same flow as the plain feed provider but tagged "ExpressFullVideoFeed": loadAd asks the
 * inherited server load for a number of ads, and each returned item becomes a ZjDspFeedFullVideoAd
 * carrying the item and the current size. The whole list goes to one listener through
 * onFeedAdLoaded, and failures go through onFeedAdLoadFailed.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZjDspFeedFullVideoAdProvider extends ZjDspAd {
    FeedFullVideoAdProviderListener adProviderListener;
    ZjDspSize adSize;
    public interface FeedFullVideoAdProviderListener{
        void onFeedAdLoaded(List<ZjDspFeedFullVideoAd> adList);
        void onFeedAdLoadFailed(ZjDspAdError adError);
    }
    public ZjDspFeedFullVideoAdProvider(Activity activity, String zjPlaceId, String placeId, FeedFullVideoAdProviderListener adProviderListener) {
        super(activity,zjPlaceId, placeId);
        adType = "ExpressFullVideoFeed";
        this.adProviderListener = adProviderListener;
    }

    public void setAdSize(ZjDspSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Only the count is sent, under "ad_count"; adSize is applied afterwards, at completion time,
     * so set it before the load returns.
     */
    public void loadAd(int adCount){
        HashMap<String,Object> extra = new HashMap<>();
        extra.put("ad_count",adCount);
        loadAdDataFromServer(extra);

    }

    @Override
    protected void loadAdDataComplete(List<ZjDspAdItemData> adItemList) {
        List<ZjDspFeedFullVideoAd> feedAdList = new ArrayList<>();
        for (ZjDspAdItemData itemData : adItemList) {
            ZjDspFeedFullVideoAd feedAd = new ZjDspFeedFullVideoAd(getActivity(),zjPlaceId, placeId);
            feedAd.setAdItem(itemData);
            feedAd.setAdSize(adSize);
            feedAdList.add(feedAd);
        }
        // With no listener, both results and errors are silently discarded; an empty item list is
        // passed on as an empty list.
        if(adProviderListener!=null){
            adProviderListener.onFeedAdLoaded(feedAdList);
        }
    }

    @Override
    protected void loadAdDataError(ZjDspAdError adError) {
        if(adProviderListener!=null){
            adProviderListener.onFeedAdLoadFailed(adError);
        }
    }
}
