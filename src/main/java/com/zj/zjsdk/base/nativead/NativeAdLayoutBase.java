/*
 * Native-ad layout hook whose defaults are an empty description, no container view, and
 * FrameLayout params that fill the parent's width and wrap the content height.
 */
package com.zj.zjsdk.base.nativead;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class NativeAdLayoutBase {
    protected Context context;

    public NativeAdLayoutBase(Context context){
        this.context = context;
    }

    public String getDescription(){
        return "";
    }

    public ViewGroup getContainer(){
        return  null;
    }

    public ViewGroup.LayoutParams getLayoutParams(){
        return   new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
