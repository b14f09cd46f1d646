/**
 * Stand-in for the spatial-fence SDK's SpatialContext: what clients and fence handlers share —
 * the app's config (a setting the app's adapter leaves unset reads as enabled, or 0), a logger that
 * reports failures to the app's tracking adapter, the fence handler of each type, and the tasks to
 * run when the app goes to the foreground or background.
 */
package com.tmall.wireless.spatial;

import android.util.Log;

import com.tmall.wireless.spatial.adapter.IConfigAdapter;
import com.tmall.wireless.spatial.adapter.IUTAdapter;
import com.tmall.wireless.spatial.fence.FenceHandler;
import com.tmall.wireless.spatial.fence.SpatialFence;

import java.util.Arrays;

public abstract class SpatialContext {
    private final Config config;
    private final Logger logger;
    private volatile boolean initialized;

    public SpatialContext(IConfigAdapter configAdapter, IUTAdapter utAdapter) {
        this.config = new Config(configAdapter);
        this.logger = new Logger(utAdapter);
    }

    /** Marks the context ready; later calls do nothing. */
    public void ensureInitialized() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Config getConfig() {
        return config;
    }

    public Logger getLogger() {
        return logger;
    }

    public abstract <T extends SpatialFence> FenceHandler<T> getFenceHandler(SpatialFence.Type type);

    public abstract void addForegroundTask(Runnable runnable);

    public abstract void addBackgroundTask(Runnable runnable);

    public static final class Config {
        private final IConfigAdapter adapter;

        Config(IConfigAdapter adapter) {
            this.adapter = adapter;
        }

        private String value(int key) {
            return adapter == null ? null : adapter.getConfig(key);
        }

        /** On unless the app's config says "false" or "0". */
        public boolean isEnabled(int key) {
            String value = value(key);
            return value == null || !("false".equalsIgnoreCase(value) || "0".equals(value));
        }

        /** The number the app's config gives, else 0. */
        public int getInt(int key) {
            String value = value(key);
            if (value != null) {
                try {
                    return Integer.parseInt(value.trim());
                } catch (NumberFormatException e) {
                    // falls back to 0
                }
            }
            return 0;
        }
    }

    public static final class Logger {
        private final IUTAdapter utAdapter;

        Logger(IUTAdapter utAdapter) {
            this.utAdapter = utAdapter;
        }

        public void log(String tag, Object[] values) {
            Log.d(tag, Arrays.toString(values));
        }

        public void reportFailure(String bizName, String tag, String message) {
            Log.w(tag, bizName + ": " + message);
            if (utAdapter != null) {
                utAdapter.commitFailure(bizName, tag, message);
            }
        }
    }
}
