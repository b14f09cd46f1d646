/*
 * Per-task upload events keyed by task id: start, progress, success with url, failure.
 */
package com.taobao.android.publisher.publish;

public interface IUploadCallback {

    void onStart(String taskId);

    void onSuc(String taskId, String url);

    void onProgress(String taskId, int progress);

    void onFailed(String taskId, String errorMessage);
}
