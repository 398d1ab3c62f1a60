package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import org.json.JSONObject;

/// 广告 card_info: kept as its own part of the item; no field of it is read yet
public class ZjDspAdCardData extends ZjDspModel implements Serializable {

    ZjDspAdCardData(JSONObject jsonData) {
    }
}
