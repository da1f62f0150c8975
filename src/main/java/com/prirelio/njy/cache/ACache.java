/*
 * Hands out one cache object per directory and process, keyed by the directory's absolute path
 * plus an underscore and the process id. Creating one makes the directory if it is missing and
 * builds a DiskCacheStore, which starts indexing the directory's files on a new thread. The two
 * Context overloads resolve a folder under the app cache directory and apply default limits.
 */
package com.prirelio.njy.cache;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 面向开发者的缓存入口，按缓存目录提供实例
 * 缓存文件的索引由 DiskCacheStore 维护
 */
public class ACache {


    // 按缓存目录和进程号保存的实例映射
    private static Map<String, ACache> instances = new HashMap<String, ACache>();

    private DiskCacheStore store;
    private ACache(File cacheDir, long max_size, int max_count) {
        // An existing directory skips mkdirs; if creation fails, construction throws and nothing
        // is registered in the map.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in "+ cacheDir.getAbsolutePath());
        }
        store = new DiskCacheStore(this,cacheDir, max_size, max_count);
    }

    public static ACache getInstance(Context ctx) {
        return getInstance(ctx, "ACache");
    }

    public static ACache getInstance(Context ctx, String cacheName) {
        File file = new File(ctx.getCacheDir(), cacheName);

        // The size limit is 50,000,000 bytes, and the count limit is effectively unbounded.
        return getInstance(file, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    /**
     * 缓存文件大小和数量的必要参数
     *
     * @param cacheDir  缓存目录
     * @param max_size  缓存的最大容量
     * @param max_count 最多允许的缓存文件数
     * @return 该目录对应的缓存实例
     */
    // 每个缓存目录在同一进程内只创建一个实例
    public static ACache getInstance(File cacheDir, long max_size, int max_count) {
        // Concatenating getAbsoluteFile() uses its path string, so this key matches the one put()
        // stores, for example "<dir>/ACache_1234" under pid 1234.
        ACache cache = instances.get(cacheDir.getAbsoluteFile() + pidSuffix());
        if (cache == null) {
            cache = new ACache(cacheDir, max_size, max_count);
            instances.put(cacheDir.getAbsolutePath() + pidSuffix(), cache);
        }
        return cache;
    }

    private static String pidSuffix(){
        return "_" + android.os.Process.myPid();
    }


}
