/*
 * Picks a click handler from the item's action type: "App" gives an app handler, "H5" gives an H5
 * handler. A null adAction or any other type returns null, so callers must check the result before
 * use.
 */
package com.zj.zjdsp.adCore.assist;

import com.zj.zjdsp.adCore.assist.adApp.ZjDspAdAppHandler;
import com.zj.zjdsp.adCore.assist.adH5.ZjDspAdH5Handler;
import com.zj.zjdsp.adCore.model.ZjDspAdActionData;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

/// Handler创建管理
public class ZjDspAdHandlerManager {

    public static ZjDspAdHandler createHandel(ZjDspAdItemData itemData) {
        if (itemData.adAction == null) return null;
        if (ZjDspAdActionData.Action_App.equals(itemData.adAction.type))
        {
            return new ZjDspAdAppHandler(itemData);
        }
        else if (ZjDspAdActionData.Action_H5.equals(itemData.adAction.type))
        {
            return new ZjDspAdH5Handler(itemData);
        }
        return null;
    }
}
