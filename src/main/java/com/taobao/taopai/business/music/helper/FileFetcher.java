/*
 * Fetches remote files through a local cache for four kinds of resource. Each kind has its own
 * lazily created instance with its own cache db and subdirectory. A fetch posts work to the
 * instance's background HandlerThread. There it looks the URL up in a FileCache rebuilt for that
 * call and then reports a hit, reports NO_CACHE, or hands a DownloadTask to DownloadTaskManager.
 * Download results return through DownloadListenerWrapper, which stores successes in the current
 * FileCache under mLock and forwards them. Every listener callback is posted to the main looper.
 */
package com.taobao.taopai.business.music.helper;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.support.annotation.NonNull;

import com.taobao.taopai.business.music.db.FileCache;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.tracking.DownloadTracker;
import com.taobao.taopai.tracking.impl.DownloadTrackerImpl;

import java.io.File;

public class FileFetcher {

    /**
     * One volatile field per kind, each set once by double-checked locking on FileFetcher.class.
     */
    private static volatile FileFetcher instance = null;
    private static volatile FileFetcher pasterInstance = null;
    private static volatile FileFetcher templateInstance = null;
    private static volatile FileFetcher filterInstance = null;

    private Context mContext;

    /**
     * Set to "Music", "Sticker" or "Template" at creation. The filter instance leaves it null.
     */
    private String fetchType;
    /**
     * Each instance keeps its own names, set when it is created, for its cache dir and FileCache.
     */
    private String mDbName;
    private String mCacheDirName;

    /**
     * Set by reopenCacheAndLookup on each lookup, or lazily by downLoadFileByUrl. The background
     * runnables use it as the download dir.
     */
    private File mLocalFileCacheDir;
    /**
     * Replaced on every lookup and set to null when initialize fails. Both reads and writes hold
     * mLock, because downloads complete on another thread.
     */
    private FileCache mFileCache;

    private Handler mUIHandler;
    /**
     * All fetch work for this instance runs in order on this one thread.
     */
    private HandlerThread mHandlerThread;
    private Handler mBackgroundHandler;

    private final Object mLock = new Object();
    /**
     * Only stored and returned here. The setter returns this so it can be chained after
     * getInstance.
     */
    private SessionClient mSessionClient;

    private FileFetcher(Context context) {
        this.mContext = context.getApplicationContext();
        this.mUIHandler = new Handler(Looper.getMainLooper());
        mHandlerThread = new HandlerThread("local cache fetcher", Process.THREAD_PRIORITY_BACKGROUND);
        mHandlerThread.start();
        mBackgroundHandler = new Handler(mHandlerThread.getLooper());
    }

    public String getFetchType() {
        return fetchType;
    }

    public SessionClient getSessionClient() {
        return mSessionClient;
    }

    public FileFetcher setSessionClient(SessionClient sessionClient) {
        mSessionClient = sessionClient;
        return this;
    }

    /**
     * The four public getters each delegate to a private getter that builds and names one
     * instance.
     */
    public static FileFetcher getMusicInstance(Context context) {
        return FileFetcher.getInstance(context);
    }

    public static FileFetcher getPasterInstace(Context context) {
        return FileFetcher.getPasterInstance(context);
    }

    public static FileFetcher getTemplateInstace(Context context) {
        return FileFetcher.getTemplateInstance(context);
    }
    public static FileFetcher getFilterInstace(Context context) {
        return FileFetcher.getFilterInstance(context);
    }

