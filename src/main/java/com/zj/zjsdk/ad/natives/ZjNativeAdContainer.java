/*
 * A FrameLayout that wraps native ad content. When inflated from XML, it inserts the container
 * from a NativeContainerHolder and redirects child adds, removals and layout updates into it.
 * Children that are NativeAdContainer instances stay on this view itself instead.
 */
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.zj.zjsdk.base.nativead.NativeAdContainerBase;
import com.zj.zjsdk.feedfullvideo.NativeContainerHolder;

public class ZjNativeAdContainer extends FrameLayout {

    private NativeAdContainerBase containerAdapter;
    private ViewGroup container;
    private Context cacheContext;

    /**
     * Only the (Context, AttributeSet) constructor builds the inner container. With the other
     * constructors container stays null, and the null checks below make the redirected calls do
     * nothing.
     */
    public ZjNativeAdContainer(Context context) {
        super(context);
    }
    public ZjNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        cacheContext = context;
        initContainer();
    }

    public ZjNativeAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZjNativeAdContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initContainer() {
        containerAdapter = new NativeContainerHolder(cacheContext);
      container= containerAdapter.getContainer();
      // super.addView places the inner container directly in this view and bypasses the redirect
      // in addView.
      super.addView(container, containerAdapter.getLayoutParams());
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // instanceof also matches subclasses of NativeAdContainer.
        if(child instanceof NativeAdContainer) {
            super.addView(child, params);
            return;
        }
        if(container != null) container.addView(child, params);
    }

    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        if(view instanceof NativeAdContainer){
            super.removeView(view);
            return;
        }
        if(container != null) container.removeView(view);
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        // Layout changes follow the same split as addView, so each view is updated in the parent
        // that holds it.
        if(view instanceof NativeAdContainer){
            super.updateViewLayout(view, params);
        }else{
            if(container != null) container.updateViewLayout(view, params);
        }
    }
}
