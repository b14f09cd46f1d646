/*
 * Tracks which resource URLs have a local copy and fetches the rest. mFilePathCache maps each URL
 * to the file name derived from it with SecurityUtils.getMD5. It is filled when
 * getPrepareDownloadList finds an existing file and when a finished download is renamed into
 * mDownloadPath. checkFiles removes the entries, and their files, for URLs no longer wanted.
 * download passes the remaining URLs to ArtisanDownloader and relays per-file results to an
 * IDownloadCallback.
 */
package com.taobao.android.artisan.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.android.artisan.network.ArtisanDownloader;
import com.taobao.android.artisan.network.IDownloadCallback;
import com.taobao.android.artisan.utils.ArtisanTrackUtils;
import com.taobao.android.artisan.utils.ArtisanUtils;
import com.taobao.android.artisan.utils.FileUtils;
import com.taobao.android.artisan.utils.SecurityUtils;
import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.Param;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileManager {
    /**
     * Concurrent map, so checkFiles can remove entries while iterating its key set without a
     * ConcurrentModificationException.
     */
    private Map<String, String> mFilePathCache;
    private ArtisanDownloader mDownloader;
    private String mDownloadPath;
    private Context mContext;

    FileManager(Context context, String downloadPath) {
        mContext = context;
        mFilePathCache = new ConcurrentHashMap<>();
        mDownloader = new ArtisanDownloader(context);
        mDownloadPath = downloadPath;
    }

    private boolean deleteFile(String fileName) {
        return FileUtils.deleteFile(mContext, fileName);
    }

    /**
     * An empty list means no resource is wanted, so the whole cache and every stored file are
     * cleared. Otherwise only URLs already in the path cache are checked, so a file on disk that
     * was never registered is not deleted here.
     */
    synchronized void checkFiles(List<String> fileList) {
        if (ArtisanUtils.checkListEmpty(fileList)) {
            cleanAllFiles();
        } else {
            //delete expired files.
            for (String url : mFilePathCache.keySet()) {
                if (!fileList.contains(url)) {
                    String path = mFilePathCache.get(url);
                    if (!TextUtils.isEmpty(path)) {
                        deleteFile(path);
                    }
                    mFilePathCache.remove(url);
                }
            }
        }
    }

    String getFilePath(String url) {
        return mFilePathCache.get(url);
    }

    private void cleanAllFiles() {
        mFilePathCache.clear();
        FileUtils.cleanAll(mContext);
    }

    @NonNull
    List<String> getPrepareDownloadList(List<String> fileList) {
        List<String> result;
        if (ArtisanUtils.checkListEmpty(fileList)) {
            result = Collections.emptyList();
        } else {
            List<String> fileNames = FileUtils.getDownloadFiles(mContext);
            if (ArtisanUtils.checkListEmpty(fileNames)) {
                result = fileList;
            } else {
                List<String> prepareList = new ArrayList<>();
                for (String url : fileList) {
                    String filename = SecurityUtils.getMD5(url);
                    if (!fileNames.contains(filename)) {
                        if (!prepareList.contains(url)) {
                            prepareList.add(url);
                        }
                    } else {
                        mFilePathCache.put(url, filename);
                    }
                }
                result = prepareList;
            }
        }

        return result;
    }

    /**
     * Each finished file is renamed to its derived name under mDownloadPath. The path cache is
     * updated before onSuccess, so getFilePath already resolves the URL when the callback runs.
     * Downloader errors are tracked and passed to onFailed.
     */
    void download(List<String> fileList, final IDownloadCallback downloadCallback) {
        DownloadListener callback = new DownloadListener() {
            @Override
            public void onDownloadFinish(String url, String path) {
                Log.d("FileManager", "onDownloadFinish: " + url + " " + path);
                File downloadFile = new File(path);
                // If the reported path does not exist, neither callback is invoked for this URL.
                if (null != downloadFile && downloadFile.exists()) {
                    String filename = SecurityUtils.getMD5(url);
                    File finalFile = new File(mDownloadPath, filename);
                    // The path cache and the success callback are only updated once the rename to
                    // the final name succeeds. If the rename fails, the failure callback fires.
                    if (downloadFile.renameTo(finalFile)) {
                        mFilePathCache.put(url, filename);
                        if (null != downloadCallback) {
                            downloadCallback.onSuccess(filename, url,path);
                        }
                    } else {
                        downloadFile.delete();
                        if (null != downloadCallback) {
                            downloadCallback.onFailed(filename, url);
                        }
                    }
                }
            }

            @Override
            public void onDownloadError(String downloadUrl, int errorCode, String errorMsg) {
                ArtisanTrackUtils.commitDownloadFailed();
                if (downloadCallback != null) {
                    downloadCallback.onFailed(downloadUrl, errorMsg);
                }
            }

            @Override
            public void onFinish(boolean allSuccess) {
                Log.d("FileManager", "onFinish: " + allSuccess);
            }

            @Override
            public void onDownloadProgress(int total) {

            }

            @Override
            public void onDownloadStateChange(String url, boolean downloading) {

            }

            @Override
            public void onNetworkLimit(int downloadUrl, Param param, NetworkLimitCallback networkLimitCallback) {

            }
        };

        mDownloader.download(fileList, callback);
    }
}
