/*
 * Base class for the click handler of one ad item. It holds the item data and a display state
 * string, and tells an optional HandlerCallbacks listener whenever setState changes that string.
 * Subclasses supply getState and both click actions.
 */
package com.zj.zjdsp.adCore.assist;

import android.app.Activity;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

public abstract class ZjDspAdHandler {
    //广告数据
    protected ZjDspAdItemData adItemData;
    //广告状态
    protected String state;

    public ZjDspAdHandler(ZjDspAdItemData itemData) {
        adItemData = itemData;
    }

    public interface HandlerCallbacks {
        //可以对 Handler 的 State 的改变做出一些界面改变
        void adStateChanged(String state);
    }

    //Handler 其他状态 回调
    public HandlerCallbacks adHandlerCallbacks;

    public ZjDspAdHandler(ZjDspAdItemData itemData, HandlerCallbacks callback) {
        this(itemData);
        adHandlerCallbacks = callback;
    }
    
    //状态相关
    public abstract String getState();
    protected void setState(String state) {
        // Setting an equal state is ignored, so adStateChanged fires only on a real change; the
        // argument must be non-null, because equals is called on it.
        if (!state.equals(this.state)) {
            this.state = state;
            if (adHandlerCallbacks != null) {
                adHandlerCallbacks.adStateChanged(state);
            }
        }
    }

    //点击相关
    public abstract void clickAction();
    public abstract void clickAction(Activity activity);
}
