/*
 * Receives the download library's monitor events, and is installed by Downloader.getInstance when
 * no monitor is set. It logs each event at info level and forwards it to Analytics as
 * "Download"/"download". The library's module, point and arg appear only in the log.
 */
package com.tmall.android.dai.internal.downloader;

import com.taobao.downloader.adpater.Monitor;
import com.tmall.android.dai.internal.util.Analytics;
import com.tmall.android.dai.internal.util.LogUtil;

public class DownloaderMonitor implements Monitor {

    @Override
    public void monitorSuccess(String module, String point, String arg) {
        LogUtil.logI("DownloaderMonitor", "monitorSuccess, module=" + module + ", point=" + point + ", args=" + arg);
        Analytics.commitSuccess("Download", "download");
    }

    @Override
    public void monitorFail(String module, String point, String arg, String errorCode, String errorMsg) {
        LogUtil.logI("DownloaderMonitor", "monitorFail, module=" + module + ", point=" + point + ", args=" + arg +
                ", errorCode=" + errorCode + ", errorMsg=" + errorMsg);
        Analytics.commitFail("Download", "download", errorCode, errorMsg, true);
    }
}
