/*
 * Handles downloader callbacks for one experiment data file and turns a finished download into an
 * ExperimentData event. On finish it records success metrics, then reads the file as UTF-8 on a
 * background task. It publishes the content together with ABExperimentManager's current beta
 * groups, and asks ABAugeService to sync crowds when the text mentions service.crowd. A failed
 * download is logged and reported as a failure metric, with free internal storage added only when
 * debug logging is on. The remaining callbacks only log.
 */
package com.alibaba.ut.abtest.push.downloader;

import android.text.TextUtils;
import android.text.format.Formatter;

import com.alibaba.ut.abtest.event.Event;
import com.alibaba.ut.abtest.event.EventType;
import com.alibaba.ut.abtest.event.internal.ExperimentData;
import com.alibaba.ut.abtest.internal.ABContext;
import com.alibaba.ut.abtest.internal.util.Analytics;
import com.alibaba.ut.abtest.internal.util.FileUtils;
import com.alibaba.ut.abtest.internal.util.LogUtils;
import com.alibaba.ut.abtest.internal.util.TaskExecutor;
import com.alibaba.ut.abtest.push.ABAugeService;
import com.alibaba.ut.abtest.push.ABExperimentManager;
import com.alibaba.ut.abtest.push.util.StatFsHelper;
import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.Param;

import java.io.File;
import java.nio.charset.Charset;

public class ExpFileDownloadListener implements DownloadListener {

    public Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    /**
     * This is the version of the experiment data the download belongs to, and it is used as the
     * label of the ExperimentDataReachFile counter.
     */
    public long expVersion;

    public ExpFileDownloadListener(long expVersion) {
        this.expVersion = expVersion;
    }

    @Override
    public void onDownloadFinish(final String url, final String filePath) {
        // The file length is read on the callback thread before parsing; File.length() yields 0 if
        // the file is missing.
        LogUtils.logDAndReport("ExpFileDownloadListener", "实验数据文件下载完成, url=" + url + ", filePath=" + filePath + ", fileSize=" + new File(filePath).length() + ", " + this);

        Analytics.commitCounter("ExperimentDataReachFile", String.valueOf(expVersion));
        Analytics.commitSuccess("DownloadAlarm", "Experiment");
        // Reading and publishing run off the callback thread, and any Throwable inside is caught
        // and reported so it does not escape the background task.
        TaskExecutor.executeBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String content = FileUtils.toString(new File(filePath), DEFAULT_CHARSET);

                    // An empty file ends the task here, so no event is published and no crowd sync
                    // runs.
                    if (TextUtils.isEmpty(content)) {
                        LogUtils.logWAndReport("ExpFileDownloadListener", "实验数据文件内容为空！filePath=" + filePath);
                        return;
                    }

                    // The beta group list is handed over by reference, because ABExperimentManager
                    // returns its live list.
                    ABContext.getInstance().getEventService().publishEvent(new Event<ExperimentData>(EventType.ExperimentData,
                        new ExperimentData(content, ABExperimentManager.getInstance().getBetaExperimentGroups())));

                    // This is a plain substring test on the raw text, so the sync happens only
                    // after the event was published, and whenever that key appears anywhere in the
                    // file.
                    if (content.contains("service.crowd")) {
                        ABAugeService.getInstance().syncCrowd();
                    }
                } catch (Throwable e) {
                    LogUtils.logEAndReport("ExpFileDownloadListener", "解析实验文件过程中出现错误，" + e.getMessage(), e);
                }
            }
        });
    }

    @Override
    public void onDownloadError(String url, int errorCode, String msg) {
        // Free space is queried only in debug mode; if the query fails, getInternalAvailableSpace
        // logs the error and yields an empty string.
        if (LogUtils.isLogDebugEnable()) {
            LogUtils.logWAndReport("ExpFileDownloadListener", "实验数据文件下载失败, errorCode=" + errorCode + ", msg=" + msg + ", url=" + url + ", availableSpace=" + getInternalAvailableSpace());
        } else {
            LogUtils.logWAndReport("ExpFileDownloadListener", "实验数据文件下载失败, errorCode=" + errorCode + ", msg=" + msg + ", url=" + url);
        }

        Analytics.commitFail("DownloadAlarm", "Experiment", String.valueOf(errorCode), msg, true);
    }

    @Override
    public void onDownloadProgress(int progress) {
        LogUtils.logD("ExpFileDownloadListener", "onDownloadProgress, progress=" + progress + ", " + this);
    }

    @Override
    public void onDownloadStateChange(String url, boolean downloading) {
        LogUtils.logD("ExpFileDownloadListener", "onDownloadStateChange, url=" + url + ", isDownloading=" + downloading + ", " + this);
    }

    @Override
    public void onFinish(boolean allDownloadSuccess) {
        LogUtils.logD("ExpFileDownloadListener", "onFinish, allSuccess=" + allDownloadSuccess + ", " + this);
    }

    @Override
    public void onNetworkLimit(int type, Param downloadParam, NetworkLimitCallback networkLimitCallback) {
        LogUtils.logD("ExpFileDownloadListener", "onNetworkLimit, netType=" + type + ", downloadParam=" + downloadParam + ", networkLimitCallback=" + networkLimitCallback + ", " + this);
    }

    /**
     * Returns free internal storage as a size string formatted by android.text.format.Formatter
     * for the app context, for example something like "1.5 MB".
     */
    public String getInternalAvailableSpace() {
        try {
            long availableSpace = StatFsHelper.getInstance().getAvailableStorageSpace(StatFsHelper.StorageType.INTERNAL);
            return Formatter.formatFileSize(ABContext.getInstance().getContext(), availableSpace);
        } catch (Exception e) {
            LogUtils.logE("ExpFileDownloadListener", e.getMessage(), e);
        }

        // The empty string on failure lets the caller's error log line still be built instead of
        // throwing from the error callback.
        return "";
    }
}
