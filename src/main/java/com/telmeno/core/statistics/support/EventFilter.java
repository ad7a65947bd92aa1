/*
 * Lets a caller decide from the event name and content whether an event is dropped.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * 决定一条统计事件是否被过滤掉
 */
public interface EventFilter {
    boolean isFiltered(String event, JSONObject content);
}
