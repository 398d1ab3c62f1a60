package com.zj.zjnews;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The load-more footer at the end of a news list.
 */
public class LoadMoreFooter extends TextView {
    public LoadMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("加载中…");
    }
}
