package com.talvario.downloader.entity;

import com.talvario.downloader.entity.exception.DownloadException;

/**
 * The outcome of one file: the url and the file it was saved to, or the failure.
 */
public class ResultItem {

    public String url;
    public String filePath;
    public DownloadException exception;

    public ResultItem(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public ResultItem(DownloadException exception) {
        this.exception = exception;
    }

    public boolean isSuccess() {
        return exception == null;
    }
}
