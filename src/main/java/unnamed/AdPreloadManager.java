/*
 * Keeps at most one ready ad loader per scene id: it loads ads through an ad worker and caches the
 * loaded loader with its load time, so callers can fetch it until the cache timeout passes. loadAd
 * skips scenes that are already cached or in flight, allows five loads in flight at once and parks
 * extra requests in a pending queue. When a load finishes, whether it succeeds or fails, its
 * in-flight entry is cleared, the next pending request starts, and a sweep may reload expired
 * loaders.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloadManager {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so that the unlocked first check in getInstance never sees a half-built instance
     * from another thread.
     */
    private static volatile AdPreloadManager instance = null;

    // sceneId <> loader
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    // sceneId <> load time
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    // current requests. volatile
    private volatile Set<SceneAdRequest> requests = new HashSet<>();
    // read/write lock
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    // pending requests queue
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();
    // valid duration. 45 minutes by default.
    private static long cacheTimeout = TimeUnit.MINUTES.toMillis(45);
    // max scene requests
    private static final int MAX_SCENE_REQUESTS = 5;

    private AdPreloadManager() {}

    public static AdPreloadManager getInstance() {
        if (instance == null) {
            synchronized (AdPreloadManager.class) {
                if (instance == null) {
                    instance = new AdPreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * The timeout is static, so it applies across the whole class; for example, 10 becomes 600,000
     * ms. It also sets how often refreshLoaders may run.
     */
    public void setCacheTimeout(int minutes) {
        cacheTimeout = TimeUnit.MINUTES.toMillis(minutes);
    }

    /**
     * A scene with no recorded load time counts as expired; with the default 45 minutes (2,700,000
     * ms), a loader is expired from exactly 2,700,000 ms after loading, because the comparison is
     * >=.
     */
    private boolean isExpired(String sceneId) {
        Long loadTime = loadTimes.get(sceneId);
        return loadTime == null || (System.currentTimeMillis() - loadTime >= cacheTimeout);
    }

    /**
     * Matches on product id rather than object equality, so a new request object for a scene
     * already loading still counts as in flight; the read lock lets checks run together but blocks
     * addRequest and removeRequests.
     */
    private boolean isRequestQueued(SceneAdRequest sceneAdRequest) {
        lock.readLock().lock();
        try {
            for (SceneAdRequest request : requests) {
                if (request.getAdProductId().equals(sceneAdRequest.getAdProductId())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    private void addRequest(SceneAdRequest sceneAdRequest) {
        lock.writeLock().lock();
        try {
            requests.add(sceneAdRequest);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Matches are collected first and removed afterwards because removing from the HashSet while
     * iterating it would throw ConcurrentModificationException.
     */
    private void removeRequests(String sceneId) {
        // remove all requests of this scene ..
        lock.writeLock().lock();
        try {
            // collect matching requests
            List<SceneAdRequest> requestSet = new ArrayList<>();
            for (SceneAdRequest request : requests) {
                if (request.getAdProductId().equals(sceneId)) {
                    requestSet.add(request);
                }
            }
            requests.removeAll(requestSet);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void preload(Activity activity, SceneAdRequest sceneAdRequest) {
        loadAd(activity, sceneAdRequest, false);
    }

    /**
     * Checks run in this order: a valid cached loader ends the call, then an in-flight load of the
     * same scene, then the limit of five in-flight loads, which sends the request to the pending
     * queue instead of starting it.
     */
    public void loadAd(Activity activity, SceneAdRequest sceneAdRequest, boolean isForceCache) {
        if (activity != null && activity.getApplicationContext() != null) {
            String sceneId = sceneAdRequest.getAdProductId();
            // cache loader ?
            if (loaders.get(sceneId) != null && !isExpired(sceneId)) {
                Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
                return;
            }
            // in queue?
            if (isRequestQueued(sceneAdRequest)) {
                Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
                return;
            }
            // too many requests in flight ?
            if (requests.size() >= MAX_SCENE_REQUESTS) {
                // add to the queue
                enqueue(sceneAdRequest);
                Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
                return;
            }

            Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
            // load ad
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The cache flag is always on, while only the force-cache flag follows the caller.
            adWorkerParams.setUseCache(true);
            adWorkerParams.setForceCache(isForceCache);
            AdWorker adWorker =  new AdWorker(activity, sceneAdRequest, adWorkerParams);
            // Both callbacks release the in-flight slot before starting the next pending request,
            // so that request is not counted against the limit of five.
            adWorker.setListener(new AdLoggingListener() {
                @Override
                public void onAdLoaded() {
                    // Only a non-null loaded loader is cached and triggers the follow-up steps.
                    AdLoader adLoader = adWorker.getLoadedAdLoader();
                    if (adLoader != null) {
                        // ad loader
                        loaders.put(sceneId, adLoader.toCache());
                        // update load time.
                        loadTimes.put(sceneId, System.currentTimeMillis());
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
                        // clear from the queue
                        removeRequests(sceneId);
                        // load next
                        loadNextPending();
                        // refresh to ensure no expired cache .
                        refreshLoaders();
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    // clear from the queue
                    removeRequests(sceneId);
                    // load next
                    loadNextPending();
                    // Failure caches nothing, so the next loadAd for this scene finds no loader
                    // and tries again.
                    Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
                    // refresh for check valid cache.
                    refreshLoaders();
                }
            });
            // add to request queue
            addRequest(sceneAdRequest);
            // do the load.
            adWorker.load();
        } else {
            // Without a usable activity, nothing is loaded or queued.
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void enqueue(SceneAdRequest request) {
        pendingRequests.add(request);
    }

    private void loadNextPending() {
        // get first
        Activity activity = com.telmeno.core.adcore.core.AdSdk.getTopActivity();
        // The queue is polled only when a top activity exists, so pending requests wait while
        // there is none.
        if ( activity != null) {
            SceneAdRequest request = pendingRequests.poll();
            // A polled request with an empty product id is dropped rather than loaded.
            if (request != null && !TextUtils.isEmpty(request.getAdProductId())) {
                preload(activity, request);
            }
        }
    }

    /**
     * Each id is wrapped in a new request and sent through preload, so cached, in-flight and
     * over-limit scenes are handled as in loadAd.
     */
    public void preloadScenes(Activity activity, List<String> sceneIds) {
        if (sceneIds != null && !sceneIds.isEmpty()) {
            for (String sceneId : sceneIds) {
                preload(activity, new SceneAdRequest(sceneId));
            }
        }
    }

    /**
     * Returns null for an expired loader but leaves it in the map, so a later load can replace it.
     */
    public AdLoader getLoader(String sceneId) {
        AdLoader loader = loaders.get(sceneId);
        return loader != null && !isExpired(sceneId) ? loader : null;
    }

    /**
     * Removing the loader means the next loadAd for this scene finds no cache and loads again; the
     * recorded load time is left in place.
     */
    public AdLoader takeLoader(String sceneId) {
        if (sceneId == null) return null;
        if (getLoader(sceneId) != null) {
            return loaders.remove(sceneId);
        }
        return null;
    }

    /**
     * Compares by identity, so a caller cannot remove a newer loader that a later load stored
     * under the same scene.
     */
    public void removeLoader(String sceneId, AdLoader loader) {
        if (loaders.get(sceneId) == loader) {
            loaders.remove(sceneId);
        }
    }

    /**
     * Starting at 0 lets the first eligible refresh pass the time check.
     */
    private volatile long lastCheckTime = 0;
    private void refreshLoaders() {
        // check all cache status.
        long now = System.currentTimeMillis();
        // A sweep runs at most once per cache timeout and only when no load is in flight or
        // pending. For example, with 45 minutes, a call 30 minutes after the last sweep returns at
        // once.
        if ((now - lastCheckTime < cacheTimeout) || requests.size() != 0 || pendingRequests.size() != 0) return;
        Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastCheckTime = now;
        for (String sceneId : loaders.keySet()) {
            if (loaders.get(sceneId) == null || isExpired(sceneId)) {
                // reload again..
                Activity activity = com.telmeno.core.adcore.core.AdSdk.getTopActivity();
                if (activity != null) {
                    AdLoader loader = loaders.get(sceneId);
                    if (loader != null) {
                        // The reload goes through loadAd, which sees the expired loader and starts
                        // a new load; the old loader stays until a successful load replaces it.
                        preload(activity, loader.getSceneAdRequest());
                    }
                }
            }
        }
    }
}
