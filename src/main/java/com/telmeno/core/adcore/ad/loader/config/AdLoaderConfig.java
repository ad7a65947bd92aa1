package com.telmeno.core.adcore.ad.loader.config;

/**
 * 加载器的全局开关
 */
public class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();

    /** 不把出价填进穿山甲竞价得到的广告数据 */
    private boolean ecpmSkipped;
    /** 穿山甲请求带上主代码位和加载序号 */
    private boolean primeRitEnabled;

    private AdLoaderConfig() {
    }

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEcpmSkipped() {
        return ecpmSkipped;
    }

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }
}
