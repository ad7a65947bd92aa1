/*
 * Single callback run when the user confirms quitting.
 */
package com.telmeno.core.support.api;

/**
 * 用户在退出确认框中确认退出
 */
public interface SessionCallback {
    void onQuit();
}
