/*
 * A single, lazily built instance keeps a concurrent map from each download request to its task,
 * which callers look up and remove. init starts TbDownloader and stores the wrapper's instance as
 * the downloader.
 */
package com.talvario.downloader;

import com.talvario.downloader.entity.DownloadRequest;
import com.talvario.downloader.entity.DownloadTask;
import com.talvario.downloader.interf.IDownloader;
import com.taobao.downloader.TbDownloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the running download tasks by their request, until they complete or fail.
 */
public class TalvarioDownloadManager {

    /**
     * ConcurrentHashMap allows lookups and removals from any thread, but it rejects null keys, so
     * null requests are screened out before they reach it.
     */
    private final Map<DownloadRequest, DownloadTask> tasks = new ConcurrentHashMap<>();
    private IDownloader downloader;

    public static TalvarioDownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init() {
        TbDownloader.init();
        downloader = TbDownloaderWrapperImpl.getInstance();
    }

    public DownloadTask queryDownloadTask(DownloadRequest request) {
        return request == null ? null : tasks.get(request);
    }

    public void removeDownloadTask(DownloadRequest request) {
        if (request != null) {
            tasks.remove(request);
        }
    }

    /**
     * The holder class, and so the instance, is created only on the first getInstance call, and
     * JVM class loading makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final TalvarioDownloadManager INSTANCE = new TalvarioDownloadManager();
    }
}
