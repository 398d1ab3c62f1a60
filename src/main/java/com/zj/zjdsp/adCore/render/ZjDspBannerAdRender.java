/*
 * Builds a banner ad view and handles clicks on it. render inflates the banner layout, loads the
 * item's image and routes clicks on the image and close button back to this object. show then
 * attaches the view to a caller's container, tells the listener and reports a show event. render
 * has to run before show, or show does nothing. Closing detaches the view, reports a close event
 * and tells the listener the banner was dismissed.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.ZjDspBannerAdListener;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;
import com.zj.zjdsp.view.NetImageView;

import java.lang.ref.WeakReference;

public class ZjDspBannerAdRender extends ZjDspAdRender {
    ZjDspBannerAdListener adListener;
    NetImageView imageView;

    public ZjDspBannerAdRender(ZjDspAdItemData itemData, WeakReference<Activity> activity, ZjDspBannerAdListener adbannerListener) {
        super(itemData, activity);
        this.adListener = adbannerListener;
    }

    @Override
    public void render(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent means the root's layout params are only applied once show
        // adds the view to a container.
        adView = inflater.inflate(R.layout.zj_dsp_ad_banner_view,null);
        imageView = adView.findViewById(R.id.zj_image_ad);
        imageView.setImageURL(adItemData.image);
        imageView.setOnClickListener(this);
        adView.findViewById(R.id.zj_button_close).setOnClickListener(this);
    }

    @Override
    public void adStateChanged(String stateMsg) {

    }

    public void show(ViewGroup viewGroup) {
        // A show before render leaves adView null, so nothing is added, no listener call is made
        // and nothing is reported.
        if(adView!=null) {
            viewGroup.addView(adView);
            if(adListener!=null)
                adListener.onBannerAdShow();
            ZjDspReport.eventReport(adItemData,ZjDspReport.Event_Show);
        }
    }

    @Override
    public void onClick(View v) {
        // The click action runs before the listener is told. The close button takes the banner
        // out of its container.
        if(v.getId()==R.id.zj_image_ad) {
            executeClickAction();
            if(adListener!=null)
                adListener.onBannerAdClicked();
        }else if(v.getId()==R.id.zj_button_close) {
            // If the banner was never attached or is already gone, removal is skipped, but the
            // close is still reported and the listener is still told.
            if(adView.getParent() instanceof ViewGroup)
                ((ViewGroup) adView.getParent()).removeView(adView);
            ZjDspReport.eventReport(adItemData,ZjDspReport.EVENT_Close);
            if(adListener!=null)
                adListener.onBannerAdDismissed();
        }
    }
}
