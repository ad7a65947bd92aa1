/*
 * Keeps the latest value given to saveData in a volatile static, so it is visible across threads.
 */
package com.syvetor.business.statistics;

/**
 * 统计事件上报后服务器返回的数据
 */
public class StatisticsStore {
    private static volatile String data;

    public static void saveData(String value) {
        data = value;
    }
}
