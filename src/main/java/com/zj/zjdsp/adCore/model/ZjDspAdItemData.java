/*
 * One ad unit from the ad API, built from a JSON item. Top-level strings and the duration are read
 * leniently, and the nested card_info, video, click_action and layout objects become sub-models
 * only when present, otherwise staying null. Serializable.
 */
package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ZjDspAdItemData extends ZjDspModel implements Serializable {
    /**
     * trade_id, zjad_id, ad_id and ad_type are not read by the JSON constructor; they are null
     * after parsing.
     */
    public String trade_id;         // 广告请求id
    public String zjad_id;         // 广告位id
    public String ad_id;         // api请求的广告位
    public String ad_type;
    public String ad_item_id;       //广告单元id
    public String company_name;     //"公司名称",
    public String title;            //广告标题
    public String desc;             //广告描述
    public String logo;             //msg logo icon
    public String image;            //单图大图地址
    public String image_thumb;      //单图小图地址
    public int valid_duration;      //广告持续时间(不设置时为默认5秒)
    public ZjDspAdCardData adCard;          //广告card
    public ZjDspAdVideoData video;          //广告视频
    public ZjDspAdActionData adAction;
    public ZjDspAdLayoutData adLayout;

    public ZjDspAdItemData() {

    }

    ZjDspAdItemData(JSONObject jsonData) {
        ad_item_id = getStringFrom(jsonData, "ad_item_id");
        company_name = getStringFrom(jsonData, "company_name");
        title = getStringFrom(jsonData, "title");
        desc = getStringFrom(jsonData, "desc");
        logo = getStringFrom(jsonData, "logo");
        image = getStringFrom(jsonData, "image");
        image_thumb = getStringFrom(jsonData, "image_thumb");
        // A missing or unreadable valid_duration falls back to 5; for example an item without the
        // key gets 5.
        valid_duration = getIntFrom(jsonData, "valid_duration", 5);

        JSONObject card = getJSONObjectFrom(jsonData, "card_info");
        if (card != null) {
            adCard = new ZjDspAdCardData(card);
        }

        JSONObject video = getJSONObjectFrom(jsonData, "video");
        if (video != null) {
            this.video = new ZjDspAdVideoData(video);
        }
        // The JSON key "click_action" feeds adAction; when it is absent adAction stays null, and
        // ZjDspAdHandlerManager then returns no handler.
        JSONObject adAction = getJSONObjectFrom(jsonData, "click_action");
        if (adAction != null) {
            this.adAction = new ZjDspAdActionData(adAction);
        }
        JSONObject adLayout = getJSONObjectFrom(jsonData, "layout");
        if (adLayout != null) {
            this.adLayout = new ZjDspAdLayoutData(adLayout);
        }
    }
}
