/*
 * Receives the start, progress, success URL or failure reason of upload tasks, each keyed by its
 * task id.
 */
package com.taobao.android.publisher.publish;

public interface UploadResultListener {
    void onSuc(String taskId, String url);
    void onProgress(String taskId, int progress);
    void onFailed(String taskId, String reason);

    void onStart(String taskId);
}
