package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import org.json.JSONObject;

/// 广告 layout: kept as its own part of the item; no field of it is read yet
public class ZjDspAdLayoutData extends ZjDspModel implements Serializable {

    ZjDspAdLayoutData(JSONObject jsonData) {
    }
}
