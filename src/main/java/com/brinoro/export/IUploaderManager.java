package com.brinoro.export;

import android.os.Handler;

/**
 * Starts and cancels uploads.
 */
public interface IUploaderManager {
    /**
     * @return false when the task is refused (no task, no file path, or already running)
     */
    boolean uploadAsync(IUploaderTask task, ITaskListener listener, Handler handler);

    /**
     * @return false when the task is not running
     */
    boolean cancelAsync(IUploaderTask task);

    /** True once the uploader has somewhere to upload to. */
    boolean isInitialized();
}
