/*
 * Supplies a MediaView as the container view for a native ad layout, filling its parent and
 * centred. NativeAdDataWrapper.bindMediaView casts this container back to MediaView.
 */
package com.zj.zjsdk.feedfullvideo;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.MediaView;
import com.zj.zjsdk.base.nativead.NativeAdLayoutBase;

public final class MediaViewContainer extends NativeAdLayoutBase {

    private MediaView mediaView;

    public MediaViewContainer(Context context) {
        super(context);
        // Created once per container and returned by every getContainer call.
        mediaView = new MediaView(context);
    }

    @Override
    public final String getDescription() {
        return MediaView.class.getSimpleName();
    }

    @Override
    public final ViewGroup getContainer() {
        return mediaView;
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

}
