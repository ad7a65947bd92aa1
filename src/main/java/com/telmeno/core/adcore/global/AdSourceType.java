/*
 * Ad kinds with fixed int codes 1 to 5 that getType() returns; for example, FEED gives 4.
 */
package com.telmeno.core.adcore.global;

/**
 * 广告类型
 */
public enum AdSourceType {
    SPLASH(1),
    REWARD_VIDEO(2),
    INTERACTION(3),
    FEED(4),
    FULL_VIDEO(5);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
