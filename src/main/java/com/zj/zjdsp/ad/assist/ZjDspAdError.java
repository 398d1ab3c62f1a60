/*
 * An immutable code and message pair reported to ad listeners. The constructor is private, so
 * instances come only from create, such as the fixed ones in ZjDspAdErrorTypes.
 */
package com.zj.zjdsp.ad.assist;

public class ZjDspAdError {
    private final int errorCode;
    private final String errorMsg;

    private ZjDspAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static ZjDspAdError create(int errorCode, String errorMsg) {
        return new ZjDspAdError(errorCode, errorMsg);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
