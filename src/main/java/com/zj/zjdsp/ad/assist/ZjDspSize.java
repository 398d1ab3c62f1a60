package com.zj.zjdsp.ad.assist;

/** An ad view's size in pixels; 0 leaves that side to the container (full width, own height). */
public class ZjDspSize {
    public final int width;
    public final int height;

    public ZjDspSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
