// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the size asked for an express ad, in dp.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    private final int width;

    // the stand-in's express view always wraps its height
    public ADSize(int width, int height) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
