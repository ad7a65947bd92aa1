/*
 * Singleton, created on first use, that forwards ad statistics events, each a name with JSON
 * properties, to SceneStatReporter. It keeps only the application context, so the context passed
 * to the first getInstance call is not retained.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import org.json.JSONObject;

import unnamed.SceneStatReporter;

/**
 * 把广告统计事件交给统计缓存，成批上报给服务器
 */
public class StatisticsController {
    private static StatisticsController instance;

    private final Context context;

    private StatisticsController(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads racing on first use cannot create two instances; the context
     * passed to later calls is ignored.
     */
    public static synchronized StatisticsController getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsController(context);
        }
        return instance;
    }

    public void addEvent(String eventName, JSONObject properties) {
        SceneStatReporter.getInstance(context).report(eventName, properties);
    }
}
