/*
 * Finds a file by URL in a disk cache and, on a miss, can download it through DownloadTaskManager,
 * delivering each result to a FetchListener on the main thread. Each fetch runs on a background
 * HandlerThread and rebuilds the FileCache under mLock. That shared mFileCache is also used by
 * DownloadListenerWrapper, which stores a finished download in the cache before reporting success.
 * getGlobalInstace switches the static database and directory names before returning the shared
 * instance; because these names are read at fetch time, the switch also changes where every
 * instance looks.
 */
package com.taobao.android.alimedia.ui.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;

public class FileFetcher {
    public static final long CACHE_VALID_FOREVER = -1;
    private static String DB_NAME = "taopai_music_db";
    private static String LOCAL_MPEG_CACHE_DIR_NAME = "taopai_music";
    private static volatile FileFetcher globalInstance;
    /**
     * Guards mLocalFileCacheDir and mFileCache. The fetch runnable writes them on the background
     * thread, and download callbacks read them on the network library's thread.
     */
    private final Object mLock = new Object();
    private Context mContext;
    private File mLocalFileCacheDir;
    private FileCache mFileCache;
    private Handler mUIHandler;
    private Handler mBackgroundHandler;
    private HandlerThread mHandlerThread;

    /**
     * 构造函数，创建主线程Handler和后台线程Handler
     *
     * @param context application context
     */
    public FileFetcher(Context context) {
        mContext = context.getApplicationContext();
        // Listener callbacks are always posted through mUIHandler, so they run on the main thread
        // whichever thread produced the result.
        mUIHandler = new Handler(Looper.getMainLooper());
        mHandlerThread = new HandlerThread("local cache fetcher", 10);
        mHandlerThread.start();
        mBackgroundHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * The static names are reassigned on every call, before the singleton is returned, and they
     * stay changed for all later fetches.
     */
    public static FileFetcher getGlobalInstace(Context context) {
        DB_NAME = "alimedia_global_db";
        LOCAL_MPEG_CACHE_DIR_NAME = "alimedia_global";
        return getGlobalInstance(context);
    }

    /**
     * Double-checked locking on the volatile field; only the context from the first call is kept.
     */
    private static FileFetcher getGlobalInstance(Context context) {
        if (globalInstance == null) {
            synchronized (FileFetcher.class) {
                if (globalInstance == null) {
                    globalInstance = new FileFetcher(context);
                }
            }
        }

        return globalInstance;
    }

    /**
     * 按url获取文件，先查本地缓存，未命中时按需下载
     *
     * @param url                 Url 缓存的key
     * @param listener            提供给调用者拿数据的接口
     */
    public void fetchFileByUrl(@NonNull final String url, final FetchListener listener,
                               final boolean toDownload, final String type, final long cacheInvalidGapTime) {
        // A null url is logged with a stack trace, but the fetch is still posted.
        if (url == null) {
            Log.e("fxj", "fetchFileByUrl: url is null", new Exception());
        }
        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                FileCache.CacheEntry cacheEntry;
                synchronized (mLock) {
                    mLocalFileCacheDir = getLocalDownloadCacheDir(mContext);

                    // A new cache object replaces the shared one on every fetch; the size argument
                    // is 64 MiB, which is 67,108,864 bytes.
                    mFileCache = new FileCache(mContext, mLocalFileCacheDir, DB_NAME, 64 * 1024 * 1024L);

                    try {
                        // If initialize fails, the cache is dropped and the fetch goes on as a
                        // miss.
                        mFileCache.initialize();
                        cacheEntry = mFileCache.lookup(url);
                    } catch (Exception e) {
                        Log.e("fxj", "fetchFileByUrl: file cache init failed", e);
                        mFileCache = null;
                        cacheEntry = null;
                    }
                }
                if (cacheEntry != null) {
                    Log.d("fxj", "[fetchFileByUrl] hit fileCache, cache tag: "
                            + cacheEntry.tag + ",path:" + cacheEntry.cacheFile + ",dir=" + mLocalFileCacheDir);

                    File picFile = cacheEntry.cacheFile;
                    // An entry whose file is missing or unreadable is treated as a miss and falls
                    // through to the download or no-cache path.
                    if (picFile != null && picFile.canRead()) {
                        dispatchFetchSuccess(listener, new FetchEvent(picFile, url, true, null, 0));
                        return;
                    }
                }

                if (!toDownload) {
                    // When downloading is not allowed, a miss ends with failure code NO_CACHE.
                    dispatchFetchFailure(listener, new FetchEvent(null, url, false, FetchEvent.NO_CACHE, 0));
                } else {
                    // Position 0 is passed, so every download result from this class reports pos
                    // 0. The task constructor already posts onDownloadStart to the listener.
                    DownloadTaskManager.DownloadTask downloadTask = new DownloadTaskManager.DownloadTask(url, mLocalFileCacheDir.getPath(), new DownloadListenerWrapper(listener), type, 0);
                    DownloadTaskManager.getInstance(mContext).addTask(downloadTask);
                }
            }
        });
    }

    /**
     * The dispatch helpers do nothing for a null listener; otherwise they post the call to the
     * main thread with the event built on the caller's thread.
     */
    private void dispatchFetchSuccess(final FetchListener listener, final FetchEvent event) {
        if (listener != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFetchSuccess(event);
                }
            });
        }
    }

    private void dispatchFetchFailure(final FetchListener listener, final FetchEvent event) {
        if (listener != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFetchFailure(event);
                }
            });
        }
    }

    private void dispatchFetchProgress(final FetchListener listener, final int progress) {
        if (listener != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFetchProgress(progress);
                }
            });
        }
    }

    private void dispatchDowloadStart(final FetchListener listener) {
        if (listener != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadStart();
                }
            });
        }
    }

    /**
     * Tries the cache directory, then the files directory, then the external cache directory, and
     * creates the subdirectory named by the current static name if it is absent.
     */
    private File getLocalDownloadCacheDir(Context context) {
        File parentDir = mContext.getCacheDir();
        if (parentDir == null) {
            parentDir = mContext.getFilesDir();
        }
        if (parentDir == null) {
            parentDir = mContext.getExternalCacheDir();
        }
        File rootDir = new File(parentDir, LOCAL_MPEG_CACHE_DIR_NAME);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        return rootDir;
    }

    public interface FetchListener {
        void onFetchSuccess(FetchEvent event);

        void onFetchFailure(FetchEvent event);

        void onFetchProgress(int progress);

        void onDownloadStart();
    }

    /**
     * code is null on success, NO_CACHE when the cache missed and download was off, and
     * REQUEST_ERROR when the download failed.
     */
    public static class FetchEvent {
        public final static String NO_CACHE = "no_cache";
        public final static String REQUEST_ERROR = "request_error";
        public File file;
        public String url;
        public boolean isHitCache;
        public String code;

        public int position;

        public FetchEvent(File file, String url, boolean hit, String code, int position) {
            this.file = file;
            this.url = url;
            this.isHitCache = hit;
            this.code = code;
            this.position = position;
        }
    }

    /**
     * Adapts DownloadTaskManager callbacks to a FetchListener, moving each one to the main thread
     * and caching successful downloads.
     */
    private class DownloadListenerWrapper implements DownloadTaskManager.DownloadListener {
        FetchListener fetchListener;

        DownloadListenerWrapper(FetchListener fetchListener) {
            this.fetchListener = fetchListener;
        }

        @Override
        public void onSuccess(String url, File file, int pos) {
            // The cache in use here is whichever one the most recent fetch built. If that fetch's
            // initialize failed, mFileCache is null and the download is reported without being
            // cached.
            synchronized (mLock) {
                if (mFileCache != null) {
                    Log.i("fxj", "download success, store file cache.");
                    mFileCache.store(url, file);
                }
            }
            // isHitCache is false because the file came from the network rather than the cache.
            dispatchFetchSuccess(fetchListener, new FetchEvent(file, url, false, null, pos));
        }

        @Override
        public void onFailure(String url, int pos) {
            dispatchFetchFailure(fetchListener, new FetchEvent(null, url, false, FetchEvent.REQUEST_ERROR, pos));
        }

        @Override
        public void onProgress(int progress) {
            dispatchFetchProgress(fetchListener, progress);
        }

        @Override
        public void onDownloadStart() {
            dispatchDowloadStart(fetchListener);
        }
    }


}
