package com.taobao.downloader.request;

/** Stand-in for the downloader's DownloadListener: progress and result of one request, per file and at the end. */
public interface DownloadListener {
    void onDownloadProgress(int percent);

    void onDownloadStateChange(String url, boolean downloading);

    void onDownloadFinish(String url, String filePath);

    void onDownloadError(String url, int errorCode, String errorMsg);

    void onFinish(boolean allSuccess);

    void onNetworkLimit(int netType, Param param, NetworkLimitCallback callback);

    /** Answer to a network limit: go on with (possibly changed) settings. */
    interface NetworkLimitCallback {
        void hasChangeParam(Param param);
    }
}
