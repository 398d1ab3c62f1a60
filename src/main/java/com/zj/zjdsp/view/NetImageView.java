/*
 * An ImageView that loads its picture from a URL by passing itself and the URL to
 * ImageUtils.loadImage; the constructors only pass their arguments on.
 */
package com.zj.zjdsp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zj.zjdsp.core.utils.ImageUtils;

/// 网络图片
public class NetImageView extends ImageView {

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURL(String url) {
        ImageUtils.loadImage(this, url);
    }
}