    /**
     * The context is used only when the instance is first built. All four getters share the
     * FileFetcher.class lock.
     */
    private static FileFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (FileFetcher.class) {
                if (instance == null) {
                    instance = new FileFetcher(context);
                    instance.fetchType = "Music";
                    instance.mDbName = "taopai_music_db";
                    instance.mCacheDirName = "taopai_music";
                }
            }
        }

        return instance;
    }

    private static FileFetcher getPasterInstance(Context context) {
        if (pasterInstance == null) {
            synchronized (FileFetcher.class) {
                if (pasterInstance == null) {
                    pasterInstance = new FileFetcher(context);
                    pasterInstance.fetchType = "Sticker";
                    pasterInstance.mDbName = "taopai_paster_db";
                    pasterInstance.mCacheDirName = "taopai_paster";
                }
            }
        }
        return pasterInstance;
    }

    private static FileFetcher getTemplateInstance(Context context) {
        if (templateInstance == null) {
            synchronized (FileFetcher.class) {
                if (templateInstance == null) {
                    templateInstance = new FileFetcher(context);
                    templateInstance.fetchType = "Template";
                    templateInstance.mDbName = "taopai_template_db";
                    templateInstance.mCacheDirName = "taopai_template";
                }
            }
        }
        return templateInstance;
    }

    private static FileFetcher getFilterInstance(Context context) {
        if (filterInstance == null) {
            synchronized (FileFetcher.class) {
                if (filterInstance == null) {
                    filterInstance = new FileFetcher(context);
                    // fetchType is not set here, so getFetchType returns null for filters.
                    filterInstance.mDbName = "taopai_filter_db";
                    filterInstance.mCacheDirName = "taopai_filter";
                }
            }
        }
        return filterInstance;
    }
    public Context getContext() {
        return mContext;
    }

    public void downLoadFileByUrl(String url,FetchListener fetchListener,String type){
        downLoadFileByUrl(url,fetchListener,type,null);
    }

    /**
     * Downloads without any cache lookup. If no lookup has run yet, mFileCache is null, so the
     * result is not stored in the cache.
     */
    public void downLoadFileByUrl(final String url, FetchListener fetchListener,final String type,Object track) {
        DownloadTracker downloadTracker=new DownloadTrackerImpl(this,track);
        WrapperTrackerFetchListener wrapperTrackerFetchListener=new WrapperTrackerFetchListener(downloadTracker,fetchListener);
        final FetchListener fetchListenerWrapper = wrapperTrackerFetchListener;
        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // onDownloadStart is posted before the task is added. It fires even when the URL
                // is already pending and this task only joins it.
                dispatchDowloadStart(fetchListenerWrapper);
                // Resolved once when nothing set it yet. A later lookup will re-resolve it anyway.
                if (mLocalFileCacheDir == null) {
                    mLocalFileCacheDir = getLocalDownloadCacheDir(mContext);
                }
                DownloadTaskManager.DownloadTask downloadTask = new DownloadTaskManager.DownloadTask(url,
                        mLocalFileCacheDir.getPath(),
                        new DownloadListenerWrapper(fetchListenerWrapper), type,0);
                DownloadTaskManager.getInstance(mContext).addTask(downloadTask);
            }
        });
    }

    public void fetchFileByUrl(@NonNull final String url, FetchListener fetchListener, final boolean willDownload, final String type) {
        fetchFileByUrl(url,fetchListener,willDownload,type,null);
    }

    public void fetchFileByUrl(@NonNull final String url, FetchListener fetchListener, final boolean willDownload, final String type,Object trackInfo) {
        DownloadTracker downloadTracker=new DownloadTrackerImpl(this,trackInfo);
        WrapperTrackerFetchListener wrapperTrackerFetchListener=new WrapperTrackerFetchListener(downloadTracker,fetchListener);
        final FetchListener fetchListenerWrapper = wrapperTrackerFetchListener;
        // A null URL is only logged with a stack trace, and the fetch still goes on.
        if (url == null) {
            Log.e("fxj","fetchFileByUrl: url is null",new Exception());
        }
        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // This call also sets mLocalFileCacheDir, which the download below relies on.
                FileCache.CacheEntry cacheEntry = reopenCacheAndLookup(url);
                // A hit whose file is unreadable reports NO_CACHE unless willDownload is true, in
                // which case it downloads again.
                if (cacheEntry != null) {
                    Log.d("fxj","[fetchFileByUrl] hit fileCache, cache tag: " + cacheEntry.tag + ",path:"+cacheEntry.cacheFile+",dir="+mLocalFileCacheDir);
                    File picFile = cacheEntry.cacheFile;
                    if (picFile != null && picFile.canRead()) {
                        // The hit and NO_CACHE paths use the caller's listener directly. Only the
                        // download path goes through the tracking wrapper.
                        dispatchFetchSuccess(fetchListener,new FetchEvent(picFile, url, true, null,0));
                        return;
                    } else if (!willDownload) {
                        dispatchFetchFailure(fetchListener,new FetchEvent(null,url, false,FetchEvent.NO_CACHE,0));
                        return;
                    }
                } else if (!willDownload) {
                    dispatchFetchFailure(fetchListener,new FetchEvent(null,url, false,FetchEvent.NO_CACHE,0));
                    return;
                }
                // Reached only for a miss, or an unreadable hit, when willDownload is true.
                dispatchDowloadStart(fetchListenerWrapper);
                DownloadTaskManager.DownloadTask downloadTask = new DownloadTaskManager.DownloadTask(url,
                        mLocalFileCacheDir.getPath(),
                        new DownloadListenerWrapper(fetchListenerWrapper), type,0);
                DownloadTaskManager.getInstance(mContext).addTask(downloadTask);
            }
        });
    }

    public void fetchFileByUrl(@NonNull final String url, FetchListener fetchListener, final boolean willDownload, final String type, final int pos) {
        fetchFileByUrl(url,fetchListener,willDownload,type,pos,null);
    }

    /**
     * Same flow as the variant above, but pos goes into every event and the task, and
     * onDownloadStart is never dispatched.
     */
    public void fetchFileByUrl(@NonNull final String url, FetchListener fetchListener, final boolean willDownload, final String type, final int pos,Object trackInfo) {
        if (url == null) {
            Log.e("fxj","fetchFileByUrl: url is null",new Exception());
        }
        DownloadTracker downloadTracker=new DownloadTrackerImpl(this,trackInfo);
        WrapperTrackerFetchListener wrapperTrackerFetchListener=new WrapperTrackerFetchListener(downloadTracker,fetchListener);
        final FetchListener fetchListenerWrapper = wrapperTrackerFetchListener;
        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                FileCache.CacheEntry cacheEntry = reopenCacheAndLookup(url);
                if (cacheEntry != null) {
                    Log.d("fxj","[fetchFileByUrl] hit fileCache, cache tag: " + cacheEntry.tag + ",path:"+cacheEntry.cacheFile+",dir="+mLocalFileCacheDir);
                    File picFile = cacheEntry.cacheFile;
                    if (picFile != null && picFile.canRead()) {
                        dispatchFetchSuccess(fetchListener,new FetchEvent(picFile, url, true, null,pos));
                        return;
                    } else if (!willDownload) {
                        dispatchFetchFailure(fetchListener,new FetchEvent(null,url, false,FetchEvent.NO_CACHE,pos));
                        return;
                    }
                } else if (!willDownload) {
                    dispatchFetchFailure(fetchListener,new FetchEvent(null,url, false,FetchEvent.NO_CACHE,pos));
                    return;
                }
                // If the URL is already pending, the success and failure events carry the pos of
                // the task that started that request, not this pos.
                DownloadTaskManager.DownloadTask downloadTask = new DownloadTaskManager.DownloadTask(url,
                        mLocalFileCacheDir.getPath(),
                        new DownloadListenerWrapper(fetchListenerWrapper), type,pos);
                DownloadTaskManager.getInstance(mContext).addTask(downloadTask);
            }
        });
    }

    /**
     * The cache is rebuilt on every call under mLock from this instance's db name and dir. If
     * initialize fails, the cache is dropped and the fetch goes on as a miss. 67108864 is 64 *
     * 1024 * 1024.
     */
    private FileCache.CacheEntry reopenCacheAndLookup(String url) {
        synchronized (mLock) {
            // The dir is re-resolved on every call, for example <cacheDir>/taopai_music for the
            // music instance.
            mLocalFileCacheDir = getLocalDownloadCacheDir(mContext);
            mFileCache = new FileCache(mContext, mLocalFileCacheDir, mDbName, 67108864L);
            try {
                mFileCache.initialize();
                return mFileCache.lookup(url);
            } catch (Exception e) {
                Log.e("fxj", "fetchFileByUrl: file cache init failed", e);
                mFileCache = null;
                return null;
            }
        }
    }

    /**
     * Every method is called on the main thread, through mUIHandler.
     */
    public static interface FetchListener {
        public void onFetchSuccess(FetchEvent event);

        public void onFetchFailure(FetchEvent event);

        public void onFetchProgress(int position);

        public void onDownloadStart();
    }

    /**
     * A null listener posts nothing. The event is built on the calling thread and delivered later
     * on the main thread.
     */
    private void dispatchFetchSuccess(FetchListener fetchListener, final FetchEvent event) {
        if (fetchListener != null) {
            final FetchListener listener = fetchListener;
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFetchSuccess(event);
                }
            });
        }
    }

    private void dispatchFetchFailure(FetchListener fetchListener, final FetchEvent event) {
        if (fetchListener != null) {
            final FetchListener listener = fetchListener;
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFetchFailure(event);
                }
            });
        }
    }

    private void dispatchFetchProgress(FetchListener fetchListener, final int progress) {
        if (fetchListener != null) {
            final FetchListener listener = fetchListener;
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFetchProgress(progress);
                }
            });
        }
    }

    private void dispatchDowloadStart(FetchListener fetchListener) {
        if (fetchListener != null) {
            final FetchListener listener = fetchListener;
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadStart();
                }
            });
        }
    }

    /**
     * code is null on success, NO_CACHE for a miss without download, and REQUEST_ERROR for a
     * failed download. isHitCache is true only for a cache hit. position is the pos passed in, or
     * 0 for the variants without one.
     */
    public static class FetchEvent {
        public static final String REQUEST_ERROR = "request_error";
        public static final String NO_CACHE = "no_cache";
        public File file;
        public String url;
        public boolean isHitCache;
        public String code;
        public int position;

        public FetchEvent(File localFileAddress, String url, boolean isHitCache, String code,int position) {
            this.file = localFileAddress;
            this.url = url;
            this.isHitCache = isHitCache;
            this.code = code;
            this.position = position;
        }
    }

    /**
     * Bridges DownloadTaskManager callbacks to a FetchListener. Its methods run on the network
     * callback thread.
     */
    private class DownloadListenerWrapper implements DownloadTaskManager.DownloadListener {
        FetchListener fetchListener;
        DownloadListenerWrapper(FetchListener fetchListener) {
            this.fetchListener = fetchListener;
        }

        @Override
        public void onSuccess(String url, File fileAddress,int pos) {
            // The store goes into whichever FileCache is current when the download ends. A lookup
            // on the background thread may have replaced it in between.
            synchronized (mLock) {
                if (mFileCache != null) {
                    Log.i("fxj", "download success, store file cache.");
                    mFileCache.store(url, fileAddress);
                }
            }
            // A downloaded file is reported with isHitCache false, whether or not the store
            // happened.
            dispatchFetchSuccess(fetchListener,new FetchEvent(fileAddress, url, false, null,pos));
        }

        @Override
        public void onFailure(String url, int pos) {
            // pos is the pos of the task that started the shared request.
            dispatchFetchFailure(fetchListener,new FetchEvent(null,url, false, FetchEvent.REQUEST_ERROR,pos));
        }

        @Override
        public void onProgress(int position) {
            dispatchFetchProgress(fetchListener,position);
        }
    }

    /**
     * Falls back from cacheDir to filesDir to the external cache dir. The subdirectory uses this
     * instance's cache dir name.
     */
    private File getLocalDownloadCacheDir(Context context) {
        File cacheDir = mContext.getCacheDir();
        if (cacheDir == null) {
            cacheDir = mContext.getFilesDir();
        }
        if (cacheDir == null) {
            cacheDir = mContext.getExternalCacheDir();
        }
        // For example, the sticker instance uses the subdirectory taopai_paster under the first
        // non-null base dir.
        File dir = new File(cacheDir, mCacheDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
