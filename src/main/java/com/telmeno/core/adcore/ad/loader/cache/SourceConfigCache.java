/*
 * Holds ad source ID configs in one static map shared across the process.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告源 ID 配置缓存，键为广告源类型
 */
public class SourceConfigCache {
    private static final Map<String, AdSourceIDConfig> configs = new HashMap<>();

    public static Map<String, AdSourceIDConfig> getConfigs() {
        // Returns a new map, so callers can't add or remove entries; the config objects inside are
        // shared.
        return new HashMap<>(configs);
    }
}
