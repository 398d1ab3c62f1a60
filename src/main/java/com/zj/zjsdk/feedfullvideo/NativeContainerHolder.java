/*
 * Supplies the NativeAdContainer into which NativeAdDataWrapper.bindAdToView binds the ad, sized
 * to fill its parent.
 */
package com.zj.zjsdk.feedfullvideo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.zj.zjsdk.base.nativead.NativeAdContainerBase;

public final class NativeContainerHolder extends NativeAdContainerBase {

    private NativeAdContainer containerView;

    public NativeContainerHolder(Context context) {
        super(context);
        containerView = new NativeAdContainer(context);
    }


    @Override
    public final ViewGroup getContainer() {
        return containerView;
    }


    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        // RelativeLayout's MATCH_PARENT is the constant inherited from ViewGroup.LayoutParams, so
        // both dimensions fill the parent. The object returned is a FrameLayout.LayoutParams.
        return new FrameLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
    }

}
