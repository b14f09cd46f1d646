/*
 * Base listener that logs each download library callback with its arguments and the listener's own
 * toString, so every log line can be tied to one listener instance. Subclasses override the finish
 * and error callbacks and call super first to keep these logs. getInternalAvailableSpace gives
 * them a readable free-space figure for their failure reports.
 */
package com.tmall.android.dai.internal.downloader;

import android.text.format.Formatter;

import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.Param;
import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.util.LogUtil;
import com.tmall.android.dai.internal.util.StatFsHelper;

import java.io.File;

public class BaseDownloadListener implements DownloadListener {
    /**
     * Public and not final, so a subclass that declares its own TAG hides this field, and the
     * logging in this class still prints "BaseDownloadListener".
     */
    public String TAG = "BaseDownloadListener";

    @Override
    public void onDownloadProgress(int progress) {
        LogUtil.logD(TAG, "onDownloadProgress, progress=" + progress + ", " + this);
    }

    @Override
    public void onDownloadError(String url, int errorCode, String errorMsg) {
        LogUtil.logW(TAG, "onDownloadError, url=" + url + ", errorCode=" + errorCode + ", msg=" + errorMsg + ", " + this);
    }

    @Override
    public void onDownloadFinish(String url, String filePath) {
        // File.length returns 0 for a file that does not exist, so this log line still prints when
        // the path is wrong.
        LogUtil.logD(TAG, "onDownloadFinish, url=" + url + ", filePath=" + filePath + ", fileSize=" + new File(filePath).length() + ", " + this);
    }

    @Override
    public void onDownloadStateChange(String url, boolean isDownloading) {
        LogUtil.logD(TAG, "onDownloadStateChange, url=" + url + ", isDownloading=" + isDownloading + ", " + this);
    }

    @Override
    public void onFinish(boolean allSuccess) {
        LogUtil.logD(TAG, "onFinish, allSuccess=" + allSuccess + ", " + this);
    }

    @Override
    public void onNetworkLimit(int curNetType, Param downloadParam, NetworkLimitCallback networkLimitCallback) {
        LogUtil.logD(TAG, "onNetworkLimit, netType=" + curNetType + ", downloadParam=" + downloadParam + ", networkLimitCallback=" + networkLimitCallback + ", " + this);
    }

    /**
     * Formats internal free storage with Formatter.formatFileSize. It returns an empty string if
     * either step throws, so callers can append it to failure reports without a try block of their
     * own.
     */
    public String getInternalAvailableSpace() {
        try {
            long size = StatFsHelper.getInstance().getAvailableStorageSpace(StatFsHelper.StorageType.INTERNAL);
            return Formatter.formatFileSize(SdkContext.getInstance().getContext(), size);
        } catch (Exception e) {
            LogUtil.logE(TAG, e.getMessage(), e);
        }
        return "";
    }

}
