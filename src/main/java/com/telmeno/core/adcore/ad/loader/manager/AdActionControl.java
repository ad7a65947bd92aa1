/*
 * Watches ad display through the app's activity lifecycle. startMonitor registers a key with
 * class-name keywords, each resumed activity whose class name contains one of them marks that key
 * as seen, and stopMonitor returns and clears the result. A matched activity's window gets a
 * ClickRecorder, so each touch-down is compared with the previous one for isClickSame.
 * saveResuourceId separately compares each ad type's resource id with the last one. Shared state
 * is guarded by this singleton's lock, which is taken by each public method and by the lifecycle
 * and click handlers.
 */
package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

import com.telmeno.core.adcore.core.AdConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 展示过程的监测：广告的页面是否真的出现、是否重复展示同一个素材、两次点击是否落在同一点
 */
public class AdActionControl {
    private static final AdActionControl INSTANCE = new AdActionControl();

    /** 监测中的广告：键 -> 广告页面类名里的关键字 */
    private final Map<String, List<String>> monitors = new HashMap<>();
    /** 监测中出现过广告页面的键 */
    private final Map<String, Boolean> seen = new HashMap<>();
    /** 各类广告上次展示的素材 */
    private final Map<String, String> lastResourceIds = new HashMap<>();
    private float[] lastClick;
    private boolean clickSame;
    private boolean registered;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /** 开始监测：之后打开的页面类名含 keywords 之一时记为出现 */
    public synchronized void startMonitor(String key, List<String> keywords) {
        // Calling again with a known key replaces its keywords and resets it to unseen.
        monitors.put(key, keywords);
        seen.put(key, false);
        Application app = AdConfig.getApplication();
        // Lifecycle callbacks are registered at most once; if no Application is available yet, the
        // next startMonitor tries again.
        if (!registered && app != null) {
            registered = true;
            app.registerActivityLifecycleCallbacks(new Watcher());
        }
    }

    /** 结束监测，返回监测期间广告页面是否出现 */
    public synchronized boolean stopMonitor(String key) {
        monitors.remove(key);
        Boolean result = seen.remove(key);
        // A key never started, or already stopped, yields false.
        return result != null && result;
    }

    /** 记下这类广告展示的素材，返回是否和上次相同 */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        // put returns the previous id, so the comparison is against the last one stored for this
        // type. Example: "a", "a" gives false then true; "a", null, "a" gives false three times,
        // since null never matches.
        String last = lastResourceIds.put(type, resourceId);
        return resourceId != null && resourceId.equals(last);
    }

    /** 广告页面上最近两次点击是否落在同一点 */
    public synchronized boolean isClickSame() {
        return clickSame;
    }

    private synchronized void onActivityShown(Activity activity) {
        String name = activity.getClass().getName();
        boolean matched = false;
        for (Map.Entry<String, List<String>> entry : monitors.entrySet()) {
            for (String keyword : entry.getValue()) {
                // Each key whose keywords match is marked, so one page can count for several
                // monitors at once.
                if (keyword != null && name.contains(keyword)) {
                    seen.put(entry.getKey(), true);
                    matched = true;
                }
            }
        }
        if (matched) {
            watchClicks(activity.getWindow());
        }
    }

    private void watchClicks(Window window) {
        Window.Callback original = window.getCallback();
        // With no callback to wrap, or one already wrapped, nothing is done, which stops repeated
        // resumes from stacking recorders on one window.
        if (original == null || original instanceof ClickRecorder) {
            return;
        }
        window.setCallback(new ClickRecorder(original));
    }

    private synchronized void onClick(float x, float y) {
        // Exact float equality with the previous touch-down on any watched window; the first click
        // gives false.
        clickSame = lastClick != null && lastClick[0] == x && lastClick[1] == y;
        lastClick = new float[]{x, y};
    }

    /** 记录广告页面上的点击位置，其余交给原来的回调 */
    private class ClickRecorder extends WindowCallbackWrapper {
        ClickRecorder(Window.Callback wrapped) {
            super(wrapped);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Only the first finger down of a gesture counts, using screen coordinates; every
            // event is still passed on.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                onClick(event.getRawX(), event.getRawY());
            }
            return super.dispatchTouchEvent(event);
        }
    }

    private class Watcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            onActivityShown(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
