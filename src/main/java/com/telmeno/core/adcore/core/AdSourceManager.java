/*
 * Keeps a process-wide registry that maps each ad platform's class simple name to its AdSource;
 * AdWorker looks sources up by the platform name in each position config item. init() fills the
 * registry from AdConfig, and register adds or replaces entries. register, getSource and
 * getAdSourceNames synchronize on the singleton, so registration and lookup may come from
 * different threads.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.kuaishoucore.KuaishouSource;
import com.telmeno.core.sigmobcore.SigmobSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 已登记的广告平台。平台的类型名不能互相区分，所以按平台的类名登记，
 * 广告位配置里的广告源平台名即这个类名。
 */
public class AdSourceManager {
    private static final AdSourceManager INSTANCE = new AdSourceManager();

    /**
     * A LinkedHashMap keeps registration order, which getAdSourceNames returns.
     */
    private final Map<String, AdSource> sources = new LinkedHashMap<>();

    private AdSourceManager() {
    }

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    /** 登记初始化参数里给了 id 的平台 */
    void init() {
        // The ids come from AdConfig, so init must run after AdConfig holds the init params; a
        // null id skips that source.
        AdConfig config = AdConfig.getInstance();
        if (config.getBaiduAppSid() != null) {
            register(new BaiduSource());
        }
        if (config.getSigmobAppId() != null) {
            register(new SigmobSource(config.getSigmobAppId(), config.getSigmobAppKey()));
        }
        // 初始化参数里没有穿山甲、快手、广点通的 id，总是登记
        register(new CSJSource());
        register(new KuaishouSource());
        register(new GDTSource(null));
    }

    public synchronized void register(AdSource source) {
        // Keyed by simple class name, so registering a second instance of the same class replaces
        // the first.
        sources.put(source.getClass().getSimpleName(), source);
    }

    public synchronized AdSource getSource(String name) {
        // A null or unregistered name yields null, and AdWorker skips that config item.
        return name != null ? sources.get(name) : null;
    }

    public synchronized List<String> getAdSourceNames() {
        // Returns a copy of the names, so callers may iterate it while other threads register.
        return new ArrayList<>(sources.keySet());
    }
}
