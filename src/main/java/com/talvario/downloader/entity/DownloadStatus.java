/*
 * Declares a download Status enum and a callback interface that receives a DownloadStatus on
 * change.
 */
package com.talvario.downloader.entity;

public class DownloadStatus {

    public interface OnDownloadStatusChangeListener {
        void onDownloadStatusChange(DownloadStatus status);
    }

    public enum Status {
        Invalid,
        Start,
        Downloading,
        Error,
        Complete
    }

}
