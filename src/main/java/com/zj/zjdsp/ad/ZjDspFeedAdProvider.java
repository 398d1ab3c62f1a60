/*
 * Requests a number of feed ads for a placement and wraps each returned item as a ZjDspFeedAd,
 * handing the whole list to one listener. loadAd passes the count to the inherited server load.
 * The ZjDspAd completion and error overrides then report success or failure, and the size set
 * earlier is copied onto every ad.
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

public class ZjDspFeedAdProvider extends ZjDspAd {
    FeedAdProviderListener adProviderListener;
    ZjDspSize adSize;
    public interface FeedAdProviderListener{
        void onFeedAdLoaded(List<ZjDspFeedAd> adList);
        void onFeedAdLoadFailed(ZjDspAdError adError);
    }
    public ZjDspFeedAdProvider(Activity activity,String zjPlaceId,String placeId,FeedAdProviderListener adProviderListener) {
        super(activity,zjPlaceId, placeId);
        adType = "Feed";
        this.adProviderListener = adProviderListener;
    }

    public void setAdSize(ZjDspSize adSize) {
        this.adSize = adSize;
    }

    /**
     * The count goes under the "ad_count" key. adSize is not sent here and is only read when
     * results arrive, so setAdSize must be called before completion or each ad gets whatever value
     * is current then.
     */
    public void loadAd(int adCount){
        HashMap<String,Object> extra = new HashMap<>();
        extra.put("ad_count",adCount);
        loadAdDataFromServer(extra);

    }

    @Override
    protected void loadAdDataComplete(List<ZjDspAdItemData> adItemList) {
        List<ZjDspFeedAd> feedAdList = new ArrayList<>();
        for (ZjDspAdItemData itemData : adItemList) {
            ZjDspFeedAd feedAd = new ZjDspFeedAd(getActivity(),zjPlaceId, placeId);
            feedAd.setAdItem(itemData);
            feedAd.setAdSize(adSize);
            feedAdList.add(feedAd);
        }
        // An empty item list still reaches onFeedAdLoaded as an empty list; with no listener, the
        // built ads are dropped.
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
