/*
 * Keeps one upload task per distinct request and coordinates starting, updating, cancelling and
 * recycling those tasks. startUpload either joins a caller to a live task by adding its listener,
 * or builds a fresh task with an Invalid status and hands it to the uploader. updateTask is where
 * task state changes arrive, and once the status reports finished the task leaves the map and
 * returns to the pool. The map is shared by all callers through the single lazily created
 * instance.
 */
package com.talvario.uploader;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.util.Pools;

import com.talvario.uploader.entity.UploadRequest;
import com.talvario.uploader.entity.UploadStatus;
import com.talvario.uploader.entity.UploadTask;
import com.talvario.uploader.helper.UploadStatusDispatcher;
import com.talvario.uploader.impl.DefaultUploaderMonitor;
import com.talvario.uploader.impl.UploaderAUSImpl;
import com.talvario.uploader.interf.IUploader;
import com.talvario.uploader.interf.IUploaderMonitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TalvarioUploadManager {
    /**
     * Holds at most 10 idle tasks, and acquire returns null once it is empty.
     */
    private final Pools.Pool<UploadTask> taskPool = new Pools.SynchronizedPool<>(10);
    private final IUploader uploader = new UploaderAUSImpl();
    /**
     * Keyed by request equality, which ignores metaInfo, so requests that differ only in metadata
     * share one task.
     */
    private final Map<UploadRequest, UploadTask> tasks = new ConcurrentHashMap<>();
    private volatile IUploaderMonitor monitor = DefaultUploaderMonitor.getInstance();

    @NonNull
    private UploadTask obtainTask() {
        UploadTask task = taskPool.acquire();
        if (task == null) {
            task = new UploadTask();
        }
        // Resets on acquire as well as on release, so a task built fresh or taken from the pool
        // always starts clean.
        task.reset();
        return task;
    }

    /**
     * The JVM initialises the holder class on first access, which gives a lazy singleton without
     * explicit locking.
     */
    private static class InstanceHolder {
        static final TalvarioUploadManager instance = new TalvarioUploadManager();
    }

    public static TalvarioUploadManager getInstance() {
        return InstanceHolder.instance;
    }

    private TalvarioUploadManager() {
    }

    /**
     * The context's "bizCode" becomes the default of requests built from now on.
     */
    public void init(Map<String, Object> context) {
        // The value must be a String or the cast throws ClassCastException, and a missing key sets
        // the default to null.
        TalvarioUploadConfig.setBizCode((String) context.get("bizCode"));
    }

    public void setMonitor(IUploaderMonitor monitor) {
        this.monitor = monitor;
    }


    private void recycleTask(@NonNull UploadTask task) {
        task.reset();
        // Runs only after the task has been removed from the map, so a pooled task is no longer
        // reachable through it.
        taskPool.release(task);
    }

    public void cancelUpload(UploadRequest request) {
        UploadTask task = tasks.get(request);
        // With no tracked task this does nothing, and a cancelled task stays in the map.
        if (task != null) {
            uploader.cancel(task);
            UploadStatusDispatcher.dispatchCancel(request);
        }
    }

    public void updateTask(UploadRequest request, Consumer<UploadTask> consumer) {
        UploadTask task = tasks.get(request);
        if (task != null) {
            consumer.accept(task);
            UploadStatus status = task.getStatus();
            // A task whose status is null is kept here, even though UploadStatus.isFinished treats
            // a null state as finished.
            if (status != null && status.isFinished()) {
                task = tasks.remove(request);
                if (task != null) {
                    recycleTask(task);
                }
            }
        }
    }


    public void startUpload(UploadRequest request, UploadStatus.OnStatusChangeListener listener) {
        UploadTask task = tasks.get(request);
        boolean isFinishedTask = true;
        if (task != null) {
            UploadStatus status = task.getStatus();
            // Any existing status counts as live, even a finished one, so the new listener is
            // attached and no restart happens.
            if (status != null) {
                status.addListener(listener);
                isFinishedTask = false;
            } else {
                // A task without a status is cancelled and then replaced, because the put below
                // overwrites its map entry.
                if (task.getRequest() != null) {
                    cancelUpload(task.getRequest());
                }
            }
        }
        if (isFinishedTask) {
            task = obtainTask();
            task.setRequest(request);
            // Every new task begins in Invalid, and the listener is attached before start so the
            // first change can reach it.
            UploadStatus status = UploadStatus.createInvalid();
            status.addListener(listener);
            task.setStatus(status);
            tasks.put(request, task);
            uploader.start(task);
        }
    }
}
