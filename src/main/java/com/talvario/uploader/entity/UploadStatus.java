/*
 * Holds the mutable state of one upload, namely its phase, progress, result or exception, together
 * with the parties waiting on it. notifyListeners pushes the current object out in two ways: it
 * posts the object to a LiveData and calls each registered listener directly. Instances are
 * created only through createInvalid.
 */
package com.talvario.uploader.entity;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talvario.uploader.entity.exception.UploadException;

import java.util.ArrayList;
import java.util.List;

public class UploadStatus {
    public enum Status {
        Invalid,
        Wait,
        Uploading,
        Pause,
        Cancel,
        Complete,
        Error
    }

    private UploadStatus() {

    }

    /**
     * Duplicate listeners are filtered by equals in addListener, so a listener object passed twice
     * receives each notification once.
     */
    private final List<OnStatusChangeListener> listeners = new ArrayList<>();
    private final MutableLiveData<UploadStatus> statusLiveData = new MutableLiveData<>();
    private Status status;
    private int progress;
    private UploadResult result;
    private UploadException exception;

    public void addListener(OnStatusChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static UploadStatus createInvalid() {
        UploadStatus uploadStatus = new UploadStatus();
        uploadStatus.status = Status.Invalid;
        return uploadStatus;
    }

    public UploadException getException() {
        return exception;
    }

    public UploadResult getResult() {
        return result;
    }

    public Status getStatus() {
        return status;
    }

    public LiveData<UploadStatus> getStatusLiveData() {
        return statusLiveData;
    }

    /**
     * A null state, Cancel, Complete and Error count as finished, while Invalid, Wait, Uploading
     * and Pause do not.
     */
    public boolean isFinished() {
        return status == null ||
                status == Status.Cancel ||
                status == Status.Complete ||
                status == Status.Error;
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void setException(UploadException exception) {
        this.exception = exception;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResult(UploadResult result) {
        this.result = result;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @MainThread
    public void notifyListeners() {
        // postValue hands the value to the main thread asynchronously, but the listeners below run
        // at once on the calling thread. The posted object is this same instance, so an observer
        // sees whatever state it holds when the post is delivered.
        statusLiveData.postValue(this);
        for (OnStatusChangeListener listener : listeners) {
            listener.onStatusChanged(this);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "UploadStatus{" +
                "mStatus=" + status +
                ", progress=" + progress +
                ", result=" + result +
                ", exception=" + exception +
                '}';
    }
    /**
     * Receives the same UploadStatus instance each time it is called, not a snapshot.
     */
    public interface OnStatusChangeListener {
        void onStatusChanged(UploadStatus uploadStatus);
    }

}
