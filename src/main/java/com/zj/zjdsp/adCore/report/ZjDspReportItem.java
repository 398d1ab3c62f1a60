package com.zj.zjdsp.adCore.report;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

/** One event of one ad item, with the time it happened. */
public class ZjDspReportItem {
    final ZjDspAdItemData itemData;
    final String event;
    final String remarks;
    final long time = System.currentTimeMillis();

    public ZjDspReportItem(ZjDspAdItemData itemData, String event, String remarks) {
        this.itemData = itemData;
        this.event = event;
        this.remarks = remarks;
    }
}
