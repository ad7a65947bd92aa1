/*
 * Receives each ad status update as one serialized JSON object.
 */
package com.syvetor.business.cocos.feed_display_support;

/**
 * 把广告状态（JSON 字符串）回传给游戏
 */
public interface JsCallback {
    void call(String result);
}
