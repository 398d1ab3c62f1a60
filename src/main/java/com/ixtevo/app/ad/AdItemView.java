/*
 * Displays one AdData row inflated from ad_item. setData() writes the name and button text into
 * the first two children of the layout's root, and only enabled rows get a click handler on the
 * button. A click passes ids above 10 to the AdClickListener. Other ids start the activity named
 * by className in this package, passing adId as the zj_adId extra.
 */
package com.ixtevo.app.ad;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtevo.app.R;

public class AdItemView extends ConstraintLayout {

    private ViewGroup rootView;
    private AdClickListener mListener;

    public AdItemView(Context context) {
        this(context, null);
    }

    public AdItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AdItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the returned group is this view, so child 0 is the inflated
        // layout's root.
        ViewGroup inflate = (ViewGroup) inflater.inflate(R.layout.ad_item, this, true);
        this.rootView = (ViewGroup) inflate.getChildAt(0);
    }

    /**
     * This is an overload taking AdClickListener, not View.OnClickListener. It only stores the
     * listener for the button handler and does not make the row itself clickable.
     */
    public void setOnClickListener(AdClickListener adClickListener) {
        this.mListener = adClickListener;
    }

    public void setData(AdData adData) {
        ((TextView) rootView.getChildAt(0)).setText(adData.name);
        ((TextView) rootView.getChildAt(1)).setText(adData.btnText);

        if (adData.isEnable) {
            rootView.getChildAt(1).setOnClickListener(v -> {
                // id 大于 10 的广告在当前页面展示，其余跳转到对应的页面
                if (adData.id > 10) {
                    if (mListener != null) {
                        mListener.onClick(adData);
                    }
                } else {
                    // className must be a fully qualified activity class name, and zj_adId is the
                    // key DemoContentVideoActivity reads.
                    Intent intent = new Intent()
                            .setComponent(new ComponentName(getContext().getPackageName(), adData.className))
                            .putExtra("zj_adId", adData.adId);
                    getContext().startActivity(intent);
                }
            });
        }
    }

    interface AdClickListener {
        void onClick(AdData adData);
    }
}
