package com.zj.zjnews;

/**
 * The news screens' ad ids, set by ZjNewsAd (fragment) or ZjNewsFragmentActivity (its extras) and read
 * by the fragments and ZjNewItemActivity.
 */
public class ZjNewsAdIds {
    /** interstitial id */
    public static String interstitialId;
    /** native express (feed) id */
    public static String nativeExpressId;
    /** banner id */
    public static String bannerId;
    /** app id */
    public static String appId;
}
