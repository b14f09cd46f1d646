package com.brinoro.export;

/**
 * Progress of one upload, called on the handler given to uploadAsync (the main thread without one).
 */
public interface ITaskListener {
    void onSuccess(IUploaderTask task, ITaskResult result);

    void onFailure(IUploaderTask task, TaskError error);

    void onStart(IUploaderTask task);

    void onProgress(IUploaderTask task, int progress);

    void onCancel(IUploaderTask task);

    void onWait(IUploaderTask task);

    void onPause(IUploaderTask task);

    void onResume(IUploaderTask task);
}
