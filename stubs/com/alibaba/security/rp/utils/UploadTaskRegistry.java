/** Stand-in for the identity-verification SDK's UploadTaskRegistry: the photo uploads in progress, by photo id. */
package com.alibaba.security.rp.utils;

import com.brinoro.export.IUploaderTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UploadTaskRegistry {
    private static final UploadTaskRegistry INSTANCE = new UploadTaskRegistry();

    private final Map<String, IUploaderTask> tasks = new ConcurrentHashMap<>();

    public static UploadTaskRegistry getInstance() {
        return INSTANCE;
    }

    public void put(String photoId, IUploaderTask task) {
        // Nulls are skipped here and in get and remove, because ConcurrentHashMap throws on a null
        // key or value.
        if (photoId != null && task != null) {
            tasks.put(photoId, task);
        }
    }

    public IUploaderTask get(String photoId) {
        return photoId == null ? null : tasks.get(photoId);
    }

    public IUploaderTask remove(String photoId) {
        return photoId == null ? null : tasks.remove(photoId);
    }
}
