/*
 * Builds one statistics event from a session's stay length in milliseconds and the day's entry
 * count, then passes it to the StatisticsController for the SDK context. Being a Runnable, it runs
 * on whatever thread the caller chooses.
 */
package com.telmeno.core.common;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.core.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报本次停留时长和今天进入的次数
 */
public class SessionReportTask implements Runnable {

    private final long durationMs;
    private final int dailyCount;

    public SessionReportTask(long durationMs, int dailyCount) {
        this.durationMs = durationMs;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), durationMs);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        } catch (JSONException e) {
            // If a put fails, the task ends and no event is sent, rather than sending one with
            // only some of its properties.
            return;
        }
        // The event name and both property keys are strings from StringDecoder.
        StatisticsController.getInstance(AdConfig.getContext()).addEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
    }
}
