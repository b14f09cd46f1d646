package com.alibaba.ariver.resource.api;

import androidx.annotation.Nullable;

/**
 * Stand-in for the mini-app runtime's package download callback: told when a download of an app
 * package is prepared, advances, is cancelled, finishes (with the downloaded file's path) or fails.
 */
public interface PackageDownloadCallback {

    void onPrepare(String url);

    void onProgress(String url, int progress);

    void onCancel(String url);

    void onFinish(@Nullable String savePath);

    void onFailed(String url, int errorCode, String errorMessage);
}
