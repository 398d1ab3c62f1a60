/** Stand-in for the Baidu ad SDK's FeedNativeView (stubs/, not the real SDK): a frame that shows a feed ad as a plain solid view. */
package com.baidu.mobads.component;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.XAdNativeResponse;

import standin.StandIn;

public class FeedNativeView extends FrameLayout {
    public FeedNativeView(Context context) {
        super(context);
    }

    /**
     * Shows the ad's plain solid view (the response's toString() is its ad id). A click on it is passed to the
     * nearest enclosing view with a click listener: the view registered with registerViewForInteraction.
     */
    public void setAdData(XAdNativeResponse response) {
        removeAllViews();
        TextView view = StandIn.adView(getContext(), "BD", String.valueOf(response), null);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
                    if (((View) p).hasOnClickListeners()) {
                        ((View) p).performClick();
                        return;
                    }
                }
            }
        });
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
