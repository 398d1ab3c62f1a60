/*
 * Video part of an ad item; duration is read with a default of 0 when the field is absent.
 */
package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import org.json.JSONObject;

/// 广告视频 (video)
public class ZjDspAdVideoData extends ZjDspModel implements Serializable {
    public int duration;        //时长(秒)

    ZjDspAdVideoData(JSONObject jsonData) {
        duration = getIntFrom(jsonData, "duration", 0);
    }
}
