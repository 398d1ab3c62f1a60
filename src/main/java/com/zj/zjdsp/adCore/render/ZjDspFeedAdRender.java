/*
 * Renders a feed item for ZjDspFeedAd and ZjDspFeedFullVideoAd. render inflates the view, applies
 * the size, wires image and close clicks to onClick and listens for attachment. The first attach
 * reports the show, and later attaches do not. An image click reports and runs the click action; a
 * close click detaches the view and reports the close.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;
import com.zj.zjdsp.view.NetImageView;

import java.lang.ref.WeakReference;

/**
 * A feed item's view (image and title, at the given size) for the caller to place: shown when it
 * is first attached to a window; its close button, when closable, takes it out again.
 */
public class ZjDspFeedAdRender extends ZjDspAdRender implements View.OnAttachStateChangeListener {

    public interface FeedRenderListener {
        void onAdShow(View view);

        void onAdClicked(View view);

        void onAdClosed(View view);
    }

    FeedRenderListener renderListener;
    ZjDspSize adSize;
    boolean closable;
    /**
     * Set on the first attach, so re-attaching, e.g. when scrolled back into a list, does not
     * count a second show.
     */
    boolean shown;

    public ZjDspFeedAdRender(ZjDspAdItemData itemData, WeakReference<Activity> activity, ZjDspSize adSize, boolean closable, FeedRenderListener renderListener) {
        super(itemData, activity);
        this.adSize = adSize;
        this.closable = closable;
        this.renderListener = renderListener;
    }

    @Override
    public void render(Context context) {
        adView = LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_feed_view, null);
        // A size of 0 or no size falls back. For example, new ZjDspSize(600, 0) gives 600 px wide
        // and wrap-content high, and null fills the parent's width.
        int width = adSize != null && adSize.width > 0 ? adSize.width : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = adSize != null && adSize.height > 0 ? adSize.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        NetImageView imageView = adView.findViewById(R.id.zj_image_ad);
        imageView.setImageURL(adItemData.image);
        imageView.setOnClickListener(this);
        ((TextView) adView.findViewById(R.id.zj_text_title)).setText(adItemData.title);
        View closeButton = adView.findViewById(R.id.zj_button_close);
        // The listener is set even when the button is hidden, since a gone view receives no clicks
        // anyway.
        closeButton.setVisibility(closable ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(this);
        adView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (shown) return;
        shown = true;
        ZjDspReport.eventReport(adItemData, ZjDspReport.Event_Show);
        if (renderListener != null) renderListener.onAdShow(adView);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zj_image_ad) {
            executeClickAction();
            if (renderListener != null) renderListener.onAdClicked(adView);
        } else if (v.getId() == R.id.zj_button_close) {
            // The view is removed from whatever parent it has; one not in a ViewGroup is only
            // reported closed.
            if (adView.getParent() instanceof ViewGroup) ((ViewGroup) adView.getParent()).removeView(adView);
            ZjDspReport.eventReport(adItemData, ZjDspReport.EVENT_Close);
            if (renderListener != null) renderListener.onAdClosed(adView);
        }
    }
}
