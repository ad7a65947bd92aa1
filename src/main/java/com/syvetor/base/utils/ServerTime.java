package com.syvetor.base.utils;

/**
 * The app's one clock for "server time". No reply of the server sets it, so it reads the device clock.
 */
public class ServerTime {
    private static final ServerTime INSTANCE = new ServerTime();

    private ServerTime() {
    }

    public static ServerTime getInstance() {
        return INSTANCE;
    }

    public long getTimeMillis() {
        return System.currentTimeMillis();
    }
}
