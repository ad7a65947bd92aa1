/*
 * Room queries over the Stat table: insert, count, read all, and delete by session, all rows, or
 * rows already uploaded.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * 统计缓存表的读写
 */
@Dao
public interface StatDao {

    /** 删除已上传成功的记录 */
    @Query("DELETE FROM Stat WHERE uploadSuccess")
    void prune();

    @Query("SELECT * FROM Stat ORDER BY id")
    List<Stat> queryAll();

    @Query("DELETE FROM Stat WHERE sessionId IN (:sessionIds)")
    void deleteBySessionIds(List<String> sessionIds);

    @Query("DELETE FROM Stat")
    void deleteAll();

    @Insert
    void insertAll(List<Stat> stats);

    @Query("SELECT COUNT(*) FROM Stat")
    int count();

    @Insert
    void insert(Stat stat);
}
