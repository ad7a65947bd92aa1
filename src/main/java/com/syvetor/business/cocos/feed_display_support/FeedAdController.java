/*
 * Loads and shows full-screen ads for the game, keyed by ad id. loadAd keeps one AdWorker per id,
 * marks the id not loaded, installs a fresh listener and starts loading. The listener records
 * readiness in adLoaded and sends each event to the game as a JSON string. showAd shows only an id
 * whose load has completed. destroy() drops the activity, which also stops further reports.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLoggingListener;

/**
 * 游戏里全屏（视频）广告：按广告位加载，加载好后展示，状态以 JSON 回传给游戏
 */
public class FeedAdController {
    private Activity activity;
    /**
     * Workers are reused across loadAd calls for the same id, and each call replaces the previous
     * listener.
     */
    private final HashMap<String, AdWorker> adWorkers = new HashMap<>();
    private final HashMap<String, Boolean> adLoaded = new HashMap<>();

    public FeedAdController(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(JSONObject param, final JsCallback callback) throws JSONException {
        if (param == null || activity == null) {
            return;
        }
        final String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Every event of one load shares this result object; each report overwrites the status and
        // sends the whole object again.
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        AdWorker worker = adWorkers.get(adId);
        if (worker == null) {
            worker = new AdWorker(activity, new SceneAdRequest(adId));
            adWorkers.put(adId, worker);
        }
        // Reset before loading, so a showAd during a reload is ignored until onAdLoaded.
        adLoaded.put(adId, false);
        worker.setListener(new AdLoggingListener() {
            private void report(int status) {
                if (activity == null) {
                    return;
                }
                try {
                    // Status values: 1 loaded, 2 failed, 3 clicked, 4 shown, 6 closed.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
                } catch (JSONException e) {
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
            }

            @Override
            public void onAdLoaded() {
                adLoaded.put(adId, true);
                report(1);
            }

            @Override
            public void onAdFailed(String message) {
                report(2);
            }

            @Override
            public void onAdClicked() {
                report(3);
            }

            @Override
            public void onAdShowed() {
                report(4);
            }

            @Override
            public void onAdClosed() {
                // After a close, the id must load again before showAd will show it.
                adLoaded.put(adId, false);
                report(6);
            }
        });
        worker.load();
    }

    public void showAd(JSONObject param) throws JSONException {
        if (param == null || activity == null) {
            return;
        }
        String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker worker = adWorkers.get(adId);
        if (worker == null || !Boolean.TRUE.equals(adLoaded.get(adId))) {
            return;
        }
        worker.show(activity);
    }

    public void destroy() {
        activity = null;
        adWorkers.clear();
    }
}
