/*
 * Opens an ad's landing page through an ACTION_VIEW intent in whatever app handles the URL, and
 * reports either the open or its failure.
 */
package com.zj.zjdsp.adCore.assist.adH5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zj.zjdsp.adCore.assist.ZjDspActivityManager;
import com.zj.zjdsp.adCore.assist.ZjDspAdHandler;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;
import com.zj.zjdsp.core.config.SdkConfig;

/// H5 跳转: 用浏览器打开 adAction.page
public class ZjDspAdH5Handler extends ZjDspAdHandler {

    public ZjDspAdH5Handler(ZjDspAdItemData itemData) {
        super(itemData);
    }

    @Override
    public String getState() {
        // The button text is the state set elsewhere, or the default view-details label when none
        // is set.
        return state == null ? "查看详情" : state;
    }

    @Override
    public void clickAction() {
        clickAction(ZjDspActivityManager.getInstance().getCurrentActivity());
    }

    @Override
    public void clickAction(Activity activity) {
        String page = adItemData.adAction.page;
        // Falls back to the SDK's application context when there is no activity. A non-activity
        // context needs FLAG_ACTIVITY_NEW_TASK to start an activity, hence the flag below.
        Context context = activity != null ? activity : SdkConfig.context;
        if (TextUtils.isEmpty(page) || context == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page));
            if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_PAGE_OPEN, page);
        } catch (Exception e) {
            ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_PAGE_OPEN_FAIL, e.toString());
        }
    }
}
