/*
 * Keeps one process-wide map from ad id to statistics bean, backed by a ConcurrentHashMap so
 * several threads can read and write it.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 按广告 id 缓存已展示广告的统计数据
 */
public class StatisticsAdCache {
    private static final StatisticsAdCache INSTANCE = new StatisticsAdCache();
    private final ConcurrentHashMap<String, StatisticsAdBean> beans = new ConcurrentHashMap<>();

    public static StatisticsAdCache getInstance() {
        return INSTANCE;
    }

    public void put(String adId, StatisticsAdBean bean) {
        // ConcurrentHashMap rejects null keys and values, so a null adId or bean throws
        // NullPointerException; a repeated adId replaces the earlier bean.
        beans.put(adId, bean);
    }

    public StatisticsAdBean getAdBean(String adId) {
        // Null is checked here because ConcurrentHashMap.get throws on a null key; an unknown id
        // also yields null.
        return adId == null ? null : beans.get(adId);
    }
}
