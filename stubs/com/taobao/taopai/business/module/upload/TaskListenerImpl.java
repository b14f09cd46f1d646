package com.taobao.taopai.business.module.upload;

import com.taobao.taopai.business.share.model.ShareVideoInfo;

/** Stand-in for the video SDK's TaskListenerImpl: an upload listener that ignores every event, for listeners that want only some. */
public class TaskListenerImpl implements TaskListener {
    @Override
    public void onTaskCountChanged(int count) {
    }

    @Override
    public void onProgress(ShareVideoInfo video, int progress) {
    }

    @Override
    public void onError(ShareVideoInfo video, Throwable throwable) {
    }

    @Override
    public void onTaskCompleted(ShareVideoInfo video) {
    }
}
