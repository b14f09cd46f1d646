/*
 * Bridges the module's upload interface to an asynchronous uploader. `start` checks the request
 * and packs its path, business code, metadata and file type into an `IUploaderTask`. It then
 * submits that task with a listener bound to the request. On success the submitted task is stored
 * as the `UploadTask`'s extra, which is what `cancel` later hands back to the uploader. Every
 * listener callback is forwarded to `UploadStatusDispatcher` keyed by the original request, so
 * observers of that request see start, wait, progress, pause, resume, cancel, error and
 * completion.
 */
package com.talvario.uploader.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.appinfo.AppConfig;
import com.talvario.log.DesignerLog;
import com.talvario.uploader.entity.UploadRequest;
import com.talvario.uploader.entity.UploadResult;
import com.talvario.uploader.entity.UploadTask;
import com.talvario.uploader.entity.exception.UploadException;
import com.talvario.uploader.helper.UploadStatusDispatcher;
import com.talvario.uploader.interf.IUploader;
import com.talvario.uploader.utils.FileTypeUtils;
import com.brinoro.export.ITaskListener;
import com.brinoro.export.ITaskResult;
import com.brinoro.export.IUploaderTask;
import com.brinoro.export.TaskError;
import com.brinoro.export.UploaderCreator;

import java.util.Map;

public class UploaderAUSImpl implements IUploader {
    /**
     * The request's path, biz code, metadata map reference and file type are read once and
     * returned by the task's getters from then on. A missing or empty file type falls back to the
     * path's extension, e.g. "/x/a.png" gives "png", and a path without one yields an empty
     * string.
     */
    private IUploaderTask createTask(@NonNull UploadRequest request) {
        final String filePath = request.getFilePath();
        final String bizCode = request.getBizCode();
        final Map<String, String> metaInfo = request.getMetaInfo();
        String fileType = request.getFileType();
        if (TextUtils.isEmpty(fileType)) {
            fileType = FileTypeUtils.getFileExtension(filePath);
        }
        // A final copy is needed because `fileType` is reassigned above, and the anonymous class
        // can only capture effectively final locals.
        final String finalFileType = fileType;

        return new IUploaderTask() {

            @NonNull
            @Override
            public String getBizType() {
                return bizCode;
            }

            @NonNull
            @Override
            public String getFilePath() {
                return filePath;
            }

            @NonNull
            @Override
            public String getFileType() {
                return finalFileType;
            }

            @Nullable
            @Override
            public Map<String, String> getMetaInfo() {
                return metaInfo;
            }
        };
    }

    /**
     * Only the biz code and file path are required; the file type may be empty because
     * `createTask` derives it from the path.
     */
    private boolean isValidRequest(UploadRequest request) {
        return !TextUtils.isEmpty(request.getBizCode()) && !TextUtils.isEmpty(request.getFilePath());
    }

    @Override
    public void start(UploadTask task) {
        UploadRequest request = task.getRequest();
        if (!isValidRequest(request)) {
            // Invalid requests are reported through the same error channel as rejected submissions
            // instead of throwing, and nothing is submitted to the uploader.
            UploadStatusDispatcher.dispatchError(request, new UploadException("start upload fail"));
            return;
        }
        IUploaderTask uploaderTask = createTask(request);
        // `uploadAsync` returns whether the task was accepted. The listener carries the request so
        // each callback can be dispatched without looking the task up.
        boolean success = UploaderCreator.get().uploadAsync(uploaderTask, new UploadTaskListener(request), null);
        if (success) {
            // Keeping the submitted task on the `UploadTask` is what lets `cancel` pass the same
            // object back; a rejected start leaves the extra untouched.
            task.setExtra(uploaderTask);
        } else {
            UploadStatusDispatcher.dispatchError(request, new UploadException("start upload fail"));
        }
    }

    @Override
    public void cancel(UploadTask task) {
        Object extra = task.getExtra();
        // `instanceof` is false for null, so cancelling a task whose extra holds no
        // `IUploaderTask`, such as one never started here, does nothing.
        if (extra instanceof IUploaderTask) {
            UploaderCreator.get().cancelAsync((IUploaderTask) extra);
        }
    }

    /**
     * Static nested class, so it keeps no reference to the uploader instance, only the request it
     * reports on.
     */
    static class UploadTaskListener implements ITaskListener {
        private final UploadRequest request;

        public UploadTaskListener(UploadRequest request) {
            this.request = request;
        }

        @Override
        public void onFailure(IUploaderTask uploaderTask, TaskError taskError) {
            // Each callback logs only in debug builds, then forwards to the dispatcher regardless.
            if (AppConfig.isDebug) {
                DesignerLog.debug("UploaderAUSImpl", "onFailure: task = " + uploaderTask + " code = " + taskError);
            }
            // The uploader's code, subcode and info are all carried into the `UploadException` so
            // listeners can tell failure kinds apart.
            UploadStatusDispatcher.dispatchError(request, new UploadException(taskError.code, taskError.subcode, taskError.info));
        }

        @Override
        public void onStart(IUploaderTask uploaderTask) {
            if (AppConfig.isDebug) {
                DesignerLog.debug("UploaderAUSImpl", "onStart: task = " + uploaderTask);
            }
            UploadStatusDispatcher.dispatchStart(request);
        }

        @Override
        public void onProgress(IUploaderTask uploaderTask, int progress) {
            if (AppConfig.isDebug) {
                DesignerLog.debug("UploaderAUSImpl", "onProgress: task = " + uploaderTask + "progress = " + progress);
            }
            UploadStatusDispatcher.dispatchProgress(request, progress);
        }

        @Override
        public void onSuccess(IUploaderTask uploaderTask, ITaskResult result) {
            if (AppConfig.isDebug) {
                DesignerLog.debug("UploaderAUSImpl", "onSuccess: task = " + uploaderTask + " result = " + result);
            }
            // Completion bundles the uploaded file URL, the raw result and the business result
            // with the original request.
            UploadStatusDispatcher.dispatchComplete(request,
                    UploadResult.create(request, result.getFileUrl(), result.getResult(), result.getBizResult()));
        }

        @Override
        public void onCancel(IUploaderTask uploaderTask) {
            if (AppConfig.isDebug) {
                DesignerLog.debug("UploaderAUSImpl", "onCancel: task = " + uploaderTask);
            }
            UploadStatusDispatcher.dispatchCancel(request);
        }

        @Override
        public void onWait(IUploaderTask uploaderTask) {
            if (AppConfig.isDebug) {
                DesignerLog.debug("UploaderAUSImpl", "onWait: task = " + uploaderTask);
            }
            UploadStatusDispatcher.dispatchWait(request);
        }

        @Override
        public void onPause(IUploaderTask uploaderTask) {
            if (AppConfig.isDebug) {
                DesignerLog.debug("UploaderAUSImpl", "onPause: task = " + uploaderTask);
            }
            UploadStatusDispatcher.dispatchPause(request);
        }

        @Override
        public void onResume(IUploaderTask uploaderTask) {
            if (AppConfig.isDebug) {
                DesignerLog.debug("UploaderAUSImpl", "onResume: task = " + uploaderTask);
            }
            // A resume is reported as the uploading state, not as a separate resumed state.
            UploadStatusDispatcher.dispatchUploading(request);
        }

    }

}
