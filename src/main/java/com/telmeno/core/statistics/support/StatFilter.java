package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * 决定一条统计事件是否不上报
 */
public interface StatFilter {
    boolean shouldBlock(String event, JSONObject content);
}
