/*
 * Concrete AdLog that adds nothing, so it keeps the base JSON layout and the "ZjAd" type.
 */
package com.zj.zjsdk.event;

public final class PlainAdLog extends AdLog {
    public PlainAdLog(String adPlatform, String adPlatformId) {
        super(adPlatform, adPlatformId);
    }
}
