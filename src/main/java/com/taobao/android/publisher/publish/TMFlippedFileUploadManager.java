/*
 * Sends a file through FileUploadManager under the business code "ihomepublish" and passes start,
 * failure and success events on to one IFileUploadCallback. Progress events are dropped. Callers
 * match events to uploads by the task id that uploadFile returns.
 */
package com.taobao.android.publisher.publish;

import com.taobao.android.publisher.service.upload.FileUploadManager;

public class TMFlippedFileUploadManager {

    /***pojo property***/
    FileUploadManager fileUploadManager = new FileUploadManager();
    /**
     * May be null; every relay below checks for that before forwarding.
     */
    private IFileUploadCallback mIFileUploadCallback;

    public TMFlippedFileUploadManager(IFileUploadCallback iFileUploadCallback) {
        this.mIFileUploadCallback = iFileUploadCallback;
    }

    /***impl***/
    IUploadCallback uploadCallback = new IUploadCallback() {

        @Override
        public void onStart(String taskId) {
            if (mIFileUploadCallback != null) {
                mIFileUploadCallback.onStart(taskId);
            }
        }

        // Progress is not forwarded to the callback.
        @Override
        public void onProgress(String taskId, int progress) {
        }

        @Override
        public void onFailed(String taskId, String error) {
            if (mIFileUploadCallback != null) {
                mIFileUploadCallback.onFailed(taskId, error);
            }
        }

        @Override
        public void onSuc(String taskId, String url) {
            if (mIFileUploadCallback != null) {
                mIFileUploadCallback.onSuccess(taskId, url);
            }
        }
    };

    /**
     * Returns the task id, or null if adding the task throws. Results arrive later through the
     * callback, keyed by that id.
     */
    public String uploadFile(String file) {
        String taskID = null;
        try {
            taskID =
                    fileUploadManager.addTaskWithBizCode(file, uploadCallback, "ihomepublish");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskID;
    }


    /**
     * Currently does nothing; there is nothing here to release.
     */
    public void onDestroy() {

    }
}
