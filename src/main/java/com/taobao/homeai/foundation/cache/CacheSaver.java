/*
 * Wraps a key and object in a Runnable and hands it to Coordinator.execute, which calls
 * CacheManager.putCacheWithTime when the task runs.
 */
package com.taobao.homeai.foundation.cache;

import com.taobao.android.task.Coordinator;

import java.io.Serializable;

public class CacheSaver {

    public void save(String key, Serializable object) {
        SaveCacheTask saveCacheTask = new SaveCacheTask(key, object);
        Coordinator.execute(saveCacheTask);
    }

    static class SaveCacheTask implements Runnable {

        private String key;
        private Serializable object;

        SaveCacheTask(String key, Serializable object) {
            this.key = key;
            this.object = object;
        }

        @Override
        public void run() {
            // The boolean result is dropped, so a failed write shows only in CacheManager's log.
            CacheManager.putCacheWithTime(key, object);
        }
    }
}
