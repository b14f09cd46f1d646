package com.taobao.taopai.tracking;

/** Stand-in for the video editor's download tracking: start, success or failure of one download. */
public interface DownloadTracker {
    void onStart();

    void onSuccess();

    void onFailure(String msg);
}
