/** Stand-in for the identity-verification SDK's UploadTaskCache: the video uploads in progress, by upload key. */
package com.alibaba.security.rp.utils;

import com.brinoro.export.IUploaderTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UploadTaskCache {
    private static final UploadTaskCache INSTANCE = new UploadTaskCache();

    private final Map<String, IUploaderTask> tasks = new ConcurrentHashMap<>();

    public static UploadTaskCache getInstance() {
        return INSTANCE;
    }

    public void put(String key, IUploaderTask task) {
        // Nulls are dropped, not stored, because ConcurrentHashMap throws on them.
        if (key != null && task != null) {
            tasks.put(key, task);
        }
    }

    public IUploaderTask remove(String key) {
        return key == null ? null : tasks.remove(key);
    }
}
