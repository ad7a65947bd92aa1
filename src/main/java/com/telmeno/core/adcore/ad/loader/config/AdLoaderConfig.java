/*
 * Process-wide singleton with settings the loaders share: the bidding mode, fixed at S2S, and two
 * flags for bidding requests that are false by default.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 加载器共用的设置
 */
public class AdLoaderConfig {
    /** 竞价方式：服务端竞价（S2S），出价由服务端向广告平台取得 */
    public static final int BIDDING_MODE_S2S = 1;

    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();

    /**
     * Final, so getBiddingMode always returns BIDDING_MODE_S2S.
     */
    private final int biddingMode = BIDDING_MODE_S2S;
    /** 不把出价填进穿山甲竞价得到的广告数据 */
    private boolean ecpmSkipped;
    /** 穿山甲请求带上主代码位和加载序号 */
    private boolean primeRitEnabled;

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public int getBiddingMode() {
        return biddingMode;
    }

    public boolean isEcpmSkipped() {
        return ecpmSkipped;
    }

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }
}
