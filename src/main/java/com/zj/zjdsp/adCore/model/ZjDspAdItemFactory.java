package com.zj.zjdsp.adCore.model;

import com.zj.zjdsp.adCore.ZjDspAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/// adload 返回数据 → 广告单元
public class ZjDspAdItemFactory {

    /**
     * The items of an ad load's data ({"items": [...]}), each tagged with the request's ids. The
     * trade id is the item's own, else the data's; the first one becomes the ad's tradeId.
     */
    public static List<ZjDspAdItemData> loadItems(ZjDspAd ad, JSONObject data, String placeId, String adType) {
        List<ZjDspAdItemData> list = new ArrayList<>();
        JSONArray items = data == null ? null : data.optJSONArray("items");
        if (items == null) return list;
        for (int i = 0; i < items.length(); i++) {
            JSONObject json = items.optJSONObject(i);
            if (json == null) continue;
            ZjDspAdItemData item = new ZjDspAdItemData(json);
            item.trade_id = json.optString("trade_id", data.optString("trade_id", null));
            item.zjad_id = ad.zjPlaceId;
            item.ad_id = placeId;
            item.ad_type = adType;
            list.add(item);
        }
        if (!list.isEmpty()) ad.tradeId = list.get(0).trade_id;
        return list;
    }
}
