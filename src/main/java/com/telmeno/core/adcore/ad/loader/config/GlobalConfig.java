/*
 * Static holders for the share setting; shareEnabled defaults to false and shareRatio to null, so
 * callers must handle a missing ratio.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 服务器下发的全局配置里的分成设置；没有下发时不分成
 */
public class GlobalConfig {
    private static boolean shareEnabled;
    private static Double shareRatio;

    public static boolean isShareEnabled() {
        return shareEnabled;
    }

    public static Double getShareRatio() {
        return shareRatio;
    }
}
