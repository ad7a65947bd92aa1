/*
 * Reports ad errors as one analytics event: a lazily created singleton puts the error's type,
 * position, page, scene and message into JSON properties and hands them to StatisticsController.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告错误的上报
 */
public class StatisticsManager {
    private static StatisticsManager instance;

    private final Context context;

    private StatisticsManager(Context context) {
        // Keeping only the application context lets the singleton outlive the Activity that first
        // asked for it.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two first calls cannot build two instances; the context passed on later
     * calls is ignored.
     */
    public static synchronized StatisticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsManager(context);
        }
        return instance;
    }

    public void reportAdError(int type, String positionId, String pageId, String scene, String message) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageId);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } catch (JSONException e) {
            // If building the properties fails nothing is reported, so no partial event goes out.
            return;
        }
        StatisticsController.getInstance(context).addEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
    }
}
