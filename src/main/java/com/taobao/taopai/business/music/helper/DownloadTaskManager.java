/*
 * Downloads each URL only once at a time. addTask sends one request through DegradableNetwork for
 * a URL that has no pending list. Later tasks for the same URL are only attached to that list. The
 * DownloadCallback for the request writes the bytes to a temp file and sends percent progress to
 * every attached listener. When the request finishes, it checks the file, removes the URL's list
 * and tells each listener of success or failure. mPendingTaskList is shared by addTask and the
 * callbacks, and every access to it synchronizes on the map itself.
 */
package com.taobao.taopai.business.music.helper;

import android.content.Context;
import android.text.TextUtils;

import anetwork.channel.NetworkCallBack;
import anetwork.channel.NetworkEvent;
import anetwork.channel.Request;
import anetwork.channel.degrade.DegradableNetwork;
import anetwork.channel.entity.RequestImpl;

import com.taobao.taopai.business.share.imgpicker.utils.FileUtils;
import com.taobao.taopai.logging.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadTaskManager {

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile DownloadTaskManager sDownloader = null;
    /**
     * Maps a URL to the tasks waiting on its one request. A non-empty list means a request is in
     * flight. The entry is removed when that request succeeds or fails, so a later addTask starts
     * a fresh request.
     */
    private final HashMap<String, List<DownloadTask>> mPendingTaskList = new HashMap<String, List<DownloadTask>>();
    private Context mContext;

    private DownloadTaskManager(Context context) {
        // Keeps the application context, so the process-wide singleton holds no shorter-lived
        // context.
        mContext = context.getApplicationContext();
    }

    /**
     * The context matters only on the first call. Later calls return the existing instance and
     * ignore their argument.
     */
    public static DownloadTaskManager getInstance(Context context) {
        if (sDownloader == null) {
            synchronized (DownloadTaskManager.class) {
                if (sDownloader == null) {
                    sDownloader = new DownloadTaskManager(context);
                }
            }
        }

        return sDownloader;
    }

    /**
     * send download request to network, or attach the task to the pending request for the same url
     */
    public void addTask(DownloadTask downloadTask) {
        // Tasks with no URL or no output dir are dropped with a warning, and their listener is
        // never called.
        if (downloadTask == null || TextUtils.isEmpty(downloadTask.url)
                || TextUtils.isEmpty(downloadTask.outDir)) {
            Log.w("DownloadTaskManager", "[DownloadTaskManager addTask] skip add download task.");
            return;
        }

        synchronized (mPendingTaskList) {
            List<DownloadTask> tmpRequestList = mPendingTaskList.get(downloadTask.url);

            // A missing or empty list both mean no request is in flight, so a new list replaces it
            // and a request is sent.
            if (tmpRequestList == null || tmpRequestList.isEmpty()) {
                List<DownloadTask> requestList = new ArrayList<DownloadTask>();
                requestList.add(downloadTask);
                mPendingTaskList.put(downloadTask.url, requestList);

                DegradableNetwork degradableNetwork = new DegradableNetwork(mContext);
                Request request = new RequestImpl(downloadTask.url);
                // The callback takes the outDir, type and pos of this first task. Later tasks for
                // the same URL share its file and receive its pos in onSuccess and onFailure.
                degradableNetwork.asyncSend(request, null, null,
                        new DownloadCallback(mContext, downloadTask.url, downloadTask.outDir,
                                downloadTask.type,downloadTask.pos));
            } else {
                // DownloadTask does not override equals, so only the very same object is skipped.
                // A second task with equal fields is attached and notified separately.
                if (!tmpRequestList.contains(downloadTask)) {
                    tmpRequestList.add(downloadTask);
                }
            }
        }
    }

    /**
     * Callbacks are made on the thread that delivers network events, while the pending-list lock
     * is held.
     */
    public interface DownloadListener {

        /**
         * pos is the pos of the task that started the request.
         */
        public void onSuccess(String url, File filePath, int pos);

        /**
         * The int passed is the request's pos, not an HTTP status.
         */
        public void onFailure(String url, int code);

        /**
         * Receives a whole percentage computed from Content-Length. It is called only when that
         * header gave a positive value.
         */
        public void onProgress(int position);
    }

    /**
     * One instance per network request. Its fields rely on the library calling onResponseCode
     * first, then onDataReceived for each chunk, then onFinished.
     */
    private class DownloadCallback
            implements NetworkCallBack.FinishListener, NetworkCallBack.ProgressListener, NetworkCallBack.ResponseCodeListener {

        private String mUrl;
        private long mContentLength;
        private int mRetCode;
        private long mBytesReceived;
        private File mFile;
        private File mOutFileDir;
        private OutputStream mBos;
        private int mPos;

        /**
         * The temp file is named with prefix "taopai" and the task type as suffix in outFile. If
         * creating the dir or the file fails, mFile stays null and onFinished reports failure.
         */
        public DownloadCallback(Context context, String url, String outFile, String type, int pos) {
            mUrl = url;
            mPos = pos;
            try {
                mOutFileDir = new File(outFile);
                FileUtils.createOrExistsDir(mOutFileDir);
                mFile = File.createTempFile("taopai", type, mOutFileDir);
            } catch (IOException e1) {
                Log.e("DownloadTaskManager", e1.toString());
            }
            mBytesReceived = 0;
        }

        @Override
        public boolean onResponseCode(int retCode, Map<String, List<String>> headers, Object obj) {
            Log.v("DownloadTaskManager", "[onResponseCode] code:" + retCode + " header" + headers);
            // Stored here and read later: the code is checked in onFinished, the length drives
            // progress and the short-file check.
            mRetCode = retCode;
            mContentLength = parseContentLength(headers);
            return false;
        }

        @Override
        public void onDataReceived(NetworkEvent.ProgressEvent progress, Object obj) {

            // The stream is opened on the first chunk. If opening fails, mBos stays null: chunks
            // are counted but not written, and the length check in onFinished then fails the
            // download when Content-Length is known.
            if (mBos == null && mFile != null) {
                try {
                    mBos = new FileOutputStream(mFile);
                } catch (FileNotFoundException e) {
                    Log.e("DownloadTaskManager", e.toString());
                }
            }

            if (progress == null) {
                return;
            }

            int size = progress.getSize();

            try {
                if (mBos != null) {
                    mBos.write(progress.getBytedata(), 0, size);
                }
            } catch (IOException e) {
                Log.e("DownloadTaskManager", e.toString());
            }

            mBytesReceived += size;

            if (mContentLength > 0) {
                // The product is a long, so large files do not overflow. For example, 512000 of
                // 2048000 bytes gives 512000 * 100 / 2048000 = 25.
                int progressRate = (int) (mBytesReceived * 100 / mContentLength);

                // Listeners run while this lock is held, so a listener that calls addTask on this
                // thread re-enters the same monitor.
                synchronized (mPendingTaskList) {
                    List<DownloadTask> currentRequestList = mPendingTaskList.get(mUrl);

                    if (currentRequestList != null) {
                        for (DownloadTask perRequest : currentRequestList) {
                            if (perRequest.listener != null) {
                                perRequest.listener.onProgress(progressRate);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onFinished(NetworkEvent.FinishEvent finish, Object obj) {
            // The stream is flushed and closed before the checks, so mFile.length() counts every
            // written byte.
            if (mBos != null) {
                try {
                    mBos.flush();
                } catch (IOException e) {
                    Log.e("DownloadTaskManager", "[onFinished] " + e.toString());
                } finally {
                    try {
                        mBos.close();
                    } catch (IOException e) {
                        Log.e("DownloadTaskManager", "[onFinished] " + e.toString());
                    }
                    mBos = null;
                }
            }

            if (mFile == null || !mFile.exists()) {
                Log.e("DownloadTaskManager", "[onFinished] Error, Download file path " + mFile + " not exist.");
                dispatchDownLoadError();
                return;
            }

            // Any other code, including other 2xx codes, deletes the temp file and fails every
            // attached task.
            if (mRetCode != 200) {
                Log.e("DownloadTaskManager",
                        "[onFinished] Error, http respond code is not 200, retCode: " + mRetCode
                                + ", delete tmp file path:" + mFile.getAbsolutePath());
                mFile.delete();
                dispatchDownLoadError();
                return;
            }

            long length = mFile.length();
            // Only a file shorter than the header fails. For example, Content-Length 1000 with 800
            // bytes on disk fails. A longer file, or a missing length (0), passes.
            if (mContentLength > 0 && mContentLength > length) {
                Log.e("DownloadTaskManager", "[onFinished] Error, Download file length " + length
                        + " does not equal content-length" + mContentLength);
                mFile.delete();
                dispatchDownLoadError();
                return;
            }

            // The list is read and removed in one locked step, so each task attached before this
            // point gets exactly one onSuccess.
            synchronized (mPendingTaskList) {
                List<DownloadTask> currentRequestList = mPendingTaskList.get(mUrl);
                mPendingTaskList.remove(mUrl);

                if (currentRequestList != null) {
                    for (DownloadTask perRequest : currentRequestList) {
                        if (perRequest.listener != null) {
                            perRequest.listener.onSuccess(mUrl, mFile, mPos);
                        }
                    }
                }
            }
        }

        /**
         * Removes the URL's list and reports failure to each attached listener. A task added after
         * this starts a new request.
         */
        private void dispatchDownLoadError() {
            synchronized (mPendingTaskList) {
                List<DownloadTask> currentRequestList = mPendingTaskList.get(mUrl);
                mPendingTaskList.remove(mUrl);

                if (currentRequestList != null) {
                    for (DownloadTask perRequest : currentRequestList) {
                        if (perRequest.listener != null) {
                            perRequest.listener.onFailure(mUrl, mPos);
                        }
                    }
                }
            }
        }

        /**
         * 获取http头信息
         */
        private long parseContentLength(Map<String, List<String>> responseHeadersMap) {
            // Returns 0 when the map, the header or a parsable value is missing. A 0 turns off
            // both progress reports and the length check.
            if (responseHeadersMap == null || responseHeadersMap.isEmpty()) {
                return 0;
            }
            // Looked up by the exact key "Content-Length", and only the first value is used.
            List<String> tmpList = responseHeadersMap.get("Content-Length");
            if (tmpList == null || tmpList.isEmpty()) {
                return 0;
            }
            String contentLength = tmpList.get(0);
            long ret = 0;
            try {
                ret = Long.parseLong(contentLength);
            } catch (NumberFormatException e) {
                // ignore
            }
            return ret;
        }
    }

    /**
     * Plain holder of one caller's request. It has no equals override, so identity decides
     * duplicates in addTask.
     */
    public static class DownloadTask {
        public String url;
        public String outDir;
        public DownloadListener listener;
        public String type;
        public int pos;

        public DownloadTask(String url, String outDir, DownloadListener listener, String type, int pos) {
            this.url = url;
            this.outDir = outDir;
            this.listener = listener;
            this.type = type;
            this.pos = pos;
        }
    }
}
