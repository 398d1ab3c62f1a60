package com.zj.zjsdk.utils;

/**
 * 空对象
 *
 */
public final class EmptyHolder {
}
