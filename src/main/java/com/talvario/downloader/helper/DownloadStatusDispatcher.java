/*
 * Posts download progress, completion and error events onto the main thread. Each event looks up
 * the live DownloadTask for its request in TalvarioDownloadManager and reads its status.
 * Completion and error also remove the task from the manager's cache, so after either one the
 * request no longer resolves to a task; progress leaves it in place. Events for a request with no
 * registered task are dropped.
 */
package com.talvario.downloader.helper;

import com.talvario.downloader.TalvarioDownloadManager;
import com.talvario.downloader.entity.DownloadRequest;
import com.talvario.downloader.entity.DownloadTask;
import com.talvario.downloader.entity.ResultItem;
import com.talvario.utils.MainThreadUtils;

import java.util.List;

public class DownloadStatusDispatcher {

    public static void dispatchDownloadProgress(DownloadRequest request, int progress) {
        // The lookup runs inside the posted block, so it sees the manager's state at delivery time
        // rather than at dispatch time.
        MainThreadUtils.runOnMainThread(() -> {
            DownloadTask task = TalvarioDownloadManager.getInstance().queryDownloadTask(request);
            if (task != null) {
                task.getDownloadStatus();
            }
        });
    }

    public static void dispatchDownloadComplete(DownloadRequest request, List<ResultItem> results) {
        MainThreadUtils.runOnMainThread(() -> {
            DownloadTask task = TalvarioDownloadManager.getInstance().queryDownloadTask(request);
            if (task != null) {
                task.getDownloadStatus();

                //下载完成，将其从缓存中移除
                TalvarioDownloadManager.getInstance().removeDownloadTask(request);
            }
        });
    }

    public static void dispatchDownloadError(DownloadRequest request, int errorCode, String errorMsg) {
        MainThreadUtils.runOnMainThread(() -> {
            DownloadTask task = TalvarioDownloadManager.getInstance().queryDownloadTask(request);
            if (task != null) {
                task.getDownloadStatus();

                //下载结束，将其从缓存中移除
                TalvarioDownloadManager.getInstance().removeDownloadTask(request);
            }
        });
    }

}
