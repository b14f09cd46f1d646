/*
 * Keeps one map location in memory for the process and backs it with SharedPreferences, storing
 * the point as JSON under "l" and its write time under "lt". getLocation answers from memory when
 * it can; otherwise it loads the stored point once on a background executor. setLocation replaces
 * the in-memory point and stamps the update time. Both paths may call syncLocationToPreferences,
 * which writes the current point on an IO executor when isSyncDue finds that more than a minute
 * separates the last update from the last write.
 */
package com.alibaba.ariver.commonability.map.app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.ariver.commonability.map.app.bridge.H5DataCallback;
import com.alibaba.ariver.commonability.map.sdk.api.mapcore.RVDPoint;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;

public class MapStorageServer {
    public static final MapStorageServer INSTANCE = new MapStorageServer();

    /**
     * Assigned under the lock on this, so a background load cannot overwrite a point set by
     * setLocation; it is read without the lock.
     */
    private volatile RVDPoint location;

    /**
     * Wall-clock milliseconds of the latest accepted setLocation; it stays 0 until one happens.
     */
    private volatile long lastUpdateTime;
    /**
     * 0 means no load has been attempted yet. -1 means a load found no stored point or failed. Any
     * other value is the stored or last written time in milliseconds.
     */
    private volatile long lastSyncTime;

    public void getLocation(final H5DataCallback<RVDPoint> callback) {
        if (callback == null) {
            return;
        }
        RVLogger.d("RVEmbedMapView", "MapLocationServer.getLocation");
        // Reading the volatile field once means the null check and the callback see the same
        // point.
        RVDPoint point = location;
        if (point != null) {
            callback.onData(point);
        } else {
            if (lastSyncTime == -1) {
                // 说明已经取过一次了，并且取不到
                callback.onData(null);
            } else {
                try {
                    ExecutorUtils.runNotOnMain(ExecutorType.NORMAL, new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SharedPreferences sp = ProcessUtils.getContext().getSharedPreferences("h5map_sp_storage_109915", Context.MODE_PRIVATE);
                                String point = sp.getString("l", null);
                                if (point == null) {
                                    lastSyncTime = -1;
                                    callback.onData(null);
                                    return;
                                } else {
                                    RVDPoint in = JSON.parseObject(point, RVDPoint.class);
                                    synchronized (MapStorageServer.this) {
                                        if (location == null) {
                                            // 优先用写入的值，避免覆盖
                                            location = in;
                                            // Both branches take the stored time, or -1 when "lt"
                                            // is absent.
                                            lastSyncTime = sp.getLong("lt", -1);
                                        } else {
                                            RVLogger.d("RVEmbedMapView", "MapLocationServer.getLocation: getLocation result by setLocation");
                                            lastSyncTime = sp.getLong("lt", -1);
                                        }
                                    }
                                    // The field is read again, so the caller may receive a point
                                    // from a concurrent setLocation rather than the one just
                                    // parsed.
                                    callback.onData(location);
                                }
                            } catch (Throwable t) {
                                // SP读取失败时，放过
                                lastSyncTime = -1;
                                // location may still be null here, so the caller gets null unless
                                // setLocation has already run.
                                callback.onData(location);
                            }
                            // 需要时同步到 SharedPreferences
                            if (isSyncDue()) {
                                syncLocationToPreferences();
                            }
                        }
                    });
                } catch (Throwable t) {
                    // 任务提交失败时返回空
                    callback.onData(null);
                }
            }
        }
    }
    
    /**
     * 距上次同步超过1分钟时需要写入硬盘
     */
    protected boolean isSyncDue() {
        // Example: a lastSyncTime of 1000 and a lastUpdateTime of 62001 differ by 61001, which is
        // more than 60000, so a write is due. While lastSyncTime is 0, nothing is written.
        return lastSyncTime != 0 && lastUpdateTime - lastSyncTime > 60 * 1000;
    }

    /**
     * A null point answers false and leaves the state untouched. Otherwise the method answers true
     * after the update, without waiting for any write.
     */
    public void setLocation(RVDPoint point, H5DataCallback<Boolean> callback) {
        if (point == null) {
            callback.onData(false);
        } else {
            RVLogger.d("RVEmbedMapView", "MapLocationServer.setLocation");
            synchronized (this) {
                location = point;
            }
            // The time is stamped before isSyncDue runs, because that check measures from this
            // update.
            lastUpdateTime = System.currentTimeMillis();
            if (isSyncDue()) {
                syncLocationToPreferences();
            }
            callback.onData(true);
        }
    }

    /**
     * The task serialises whatever location holds when it runs, not at the call. It records the
     * write time only if apply is reached without an exception.
     */
    protected void syncLocationToPreferences() {
        ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
            @Override
            public void run() {
                try {
                    long time = System.currentTimeMillis();
                    String pointString = JSON.toJSONString(location);
                    SharedPreferences sp = ProcessUtils.getContext().getSharedPreferences("h5map_sp_storage_109915", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("l", pointString);
                    editor.putLong("lt", time);
                    editor.apply();
                    // Updating lastSyncTime restarts the one-minute window that isSyncDue checks.
                    lastSyncTime = time;
                    RVLogger.d("RVEmbedMapView", "syncLocationToSharedPreferences done");
                } catch (Throwable th) {
                    RVLogger.e("RVEmbedMapView", th);
                }
            }
        });
    }
}
