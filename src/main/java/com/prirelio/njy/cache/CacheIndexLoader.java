/*
 * Runnable that scans the store's directory once, records each file's last-modified time in the
 * shared map, and then publishes the summed byte size and file count to the store's atomics.
 */
package com.prirelio.njy.cache;

import java.io.File;

/**
 * 为 DiskCacheStore 加载缓存文件的索引
 */
class CacheIndexLoader implements Runnable {

    final DiskCacheStore store;

    CacheIndexLoader(DiskCacheStore store) {
        this.store = store;
    }

    @Override public void run() {
        int size = 0;//缓存的总大小
        int count = 0;//保存文件的数量

        //遍历每个文件，累计大小和数量并记录修改时间
        File[] files = store.cacheDir.listFiles();
        // listFiles returns null for a missing or unreadable directory, and then the totals stay
        // at zero.
        if (files != null) {
            for (File file : files) {
                int fileSize = (int) store.fileSize(file);
                size += fileSize;
                count += 1;
                store.fileTimestamps.put(file, file.lastModified());
            }

            // Totals are set only after the loop, so other threads read zero until the scan ends.
            store.totalSize.set(size);
            store.fileCount.set(count);
        }

    }
}
