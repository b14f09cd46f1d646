/*
 * A changeable holder that pairs a request with its status and an opaque extra value.
 * TalvarioUploadManager pools and reuses these objects.
 */
package com.talvario.uploader.entity;

import androidx.annotation.NonNull;

public class UploadTask {
    public Object getExtra() {
        return extra;
    }

    public UploadRequest getRequest() {
        return request;
    }

    public UploadStatus getStatus() {
        return status;
    }

    /**
     * Clears the status's listeners before dropping it, so a pooled task leaves no callbacks
     * attached to a status object that is still held elsewhere.
     */
    public void reset() {
        extra = null;
        request = null;
        if(status!=null){
            status.clearListeners();
        }
        status = null;
    }
    private Object extra;
    private UploadRequest request;
    private UploadStatus status;

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setRequest(@NonNull UploadRequest request) {
        this.request = request;
    }

    public void setStatus(UploadStatus status) {
        this.status = status;
    }
}
