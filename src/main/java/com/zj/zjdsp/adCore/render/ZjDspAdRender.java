/*
 * Base of the item renders. The constructor picks a handler for the item through
 * ZjDspAdHandlerManager and registers itself for its state callbacks. Subclasses build adView in
 * render. A click goes through executeClickAction, which reports it and then runs the handler.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.adCore.assist.ZjDspAdHandler;
import com.zj.zjdsp.adCore.assist.ZjDspAdHandlerManager;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;
import com.zj.zjdsp.view.NetImageView;

import java.lang.ref.WeakReference;

/**
 * Builds one ad item's view (render) and runs its click action through the handler its
 * click_action names (H5 or App).
 */
public abstract class ZjDspAdRender implements View.OnClickListener, ZjDspAdHandler.HandlerCallbacks {
    protected ZjDspAdItemData adItemData;
    protected WeakReference<Activity> activityReference;
    protected View adView;
    protected ZjDspAdHandler adHandler;

    public ZjDspAdRender(ZjDspAdItemData itemData, WeakReference<Activity> activity) {
        adItemData = itemData;
        activityReference = activity;
        // May be null; clicks are then still reported but nothing is opened.
        adHandler = ZjDspAdHandlerManager.createHandel(itemData);
        if (adHandler != null) adHandler.adHandlerCallbacks = this;
    }

    public View getAdView() {
        return adView;
    }

    public abstract void render(Context context);

    /** The full-screen ad view (image, title, close button) of the interstitial and reward renders; gives the close button. */
    protected TextView renderFullView(Context context) {
        // Inflated without a parent; the caller adds adView to its container.
        adView = LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_full_view, null);
        NetImageView imageView = adView.findViewById(R.id.zj_image_ad);
        imageView.setImageURL(adItemData.image);
        imageView.setOnClickListener(this);
        ((TextView) adView.findViewById(R.id.zj_text_title)).setText(adItemData.title);
        TextView closeButton = adView.findViewById(R.id.zj_button_close);
        closeButton.setOnClickListener(this);
        return closeButton;
    }

    /**
     * Ignored by default; a subclass overrides it to reflect the handler's state.
     */
    @Override
    public void adStateChanged(String state) {
    }

    protected void executeClickAction() {
        ZjDspReport.eventReport(adItemData, ZjDspReport.Event_Click);
        if (adHandler == null) return;
        // Prefers the ad's own activity. Once it is gone the handler's no-argument form runs, e.g.
        // the H5 handler then uses the current activity.
        Activity activity = activityReference == null ? null : activityReference.get();
        if (activity != null) adHandler.clickAction(activity);
        else adHandler.clickAction();
    }
}
