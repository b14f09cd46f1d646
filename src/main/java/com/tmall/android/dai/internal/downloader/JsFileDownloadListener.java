/*
 * Handles JS file downloads started by Downloader.downloadJsFile. On success it reports to
 * Analytics and loads the file through JsLoader on a background task. On failure it marks JS as
 * not loaded, sets the SDK downgrade flag, and reports code 3001 with the error and the free
 * space.
 */
package com.tmall.android.dai.internal.downloader;

import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.config.Config;
import com.tmall.android.dai.internal.jsloader.JsLoader;
import com.tmall.android.dai.internal.util.Analytics;
import com.tmall.android.dai.internal.util.LogUtil;
import com.tmall.android.dai.internal.util.TaskExecutor;

import java.io.File;

public class JsFileDownloadListener extends BaseDownloadListener{

    public String TAG = "JsFileDownloadListener";

    public Config.Js jsLib;

    public JsFileDownloadListener(Config.Js jsLib) {
        this.jsLib = jsLib;
    }

    @Override
    public void onDownloadFinish(final String url, final String filePath) {
        super.onDownloadFinish(url, filePath);

        Analytics.commitSuccess("Download", "js");

        // Loading runs off the callback thread through TaskExecutor. filePath is final so the
        // Runnable can capture it.
        TaskExecutor.executeBackground(new Runnable() {
            @Override
            public void run() {
                JsLoader.loadLibrary(jsLib, new File(filePath));
            }
        });
    }

    @Override
    public void onDownloadError(String url, int errorCode, String errorMsg) {
        super.onDownloadError(url, errorCode, errorMsg);

        LogUtil.logWAndReport(TAG, "JS文件下载失败, " +
                "errorCode=" + errorCode + ", msg=" + errorMsg + ", url=" + url);

        // A failed download leaves JS marked as not loaded and puts the SDK into downgrade.
        SdkContext.getInstance().setJsLoaded(false);
        SdkContext.getInstance().setDaiDowngrade(true);

        Analytics.commitFail("Download", "js",
                String.valueOf(3001),
                "download error," +
                "code=" + errorCode +
                ",msg=" + errorMsg +
                ",space=" + getInternalAvailableSpace(),
                true);
    }
}
