package com.zj.zjnews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of a news row, filled from its url by x.image().bind.
 */
public class ZJNetImageViewCorner extends ImageView {
    public ZJNetImageViewCorner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
