/*
 * Contract for download backends: start a DownloadTask, or cancel one that was started earlier.
 */
package com.talvario.downloader.interf;

import com.talvario.downloader.entity.DownloadTask;

public interface IDownloader {
    void download(DownloadTask downloadTask);

    void cancel(DownloadTask downloadTask);

}
