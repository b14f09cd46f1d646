/*
 * Shares one FolderUploader across the process. uploadAsync records the task as not cancelled and
 * posts onWait. It then queues run on a single daemon thread, so uploads proceed one at a time in
 * submission order. run posts onStart, copies the file into the upload folder under the biz type
 * while posting progress, and ends through finish. finish removes the task and posts one final
 * callback: success, failure or cancel. cancelAsync only flips the task's flag; run and copy poll
 * it.
 */
package com.brinoro.export;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gives the process-wide uploader.
 */
public class UploaderCreator {

    /**
     * Created when the class loads; get() hands every caller this same instance.
     */
    private static final IUploaderManager MANAGER = new FolderUploader();

    public static IUploaderManager get() {
        return MANAGER;
    }

    /**
     * Uploads by copying the file into the folder that {@link UploaderGlobal#UPLOAD_DIR_PROPERTY}
     * names; the file url of the copy is the answer, and the copy's name its media id.
     */
    static class FolderUploader implements IUploaderManager {
        /**
         * A single worker runs tasks one after another. Being a daemon thread, it does not keep
         * the process alive.
         */
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "uploader");
            t.setDaemon(true);
            return t;
        });
        /**
         * Running tasks and whether each was cancelled.
         */
        private final Map<IUploaderTask, Boolean> running = new ConcurrentHashMap<>();

        @Override
        public boolean uploadAsync(IUploaderTask task, ITaskListener listener, Handler handler) {
            // A task that is still queued or running is refused, as is one with no file path.
            if (task == null || TextUtils.isEmpty(task.getFilePath()) || running.containsKey(task)) {
                return false;
            }
            final Handler callbackHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
            // Registered before queueing so cancelAsync works while the task is still waiting.
            running.put(task, false);
            post(callbackHandler, () -> {
                if (listener != null) {
                    listener.onWait(task);
                }
            });
            executor.execute(() -> run(task, listener, callbackHandler));
            return true;
        }

        @Override
        public boolean cancelAsync(IUploaderTask task) {
            // replace changes only existing entries, so a task that is unknown or already finished
            // gives false. A running copy stops at its next buffer.
            if (task == null || running.replace(task, true) == null) {
                return false;
            }
            return true;
        }

        @Override
        public boolean isInitialized() {
            return !TextUtils.isEmpty(System.getProperty(UploaderGlobal.UPLOAD_DIR_PROPERTY));
        }

        /**
         * A task absent from the map counts as not cancelled.
         */
        private boolean cancelled(IUploaderTask task) {
            return Boolean.TRUE.equals(running.get(task));
        }

        private void run(IUploaderTask task, ITaskListener listener, Handler handler) {
            if (cancelled(task)) {
                // finish posts only when the listener is non-null, so the lambda's use of listener
                // is only reached with one present.
                finish(task, handler, () -> listener.onCancel(task), listener);
                return;
            }
            post(handler, () -> {
                if (listener != null) {
                    listener.onStart(task);
                }
            });
            File source = new File(task.getFilePath());
            // Read when the task runs, not when it is queued.
            String dir = System.getProperty(UploaderGlobal.UPLOAD_DIR_PROPERTY);
            if (TextUtils.isEmpty(dir)) {
                TaskError error = new TaskError(UploaderGlobal.ERROR_NO_SERVICE, null, "no upload service");
                finish(task, handler, () -> listener.onFailure(task, error), listener);
                return;
            }
            if (!source.isFile()) {
                TaskError error = new TaskError("file_not_found", null, "no file at " + task.getFilePath());
                finish(task, handler, () -> listener.onFailure(task, error), listener);
                return;
            }
            // Example: folder "/up", empty biz type, source "a.jpg", current time 123 ms gives
            // "/up/default/123_a.jpg".
            File target = new File(new File(dir, TextUtils.isEmpty(task.getBizType()) ? "default" : task.getBizType()),
                    System.currentTimeMillis() + "_" + source.getName());
            try {
                copy(source, target, task, listener, handler);
            } catch (IOException e) {
                TaskError error = new TaskError("io_error", null, e.getMessage());
                finish(task, handler, () -> listener.onFailure(task, error), listener);
                return;
            }
            // A cancel during the copy ends the loop early; the partial copy is deleted and
            // onCancel follows.
            if (cancelled(task)) {
                target.delete();
                finish(task, handler, () -> listener.onCancel(task), listener);
                return;
            }
            // For the example target this is "file:/up/default/123_a.jpg".
            final String fileUrl = target.toURI().toString();
            final Map<String, String> result = new HashMap<>();
            result.put("url", fileUrl);
            result.put("bizType", task.getBizType());
            ITaskResult taskResult = new ITaskResult() {
                @Override
                public String getFileUrl() {
                    return fileUrl;
                }

                @Override
                public Map<String, String> getResult() {
                    return result;
                }

                @Override
                public String getBizResult() {
                    // For that target this gives {"mediaCloudFileId":"123_a.jpg"}.
                    return JSON.toJSONString(Collections.singletonMap("mediaCloudFileId", target.getName()));
                }
            };
            finish(task, handler, () -> listener.onSuccess(task, taskResult), listener);
        }

        private void copy(File source, File target, IUploaderTask task, ITaskListener listener, Handler handler)
                throws IOException {
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            // Kept at least 1 so an empty file cannot divide by zero. An empty file's first read
            // ends the loop, so no progress is posted.
            long total = Math.max(1, source.length());
            long done = 0;
            int reported = -1;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                int n;
                // The cancel flag is checked after each read, so the chunk just read is discarded
                // when a cancel is seen.
                while ((n = in.read(buffer)) > 0 && !cancelled(task)) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Example: 65536 of 204800 bytes gives 6553600 / 204800 = 32. A percentage is
                    // posted only when it differs from the last one.
                    int progress = (int) (done * 100 / total);
                    if (progress != reported && listener != null) {
                        reported = progress;
                        final int p = progress;
                        post(handler, () -> listener.onProgress(task, p));
                    }
                }
            }
        }

        private void finish(IUploaderTask task, Handler handler, Runnable callback, ITaskListener listener) {
            // Removed before the callback is posted, so the same task may be submitted again from
            // inside that callback.
            running.remove(task);
            if (listener != null) {
                post(handler, callback);
            }
        }

        private static void post(Handler handler, Runnable runnable) {
            handler.post(runnable);
        }
    }
}
