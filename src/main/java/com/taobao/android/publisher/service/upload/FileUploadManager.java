/*
 * Lets a caller start one upload and receive its lifecycle events through an IUploadCallback. Each
 * call registers a listener on the upload manager keyed by the file path, then queues a task for
 * that same path. The listener passes start, progress, failure and success on to the caller,
 * catching anything the callback throws. After a failure or success it unregisters itself.
 */
package com.taobao.android.publisher.service.upload;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.android.publisher.publish.IUploadCallback;
import com.taobao.android.publisher.publish.MTopFileUploadManagerImpl;
import com.taobao.android.publisher.publish.UploadResultListener;
import com.taobao.android.publisher.util.TaoLog;

public class FileUploadManager {
    private static final String TAG = FileUploadManager.class.getSimpleName();
    private MTopFileUploadManagerImpl mFileUploadManager;

    public FileUploadManager() {
        mFileUploadManager = MTopFileUploadManagerImpl.getInstance();
    }

    /**
     * Returns the task id given by addTask. The path is used as the listener key and as the first
     * two arguments of addTask.
     */
    public String addTaskWithBizCode(final String path, final IUploadCallback callback, String bizCode) {
        mFileUploadManager.addResultListener(path, new UploadResultListener() {
            @Override
            public void onStart(String taskId) {
                // Exceptions from the caller's callback are caught and printed, so they never
                // reach the upload manager that dispatches the event.
                try {
                    callback.onStart(taskId);
                } catch (Exception e) {
                    Throwable throwable = e;
                    ThrowableExtension.printStackTrace(throwable);
                }
            }

            @Override
            public void onProgress(String taskId, int progress) {
                try {
                    callback.onProgress(taskId, progress);
                } catch (Exception e) {
                    Throwable throwable = e;
                    ThrowableExtension.printStackTrace(throwable);
                }
            }

            @Override
            public void onFailed(String taskId, String errorMsg) {
                TaoLog.i(TAG, "InterfunUploadServiceImpl#onFailed  task id " + taskId + " errMsg " + errorMsg);
                try {
                    callback.onFailed(taskId, errorMsg);
                } catch (Exception e) {
                    Throwable throwable = e;
                    ThrowableExtension.printStackTrace(throwable);
                }
                // Removing the listener by path after an end event frees that key for a later
                // upload of the same file. It still runs if the callback threw, because the catch
                // above swallows the exception.
                mFileUploadManager.removeResultListener(path);
            }

            @Override
            public void onSuc(String taskId, String url) {
                TaoLog.i(TAG, "InterfunUploadServiceImpl#onSuc  task id " + taskId + " Url " + url);
                try {
                    callback.onSuc(taskId, url);
                } catch (Exception e) {
                    Throwable throwable = e;
                    ThrowableExtension.printStackTrace(throwable);
                }
                // Same cleanup as onFailed. onStart and onProgress leave the listener registered.
                mFileUploadManager.removeResultListener(path);
            }
        });

        return mFileUploadManager.addTask(path, path, bizCode);
    }
}
