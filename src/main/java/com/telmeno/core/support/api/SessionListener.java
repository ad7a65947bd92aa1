/*
 * Single callback for when tourist time runs out.
 */
package com.telmeno.core.support.api;

/**
 * 游客时长用尽：默认退出应用
 */
public interface SessionListener {
    void onTouristTimeoutAndExitApp();
}
