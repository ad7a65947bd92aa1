/*
 * Room entity for one cached event: name, session, content, cache time, and flags for upload
 * allowed and upload done.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本地缓存的一条统计事件
 */
@Entity
public class Stat {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String eventName;

    public String sessionId;

    public String content;

    public long statCacheTime;

    public boolean uploadEnable;

    public boolean uploadSuccess;
}
