package com.talvario.downloader;

import com.talvario.downloader.entity.DownloadRequest;
import com.talvario.downloader.entity.DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the running download tasks by their request, from start until they complete or fail.
 */
public class TalvarioDownloadManager {

    private static final TalvarioDownloadManager INSTANCE = new TalvarioDownloadManager();

    private final Map<DownloadRequest, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static TalvarioDownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the task's download; a task without a request is ignored.
     */
    public void download(DownloadTask task) {
        if (task == null || task.getRequest() == null) {
            return;
        }
        tasks.put(task.getRequest(), task);
        TbDownloaderWrapperImpl.getInstance().download(task);
    }

    public DownloadTask queryDownloadTask(DownloadRequest request) {
        return request == null ? null : tasks.get(request);
    }

    public void removeDownloadTask(DownloadRequest request) {
        if (request != null) {
            tasks.remove(request);
        }
    }
}
