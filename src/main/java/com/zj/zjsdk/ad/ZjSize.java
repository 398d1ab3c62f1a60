/*
 * An immutable width and height in pixels, set once by the constructor and read through the two
 * getters.
 */
package com.zj.zjsdk.ad;

/** An ad's size in pixels. */
public class ZjSize {
    private final int width;
    private final int height;

    public ZjSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
