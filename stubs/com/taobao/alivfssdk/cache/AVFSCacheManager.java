package com.taobao.alivfssdk.cache;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the storage SDK's AVFSCacheManager: one AVFSCache per module name, kept under the
 * app's files dir (files/avfs/&lt;module&gt;). The context comes from init, else from the running
 * application.
 */
public class AVFSCacheManager {
    private static final AVFSCacheManager INSTANCE = new AVFSCacheManager();
    private final Map<String, AVFSCache> caches = new HashMap<>();
    private volatile Context context;

    public static AVFSCacheManager getInstance() {
        return INSTANCE;
    }

    /** Short name of getInstance. */
    public static AVFSCacheManager d() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public synchronized AVFSCache cacheForModule(String moduleName) {
        if (moduleName == null || moduleName.isEmpty()) {
            return null;
        }
        AVFSCache cache = caches.get(moduleName);
        if (cache == null) {
            Context ctx = context();
            if (ctx == null) {
                return null;
            }
            File dir = new File(new File(ctx.getFilesDir(), "avfs"), moduleName.replace('/', '_'));
            cache = new AVFSCache(moduleName, dir);
            caches.put(moduleName, cache);
        }
        return cache;
    }

    /** Short name of cacheForModule. */
    public AVFSCache a(String moduleName) {
        return cacheForModule(moduleName);
    }

    public AVFSCache defaultCache() {
        return cacheForModule("AVFSDefaultModule");
    }

    public synchronized void removeCacheForModule(String moduleName) {
        AVFSCache cache = caches.remove(moduleName);
        if (cache != null) {
            cache.getFileCache().removeAllObject();
            cache.getSQLiteCache().removeAllObject();
        }
    }

    private Context context() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Exception ignored) {
                // no running application
            }
        }
        return context;
    }
}
