/*
 * Builds and posts one ad event. It copies the base request parameters and adds the event,
 * remarks, time and token, plus the item's ids when an item is present. The result is posted to
 * URL_adEvent. run just calls report, so the same work can run on another thread or be called
 * directly.
 */
package com.zj.zjdsp.adCore.report;

import com.zj.zjdsp.core.config.SdkConfig;
import com.zj.zjdsp.net.task.NetConfig;
import com.zj.zjdsp.net.task.NetRequest;
import com.zj.zjdsp.net.task.NetRequestBaseParams;

import java.util.HashMap;
import java.util.Map;

/** Posts one event to the events endpoint; the answer is not read. */
public class ZjDspReportRunnable implements Runnable {
    private final ZjDspReportItem reportItem;

    public ZjDspReportRunnable(ZjDspReportItem reportItem) {
        this.reportItem = reportItem;
    }

    @Override
    public void run() {
        report();
    }

    public void report() {
        // The added keys go into a copy, not into the map that getParams returned.
        Map<String, String> params = new HashMap<>(NetRequestBaseParams.INSTANCE.getParams());
        put(params, "event", reportItem.event);
        put(params, "remarks", reportItem.remarks);
        put(params, "time", String.valueOf(reportItem.time));
        put(params, "token", SdkConfig.token);
        if (reportItem.itemData != null) {
            put(params, "trade_id", reportItem.itemData.trade_id);
            put(params, "zjad_id", reportItem.itemData.zjad_id);
            put(params, "ad_id", reportItem.itemData.ad_id);
            put(params, "ad_type", reportItem.itemData.ad_type);
            put(params, "ad_item_id", reportItem.itemData.ad_item_id);
        }
        new NetRequest(null).post(NetConfig.URL_adEvent, params);
    }

    private static void put(Map<String, String> params, String key, String value) {
        // Null values are skipped, so an unset token or id leaves its key out. Empty strings are
        // still sent, unlike in NetRequestBaseParams.put.
        if (value != null) params.put(key, value);
    }
}
