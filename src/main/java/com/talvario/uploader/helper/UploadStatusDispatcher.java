/*
 * Static entry points that turn upload events into status changes. Each method schedules work
 * through MainThreadUtils.runOnMainThread; that work finds the task by request through
 * TalvarioUploadManager.updateTask and edits its UploadStatus. Cancel, Error and Complete leave
 * the status finished, so updateTask then removes and recycles the task, and later events for that
 * request find nothing and have no effect.
 */
package com.talvario.uploader.helper;

import com.talvario.uploader.TalvarioUploadManager;
import com.talvario.uploader.entity.UploadRequest;
import com.talvario.uploader.entity.UploadResult;
import com.talvario.uploader.entity.UploadStatus;
import com.talvario.uploader.entity.exception.UploadException;
import com.talvario.utils.MainThreadUtils;

public class UploadStatusDispatcher {

    public static void dispatchCancel(UploadRequest request) {
        // updateTask ignores requests that have no tracked task, so a late or repeated cancel has
        // no effect.
        MainThreadUtils.runOnMainThread(() -> TalvarioUploadManager.getInstance().updateTask(request, t -> {
            UploadStatus status = t.getStatus();
            if (status != null) {
                status.setStatus(UploadStatus.Status.Cancel);
                status.notifyListeners();
            }
        }));
    }

    /**
     * The exception is set before notifying so that listeners calling getException see it. Error
     * is a finished stage, so the task is recycled right after the listeners return.
     */
    public static void dispatchError(UploadRequest request, UploadException exception) {
        MainThreadUtils.runOnMainThread(() -> TalvarioUploadManager.getInstance().updateTask(request, t -> {
            UploadStatus status = t.getStatus();
            if (status != null) {
                status.setStatus(UploadStatus.Status.Error);
                status.setException(exception);
                status.notifyListeners();
            }
        }));
    }

    /**
     * Pause is not a finished stage, so the task stays tracked and can still receive progress or
     * completion.
     */
    public static void dispatchPause(UploadRequest request) {
        MainThreadUtils.runOnMainThread(() -> TalvarioUploadManager.getInstance().updateTask(request, t -> {
            UploadStatus status = t.getStatus();
            if (status != null) {
                status.setStatus(UploadStatus.Status.Pause);
                status.notifyListeners();
            }
        }));
    }

    /**
     * This also sets the stage to Uploading, so a progress event after Pause or Wait shows the
     * upload as running again to listeners.
     */
    public static void dispatchProgress(UploadRequest request, int progress) {
        MainThreadUtils.runOnMainThread(() -> TalvarioUploadManager.getInstance().updateTask(request, t -> {
            UploadStatus status = t.getStatus();
            if (status != null) {
                status.setStatus(UploadStatus.Status.Uploading);
                status.setProgress(progress);
                status.notifyListeners();
            }
        }));
    }
    /**
     * Changes the stage without notifying, so listeners learn of it only with the next dispatch
     * that notifies.
     */
    public static void dispatchUploading(UploadRequest request){
        MainThreadUtils.runOnMainThread(() -> TalvarioUploadManager.getInstance().updateTask(request, t -> {
            UploadStatus status = t.getStatus();
            if (status != null) {
                status.setStatus(UploadStatus.Status.Uploading);
            }
        }));
    }
    /**
     * Sets progress back to 0, so listeners see a fresh start even if an earlier value was set.
     */
    public static void dispatchStart(UploadRequest request) {
        MainThreadUtils.runOnMainThread(() -> TalvarioUploadManager.getInstance().updateTask(request, t -> {
            UploadStatus status = t.getStatus();
            if (status != null) {
                status.setStatus(UploadStatus.Status.Uploading);
                status.setProgress(0);
                status.notifyListeners();
            }
        }));
    }
    /**
     * Progress is forced to 100 and the result is set before notifying. For example, a task at 87
     * jumps to 100, with the file URL available through getResult.
     */
    public static void dispatchComplete(UploadRequest request, UploadResult result) {
        MainThreadUtils.runOnMainThread(() -> TalvarioUploadManager.getInstance().updateTask(request, t -> {
            UploadStatus status = t.getStatus();
            if (status != null) {
                status.setStatus(UploadStatus.Status.Complete);
                status.setProgress(100);
                status.setResult(result);
                status.notifyListeners();
            }
        }));
    }
    public static void dispatchWait(UploadRequest request){
        MainThreadUtils.runOnMainThread(() -> TalvarioUploadManager.getInstance().updateTask(request, t -> {
            UploadStatus status = t.getStatus();
            if (status != null) {
                status.setStatus(UploadStatus.Status.Wait);
                status.notifyListeners();
            }
        }));
    }
}
