/*
 * Contract for an upload backend that starts and cancels an UploadTask.
 */
package com.talvario.uploader.interf;

import com.talvario.uploader.entity.UploadTask;

public interface IUploader {
    void start(UploadTask task);

    void cancel(UploadTask task);
}
