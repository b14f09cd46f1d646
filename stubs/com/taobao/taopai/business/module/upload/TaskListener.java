package com.taobao.taopai.business.module.upload;

import com.taobao.taopai.business.share.model.ShareVideoInfo;

/** Stand-in for the video SDK's upload TaskListener: hears the progress, failure and end of each upload and the number of uploads left. */
public interface TaskListener {
    void onTaskCountChanged(int count);

    void onProgress(ShareVideoInfo video, int progress);

    void onError(ShareVideoInfo video, Throwable throwable);

    void onTaskCompleted(ShareVideoInfo video);
}
