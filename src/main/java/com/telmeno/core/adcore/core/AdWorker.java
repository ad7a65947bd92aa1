/*
 * Drives one load-and-show cycle for one ad position, identified by request.getAdProductId().
 * load() first tries a preloaded loader when the params allow cache. Failing that, it uses a
 * config from the static CONFIG_CACHE, or else one fetched through AdConfigClient. With a config,
 * loadSources builds one loader per usable item and lets AdLoaderStratifyGroup pick the winner,
 * which is kept in loadedLoader for show(), getAdData() and the track methods. The loading flag
 * blocks overlapping loads until onLoaded or onFailed clears it, and destroy() releases the loaded
 * ad and drops the listener.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdConfigClient;
import unnamed.AdPreloadManager;

/**
 * 一个广告位的一次加载和展示。
 * <p>
 * 参数要求用缓存时先取预加载好的广告；否则先取广告位配置（取过的用缓存），再按配置里的广告源顺序，经各平台的工厂创建加载器并加载，
 * 失败换下一个；结果和展示过程中的事件交给监听。
 */
public class AdWorker {
    /** 已取得的广告位配置，键为广告位 id */
    private static final Map<String, PositionConfigBean> CONFIG_CACHE = new ConcurrentHashMap<>();

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    /**
     * Not final: setListener replaces it and destroy() nulls it, so every callback site checks it
     * for null.
     */
    private IAdListener listener;
    /**
     * Replaced by a new group on each loadSources call.
     */
    private AdLoaderStratifyGroup group;
    private AdLoader loadedLoader;
    /**
     * Set by load() and cleared only in onLoaded or onFailed.
     */
    private boolean loading;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        // A null params becomes a default AdWorkerParams whose cache flags are false, so load()
        // skips the preload step.
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
    }

    /** 设置监听 */
    public void setListener(IAdListener listener) {
        this.listener = listener;
    }

    /** 加载参数 */
    public AdWorkerParams getParams() {
        return params;
    }

    /** 加载 */
    public void load() {
        // A second load() while one is in progress is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        // Any previously loaded ad is destroyed before loading again, so a worker holds at most
        // one loaded ad.
        destroyLoadedAd();
        String positionId = request.getAdProductId();
        // The preload manager is consulted only when useCache or forceCache is true; either flag
        // is enough.
        AdLoader preloaded = params.isUseCache() || params.isForceCache() ? AdPreloadManager.getInstance().takeLoader(positionId) : null;
        if (preloaded != null) {
            // The loader returned by fromCache becomes the winner directly, skipping config lookup
            // and the group.
            onLoaded(preloaded.fromCache(listener, params));
            return;
        }
        // Once a non-empty config is fetched, it stays cached for the process lifetime; this class
        // never refreshes or removes it.
        PositionConfigBean cached = CONFIG_CACHE.get(positionId);
        if (cached != null) {
            loadSources(cached);
            return;
        }
        AdConfigClient.getInstance().requestConfig(positionId, data -> {
            PositionConfigBean config = JSON.parseObject(data.toString(), PositionConfigBean.class);
            // A null bean or an empty ad source list fails with a null message and is not cached,
            // so the next load() asks again.
            if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
                onFailed(null);
                return;
            }
            CONFIG_CACHE.put(positionId, config);
            loadSources(config);
        }, error -> onFailed(error.getMessage()));
    }

    private void loadSources(PositionConfigBean config) {
        // A new group per load, whose callback forwards the outcome back to this worker's onLoaded
        // or onFailed.
        group = new AdLoaderStratifyGroup(new AdLoaderStratifyGroup.Callback() {
            @Override
            public void onLoaded(AdLoader winner) {
                AdWorker.this.onLoaded(winner);
            }

            @Override
            public void onFailed(String message) {
                AdWorker.this.onFailed(message);
            }
        });
        // Items are handled in config order. An item whose platform is not registered, or whose
        // source returns no loader, is skipped.
        for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
            AdSource source = AdSourceManager.getInstance().getSource(item.getAdPlatform());
            if (source == null) {
                continue;
            }
            // Each loader gets its own LoaderListener wrapping the current listener. The listener
            // must exist before createAdLoader, so bind() can run only after the loader is made.
            AdLoaderStratifyGroup.LoaderListener loaderListener = new AdLoaderStratifyGroup.LoaderListener(listener);
            AdLoader loader = source.createAdLoader(context, item, loaderListener, params, request.getAdProductId());
            if (loader == null) {
                continue;
            }
            loaderListener.bind(loader);
            group.addLoader(loader, config, request);
        }
        group.load();
    }

    private void onLoaded(AdLoader winner) {
        // loading is cleared before the host is told, so the host may call load() again from
        // inside onAdLoaded.
        loading = false;
        loadedLoader = winner;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void onFailed(String message) {
        loading = false;
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    /** 展示已加载的广告 */
    public void show(Activity activity) {
        // Without a loaded ad, show() reports onAdShowFailed to the listener and returns.
        if (loadedLoader == null) {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        loadedLoader.show(activity);
    }

    /** 已加载的广告 */
    public AdLoader getLoadedAdLoader() {
        return loadedLoader;
    }

    /** 已加载的广告的信息，未加载时为 null */
    public AdInfo getAdData() {
        return loadedLoader != null ? loadedLoader.getAdData() : null;
    }

    /** 已加载的广告的信息（调试） */
    public String getAdInfo() {
        AdInfo info = getAdData();
        // Type, source type, position id and ecpm joined by single spaces; null when nothing is
        // loaded.
        return info != null ? info.getAdType() + " " + info.getSourceType() + " " + info.getPositionId() + " " + info.getEcpm() : null;
    }

    /** 统计：宿主取用了这个广告位的广告 */
    public void trackMGet() {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 统计：宿主准备展示这个广告位的广告 */
    public void trackMPrepare() {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The event properties carry the position id and whether an ad is loaded at the time of the
     * call; if building the JSON fails, the event is dropped.
     */
    private void track(String eventName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getAdProductId());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadedLoader != null);
        } catch (JSONException e) {
            return;
        }
        StatisticsController.getInstance(context).addEvent(eventName, properties);
    }

    /** 释放已加载的广告 */
    public void destroyLoadedAd() {
        // The reference is nulled after destroy, so show, getAdData and the track flag all see
        // nothing loaded.
        if (loadedLoader != null) {
            loadedLoader.destroy();
            loadedLoader = null;
        }
    }

    /** 销毁 */
    public void destroy() {
        destroyLoadedAd();
        // Clears the field, so onLoaded, onFailed and show no longer reach the host through it.
        listener = null;
    }

    /** 调试：显示已取得的广告位配置 */
    static String getCachedConfigs() {
        // Serialises the whole static cache, keyed by position id.
        return JSON.toJSONString(CONFIG_CACHE);
    }
}
