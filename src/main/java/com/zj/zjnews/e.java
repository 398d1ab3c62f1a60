package com.zj.zjnews;

/**
 * The news screens' ad ids, set by ZjNewsAd (fragment) or ZjNewsFragmentActivity (its extras) and read
 * by the fragments and ZjNewItemActivity.
 */
public class e {
    /** interstitial id */
    public static String a;
    /** native express (feed) id */
    public static String b;
    /** banner id */
    public static String c;
    /** app id */
    public static String d;
}
