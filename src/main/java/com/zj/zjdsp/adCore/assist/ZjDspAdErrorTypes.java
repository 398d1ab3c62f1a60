/*
 * Shared error constants with codes 60001 to 60003; each is a single instance, so listeners
 * receive the same object every time.
 */
package com.zj.zjdsp.adCore.assist;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspAdErrorTypes {
    /// SDK 未初始化
    ZjDspAdError Error_SDK_UN_INIT = ZjDspAdError.create(60001, "SDK未初始化");
    /// 无广告数据
    ZjDspAdError Error_SDK_NO_DATA = ZjDspAdError.create(60002, "无广告数据");
    /// 网络错误
    ZjDspAdError Error_SDK_NET = ZjDspAdError.create(60003, "网络错误");
}
