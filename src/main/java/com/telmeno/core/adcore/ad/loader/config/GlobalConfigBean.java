/*
 * Plain data holder for the global ad config; adFrequencyConfig is null when absent.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 服务器下发的全局广告配置
 */
public class GlobalConfigBean {
    /** 广告频次控制 */
    public AdFrequencyConfig adFrequencyConfig;

    public static class AdFrequencyConfig {
        /** 1 为开启 */
        public int enableFlag;
    }
}
