/*
 * Hands out one ZjDspAppDownloadHandle per apk url, so views showing the same app share its
 * download state. Access is synchronized on the class.
 */
package com.zj.zjdsp.adCore.assist.adApp;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import java.util.HashMap;
import java.util.Map;

/// 每个 apk 地址一个下载 handle, 供多个广告 view 共用
public class ZjDspAppDownloadHandleManager {
    private static final Map<String, ZjDspAppDownloadHandle> handles = new HashMap<>();

    public static synchronized ZjDspAppDownloadHandle getDownloadHandle(ZjDspAdItemData itemData) {
        ZjDspAppDownloadHandle handle = handles.get(itemData.adAction.apk_url);
        if (handle == null) {
            handle = new ZjDspAppDownloadHandle(itemData);
            handles.put(itemData.adAction.apk_url, handle);
        }
        return handle;
    }

    /**
     * Removes the handle for the item's url; the next request builds a fresh one.
     */
    public static synchronized void delDownloadHandle(ZjDspAdItemData itemData) {
        handles.remove(itemData.adAction.apk_url);
    }
}
