package com.taobao.downloader.request;

/** Stand-in for the downloader's DefaultDownloadListener: a listener that ignores every event, for callers to override in part. */
public class DefaultDownloadListener implements DownloadListener {
    @Override
    public void onDownloadProgress(int percent) {
    }

    @Override
    public void onDownloadStateChange(String url, boolean downloading) {
    }

    @Override
    public void onDownloadFinish(String url, String filePath) {
    }

    @Override
    public void onDownloadError(String url, int errorCode, String errorMsg) {
    }

    @Override
    public void onFinish(boolean allSuccess) {
    }

    @Override
    public void onNetworkLimit(int netType, Param param, NetworkLimitCallback callback) {
    }
}
