/*
 * Opens the statistics cache database on first use and shares that one instance; dao is a shortcut
 * to its StatDao.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Room;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;

/**
 * 统计缓存数据库，按需打开一次
 */
public final class StatRepository {

    private static final String DB_NAME = "stat_cache.db";

    private static volatile StatDatabase database;

    public static StatDatabase database() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from both building it.
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    database = Room.databaseBuilder(ServiceManager.getService(IModuleSceneAdService.class).getApplication(),
                            StatDatabase.class, DB_NAME).build();
                }
            }
        }
        return database;
    }

    public static StatDao dao() {
        return database().statDao();
    }
}
