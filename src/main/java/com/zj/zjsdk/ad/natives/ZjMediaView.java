/*
 * A FrameLayout that hosts native ad media. On construction it inserts the container from a
 * MediaViewContainer, then redirects child adds, removals and layout updates into that inner
 * container. A child whose class name equals the adapter's description is handled by this view
 * itself, so it sits beside the inner container rather than inside it.
 */
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zj.zjsdk.base.nativead.NativeAdLayoutBase;
import com.zj.zjsdk.feedfullvideo.MediaViewContainer;

public class ZjMediaView extends FrameLayout {


    private NativeAdLayoutBase mediaViewAdapter;
    private ViewGroup container;
    /**
     * Kept so that initContainer, which runs after the super constructor, can build the
     * MediaViewContainer.
     */
    private Context cacheContext;

    /**
     * Every constructor, in code or by XML inflation, builds the inner container.
     */
    public ZjMediaView(Context context) {
        super(context);
        cacheContext = context;
        initContainer();
    }
    public ZjMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cacheContext = context;
        initContainer();
    }

    public ZjMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cacheContext = context;
        initContainer();
    }

    public ZjMediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        cacheContext = context;
        initContainer();
    }

    private void initContainer() {
      mediaViewAdapter = new MediaViewContainer(cacheContext);
      container = mediaViewAdapter.getContainer();
      // super.addView bypasses the redirect below and places the inner container directly in this
      // view.
      super.addView(container, mediaViewAdapter.getLayoutParams());
    }

    /**
     * Compares the exact runtime class name, so a subclass of the matching class is redirected
     * like any other view.
     */
    private boolean isContentClass(View view) {
        String cls = view.getClass().getName();
      return  (cls.equals(mediaViewAdapter.getDescription()));
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if(isContentClass(child)) {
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
    if(isContentClass(view)){
        super.removeView(view);
        return;
    }
        if(container != null) container.removeView(view);
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        if(isContentClass(view)){
        super.updateViewLayout(view, params);
        }else{
            if(container != null) container.updateViewLayout(view, params);
        }
    }
}
