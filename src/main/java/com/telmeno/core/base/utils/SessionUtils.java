/*
 * Generates one random UUID when the class loads and returns that same value for the rest of the
 * process.
 */
package com.telmeno.core.base.utils;

import java.util.UUID;

/**
 * 本次进程的会话 id：首次取时生成，进程内不变
 */
public class SessionUtils {

    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static String getSessionId() {
        return SESSION_ID;
    }
}
