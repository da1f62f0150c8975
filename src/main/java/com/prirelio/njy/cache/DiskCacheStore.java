/*
 * In-memory index for one cache directory: per-file timestamps, total byte size, file count and
 * the configured limits. The constructor fills every field before it starts a CacheIndexLoader
 * thread. That thread writes the timestamps and totals, so readers see zero totals until the scan
 * completes.
 */
package com.prirelio.njy.cache;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 本质上的“数据存储”
 */
public class DiskCacheStore {
    final ACache cache;
    /**
     * 单独文件； 最后修改时间在内存映射
     * Stores last modified timestamps for cached files
     */
    final Map<File, Long> fileTimestamps;
    protected File cacheDir;

    private final long maxSize; // 最大存储容量
    private final int maxCount; // 最大的缓存文件数

    /**
     * 计算缓存文件中的总和大小
     * Total cache size (in bytes)
     */
    final AtomicLong totalSize;
    /**
     * 缓存文件的数量
     * Cache file counter
     */
    final AtomicInteger fileCount;


    DiskCacheStore(ACache aCache, File cacheDir, long aMaxSize, int aMaxCount) {
        cache = aCache;
        //线程安全的Map
        fileTimestamps = Collections.synchronizedMap(new HashMap<File, Long>());
        this.cacheDir = cacheDir;
        this.maxSize = aMaxSize;
        this.maxCount = aMaxCount;
        totalSize = new AtomicLong();
        fileCount = new AtomicInteger();
        //进行建索引
        startIndexing();
    }


    final long fileSize(File file) {
        // File.length returns 0 for a file that does not exist.
        return file.length();
    }

    private void startIndexing() {
        new Thread(new CacheIndexLoader(this)).start();
    }
}
