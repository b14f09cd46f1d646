/*
 * Merges downloads by URL. addTask keeps a map from each URL to the tasks waiting on it, and only
 * the first task for a URL starts an asynchronous network request; later tasks for that URL join
 * the waiting list. One DownloadCallback per request writes the response body to a temp file in
 * the first task's output directory and reports percent progress to every waiting listener. When
 * the request finishes, it checks the file, the status code and the length, then calls onSuccess
 * or onFailure on all of them. The map is the shared state and is locked on itself; a URL's entry
 * is removed when its request finishes, so a later addTask starts a fresh download.
 */
package com.taobao.android.alimedia.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import anetwork.channel.NetworkCallBack;
import anetwork.channel.NetworkEvent;
import anetwork.channel.Request;
import anetwork.channel.degrade.DegradableNetwork;
import anetwork.channel.entity.RequestImpl;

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
    private Context mContext;
    private static volatile DownloadTaskManager sDownloader;
    /**
     * Keyed by URL; a key is present only while a request for that URL is in flight, and its list
     * holds every task that will receive that request's callbacks.
     */
    private final HashMap<String, List<DownloadTask>> mPendingTaskList;

    private DownloadTaskManager(Context context) {
        mPendingTaskList = new HashMap<>();
        // Keeping the application context means the process-wide instance does not hold on to a
        // caller's Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field builds one instance; only the context passed on
     * the first call is used.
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
     * A null task, or one with an empty url or outDir, is dropped with only a warning, so its
     * listener gets no success or failure callback.
     */
    public void addTask(DownloadTask downloadTask) {
        if (downloadTask == null
                || TextUtils.isEmpty(downloadTask.url)
                || TextUtils.isEmpty(downloadTask.outDir)) {
            Log.w("DownloadTaskManager", "[DownloadTaskManager addTask] skip add download task.");
            return;
        }
        synchronized (mPendingTaskList) {
            List<DownloadTask> pendingRequestList = mPendingTaskList.get(downloadTask.url);
            // A non-empty list means a download for this URL is already running, so the task only
            // joins it and no second request is sent.
            if (pendingRequestList != null && !pendingRequestList.isEmpty()) {
                boolean repeatFlag = false;
                for (DownloadTask task : pendingRequestList) {
                    // Duplicates are judged by listener identity, so adding the same listener
                    // twice for one URL still gives it one callback per event.
                    if (task.listener == downloadTask.listener) {
                        repeatFlag = true;
                        break;
                    }
                }
                if (repeatFlag) {
                    return;
                }

                // DownloadTask does not override equals, so this is an identity check on the task
                // object.
                if (!pendingRequestList.contains(downloadTask)) {
                    pendingRequestList.add(downloadTask);
                }
                return;
            }

            List<DownloadTask> requestList = new ArrayList<>();
            requestList.add(downloadTask);
            // The entry is stored before the request is sent, so tasks added while it runs find it
            // and join instead of starting another download.
            mPendingTaskList.put(downloadTask.url, requestList);

            // 启动下载
            DegradableNetwork network = new DegradableNetwork(mContext);
            Request request = new RequestImpl(downloadTask.url);

            // Only the first task's outDir, type and pos reach the callback, so every joined
            // listener gets this first task's file location and pos.
            network.asyncSend(request, null,
                    null,
                    new DownloadCallback(
                            mContext, downloadTask.url, downloadTask.outDir, downloadTask.type, downloadTask.pos));
        }
    }

    private class DownloadCallback implements
            NetworkCallBack.FinishListener, NetworkCallBack.ProgressListener,
            NetworkCallBack.ResponseCodeListener {
        private String mUrl;
        private File mOutFileDir;
        private File mFile;
        private OutputStream mBos;
        private long mContentLength;
        private long mBytesReceived;
        private int mRetCode;
        private int mPos;

        /**
         * The temp file is named with the prefix "taopai" and the type as its suffix. If creation
         * fails, mFile stays null, no bytes are written, and onFinished reports failure.
         */
        public DownloadCallback(Context context, String url, String outDir, String type, int pos) {
            mUrl = url;
            mPos = pos;

            try {
                mOutFileDir = new File(outDir);
                FileUtils.createOrExistsDir(mOutFileDir);

                mFile = File.createTempFile("taopai", type, mOutFileDir);
            } catch (IOException e) {
                Log.e("DownloadTaskManager", e.toString());
            }
            mBytesReceived = 0;
        }

        @Override
        public boolean onResponseCode(int code, Map<String, List<String>> header, Object context) {
            Log.v("DownloadTaskManager", "[onResponseCode] code:" + code + " header" + header);
            mRetCode = code;
            // Both values are kept for onFinished's checks; a missing or unparsable Content-Length
            // gives 0, which turns off progress and the length check.
            mContentLength = parseContentLength(header);
            return false;
        }

        @Override
        public void onDataReceived(NetworkEvent.ProgressEvent event, Object context) {
            // The output stream is opened lazily on the first chunk. If opening fails, later
            // chunks are still counted but not written.
            if (mBos == null && mFile != null) {
                try {
                    mBos = new FileOutputStream(mFile);
                } catch (FileNotFoundException e) {
                    Log.e("DownloadTaskManager", e.toString());
                }
            }
            if (event != null) {
                int chunkSize = event.getSize();
                try {
                    if (mBos != null) {
                        mBos.write(event.getBytedata(), 0, chunkSize);
                    }
                } catch (IOException e) {
                    Log.e("DownloadTaskManager", e.toString());
                }

                mBytesReceived += chunkSize;
                if (mContentLength > 0) {
                    // The multiply happens in long arithmetic before the divide; for example,
                    // 3,000 of 12,000 bytes gives 300,000 / 12,000 = 25.
                    int percent = (int) (mBytesReceived * 100 / mContentLength);
                    synchronized (mPendingTaskList) {
                        List<DownloadTask> currentRequestList = mPendingTaskList.get(mUrl);
                        if (currentRequestList != null) {
                            for (DownloadTask request : currentRequestList) {
                                if (request.listener != null) {
                                    request.listener.onProgress(percent);
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onFinished(NetworkEvent.FinishEvent event, Object context) {
            // 关闭文件输出流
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
            // Any status other than exactly 200 counts as failure, and the partial file is
            // deleted.
            if (mRetCode != 200) {
                Log.e("DownloadTaskManager", "[onFinished] Error, http respond code is not 200, retCode: " + mRetCode + ", delete tmp file path:" + mFile.getAbsolutePath());
                mFile.delete();
                dispatchDownLoadError();
                return;
            }
            long fileLength = mFile.length();
            // Only a file shorter than the advertised length is rejected: Content-Length 1000 with
            // 800 bytes on disk fails, while an unknown length (0) skips this check.
            if (mContentLength > 0 && mContentLength > fileLength) {
                Log.e("DownloadTaskManager", "[onFinished] Error, Download file length " + fileLength + " does not equal content-length" + mContentLength);
                mFile.delete();
                dispatchDownLoadError();
                return;
            }
            // The entry is removed before listeners run, so a task added from inside a callback
            // starts a new download, and every listener here receives the same file.
            synchronized (mPendingTaskList) {
                List<DownloadTask> currentRequestList = mPendingTaskList.get(mUrl);
                mPendingTaskList.remove(mUrl);
                if (currentRequestList != null) {
                    for (DownloadTask request : currentRequestList) {
                        if (request.listener != null) {
                            request.listener.onSuccess(mUrl, mFile, mPos);
                        }
                    }
                }
            }
        }

        // 下载失败，向所有等待该链接的监听者抛出错误信息
        private void dispatchDownLoadError() {
            // As with success, the URL's entry is removed so that the next addTask for it retries
            // from scratch.
            synchronized (mPendingTaskList) {
                List<DownloadTask> currentRequestList = mPendingTaskList.get(mUrl);
                mPendingTaskList.remove(mUrl);

                if (currentRequestList != null) {
                    for (DownloadTask request : currentRequestList) {
                        if (request.listener != null) {
                            request.listener.onFailure(mUrl, mPos);
                        }
                    }
                }
            }
        }


        /**
         * Reads only the first value under the exact key "Content-Length": "2048" gives 2048,
         * while a missing key or "abc" gives 0.
         */
        private long parseContentLength(Map<String, List<String>> header) {
            long contentLength = 0;
            if (header == null || header.isEmpty()) {
                return contentLength;
            }
            List<String> ContentLengthList = header.get("Content-Length");
            if (ContentLengthList == null || ContentLengthList.isEmpty()) {
                return contentLength;
            }
            String ContentLength = ContentLengthList.get(0);
            try {
                contentLength = Long.parseLong(ContentLength);
            } catch (NumberFormatException e) {

            }
            return contentLength;
        }

    }

    public interface DownloadListener {
        void onSuccess(String url, File file, int pos);

        void onFailure(String url, int pos);

        void onProgress(int progress);

        void onDownloadStart();
    }

    public static class DownloadTask {
        /**
         * 要下载的链接
         */
        public String url;
        /**
         * 下载结果路径
         */
        public String outDir;
        /**
         * 下载接口
         */
        public DownloadListener listener;

        public String type;

        public int pos;

        /**
         * onDownloadStart fires here, before addTask runs, so it is called even when addTask later
         * drops the task or merges it into a running download.
         */
        public DownloadTask(String url, String outDir, DownloadListener listener, String type, int pos) {
            this.url = url;
            this.outDir = outDir;
            this.listener = listener;
            this.type = type;
            this.pos = pos;
            listener.onDownloadStart();
        }
    }
}
