/*
 * Wraps the com.taobao.downloader library to fetch A/B test experiment files.
 * downloadExperimentFile resolves the target directory under the app's files directory.
 * downloadFile then checks its inputs and builds a single-item DownloadRequest. The library
 * reports back to an ExpFileDownloadListener that carries the experiment version. getInstance
 * creates the singleton lazily and copies the SDK's debug flag into the library's logging switch
 * at that moment.
 */
package com.alibaba.ut.abtest.push.downloader;

import android.text.TextUtils;

import com.alibaba.ut.abtest.internal.ABContext;
import com.alibaba.ut.abtest.internal.util.LogUtils;
import com.taobao.downloader.Configuration;
import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.DownloadRequest;
import com.taobao.downloader.request.Item;
import com.taobao.downloader.request.Param;

import java.io.File;
import java.util.ArrayList;

public class Downloader {

    public static Downloader instance;

    /**
     * This relative path is appended to getFilesDir() in getExperimentFilePath, giving
     * <filesDir>/UTABTest/Experiment with the platform separator.
     */
    public String EXPERIMENT_FILE_PATH = File.separator + "UTABTest" + File.separator + "Experiment";

    public static synchronized Downloader getInstance() {
        if (instance == null) {
            instance = new Downloader();

            // The flag is copied only when the instance is first created, so later changes to
            // debug mode do not reach the library's logging.
            Configuration.logDebugEnabled = ABContext.getInstance().isDebugMode();
        }

        return instance;
    }

    /**
     * 下载文件接口
     * @return 返回本次任务taskId，url或存储路径为空时返回-1
     */
    public int downloadFile(String downloadUrl, String md5, String fileStorePath, String fileName, DownloadListener downloadListener) {
        // Returns -1 without contacting the library; only the URL and store path are required,
        // while md5 and fileName may be null or empty.
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(fileStorePath)) {
            return -1;
        }

        DownloadRequest downloadRequest = getDownloadRequest(downloadUrl, md5, fileStorePath, fileName);
        return com.taobao.downloader.Downloader.getInstance().download(downloadRequest, downloadListener);
    }

    public final DownloadRequest getDownloadRequest(String url, String md5, String fileStorePath, String fileName) {
        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.downloadList = new ArrayList<Item>();
        Item item = new Item();
        item.url = url;
        item.md5 = md5;
        item.name = fileName;
        downloadRequest.downloadList.add(item);
        Param param = new Param();
        param.fileStorePath = fileStorePath;
        param.downloadStrategy = 0;
        param.network = 7;
        param.bizId = "UTABTest";
        // param is attached before notificationUI is set, but it is the same object, so the later
        // assignment still takes effect on the request.
        downloadRequest.downloadParam = param;
        param.notificationUI = false;// 关闭通知栏
        return downloadRequest;
    }

    public int downloadExperimentFile(String downloadUrl, String fileMd5, long experimentsVersion) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return -1;
        }

        LogUtils.logDAndReport("Downloader", "开始下载实验数据文件, URL=" + downloadUrl + "，MD5=" + fileMd5);
        // The item name is passed as null, and each call gets a fresh listener so the completion
        // handler knows which experimentsVersion this file belongs to.
        return downloadFile(downloadUrl, fileMd5, getExperimentFilePath().getAbsolutePath(), null, new ExpFileDownloadListener(experimentsVersion));
    }

    public File getExperimentFilePath() {
        // The File returned by getFilesDir() is concatenated as a string with the relative path;
        // nothing here creates the directory.
        return new File(ABContext.getInstance().getContext().getFilesDir() + EXPERIMENT_FILE_PATH);
    }
}
