/** Stand-in for the Baidu ad SDK's NativeErrorCode (stubs/, not the real SDK): why a feed load failed. */
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    NO_AD
}
