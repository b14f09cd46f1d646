/*
 * Builds download requests for the SDK's model files, model resource archives, training
 * checkpoints, native libraries and JS files, and hands each one to the com.taobao.downloader
 * library with a listener for that file type, which handles the finished file. Each download
 * method checks its inputs and returns -1 if they are bad. The model, resource and checkpoint
 * methods can return 0 early when a local copy already exists; otherwise they delete the old copy,
 * log and call downloadFile. downloadFile wraps a single item through getDownloadRequest and
 * returns the library's result. getInstance fills in the library's static Configuration the first
 * time it creates the instance.
 */
package com.tmall.android.dai.internal.downloader;

import android.net.Uri;
import android.text.TextUtils;

import com.taobao.downloader.Configuration;
import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.DownloadRequest;
import com.taobao.downloader.request.Item;
import com.taobao.downloader.request.Param;
import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.config.Config;
import com.tmall.android.dai.internal.util.FileSystem;
import com.tmall.android.dai.internal.util.FileUtil;
import com.tmall.android.dai.internal.util.LogUtil;
import com.tmall.android.dai.internal.util.Util;
import com.tmall.android.dai.model.DAIModel;

import java.io.File;
import java.util.ArrayList;

public class Downloader {

    private static final String TAG = "Downloader";

    /**
     * Set lazily by getInstance, which also configures the library at that moment.
     */
    public static Downloader instance;

    /**
     * Synchronized so that concurrent first calls share one setup. The executor and monitor are
     * installed only if none is present, but the context and the debug flag are always overwritten
     * on the first call.
     */
    public static synchronized Downloader getInstance() {
        if (instance == null) {
            instance = new Downloader();
            Configuration.sContext = SdkContext.getInstance().getContext();
            if (Configuration.threadExecutor == null) {
                Configuration.threadExecutor = new DownloaderThreadExecutor();
            }
            if (Configuration.monitor == null) {
                Configuration.monitor = new DownloaderMonitor();
            }
            Configuration.logDebugEnabled = SdkContext.getInstance().isDebugMode();
        }
        return instance;
    }

    /**
     * 通过Downloader接口来下载通用的文件，也是其他方法的基础
     *
     * @param downUrl      下载文件URL
     * @param fileMd5      下载文件的MD5
     * @param fileStorePath  下载文件存储目录
     * @param fileName  下载文件名称
     * @param downloadListener  下载监听
     * @return 下载器的返回值，URL或存储目录为空时返回-1
     */
    public int downloadFile(String downUrl, String fileMd5, String fileStorePath,
                             String fileName, DownloadListener downloadListener) {
        // Only the URL and the directory are required here; a null MD5 or file name is copied into
        // the request item unchanged.
        if (TextUtils.isEmpty(downUrl) || (TextUtils.isEmpty(fileStorePath))) {
            return -1;
        }
        DownloadRequest request = getDownloadRequest(downUrl, fileMd5, fileStorePath, fileName);
        com.taobao.downloader.Downloader downloader = com.taobao.downloader.Downloader.getInstance();
        return downloader.download(request, downloadListener);
    }

    /**
     * With checkNativeFile set, the mere existence of the model file returns 0. No MD5 is compared
     * at this point; ModelDownloadListener compares it after the download finishes.
     */
    public int downloadModelFile(DAIModel model, boolean checkNativeFile) {

        if (TextUtils.isEmpty(model.getFileUrl())
                || TextUtils.isEmpty(model.getFileMd5())
                || TextUtils.isEmpty(model.getName())) {
            return -1;
        }

        // 先检查本地有没有此模型文件
        if (checkNativeFile) {
            File file = FileSystem.getModelFile(model);
            if (file != null && file.exists()) {
                LogUtil.logDAndReport(TAG, "模型文件已存在, " +
                        "模型名称=" + model.getName() + ", MD5=" + model.getFileMd5() +
                        ", 本地路径=" + file);
                return 0;
            }
        }

        // 删除旧文件
        try {
            // Clears the previous model file before downloading, and for training models the whole
            // checkpoint root as well. Any exception is swallowed, so a failed delete does not
            // stop the download.
            FileUtil.deleteFile(FileSystem.getModelFilePath(model));
            if (model.isTrainModel()) {
                FileUtil.deleteFile(FileSystem.getModelCheckpointFileRootDir(model.getName()));
            }
        } catch (Exception e) {
            // ignore
        }

        LogUtil.logModelAndReport(model.getName(), "开始下载模型文件" + ", MD5=" + model.getFileMd5());
        // The MD5 and the file name go to the library as null, so the item carries no expected
        // hash. ModelDownloadListener checks the hash itself, after unzipping if the file is a
        // .zip.
        return downloadFile(model.getFileUrl(),
                null,
                FileSystem.getModelFilePath(model).getAbsolutePath(),
                null,
                new ModelDownloadListener(model));
    }


    /**
     * Unlike the model path, the library here receives the expected MD5 and the target file name,
     * and the caller chooses the directory.
     */
    public int downloadSoFile(Config.SoLib soLib, String soPath, String soName) {

        if (TextUtils.isEmpty(soLib.fileUrl)
                || TextUtils.isEmpty(soLib.fileMd5)
                || TextUtils.isEmpty(soName)) {
            LogUtil.logE(TAG, "Parameter error, fileUrl="
                    + soLib.fileUrl + ", fileMd5=" + soLib.fileMd5 + ", fileName=" + soName);
            return -1;
        }

        LogUtil.logDAndReport(TAG, "开始下载动态库。" +
                " fileName=" + soName + ", fileMd5=" + soLib.fileMd5);
        return downloadFile(soLib.fileUrl,
                soLib.fileMd5,
                soPath,
                soName,
                new SoFileDownloadListener(soLib));
    }

    public int downloadJsFile(Config.Js js) {

        LogUtil.logDAndReport(TAG, "开始下载JS文件。" +
                "fileUrl=" + js.fileUrl + ", fileMd5=" + js.fileMd5);

        Uri uri = Util.parseUriOrNull(js.fileUrl);
        if (uri == null) {
            return -1;
        }

        return downloadFile(js.fileUrl,
                js.fileMd5,
                FileSystem.getJsFilePath().getAbsolutePath(),
                uri.getLastPathSegment(),
                new JsFileDownloadListener(js));
    }


    /**
     * A local zip counts as present only if its MD5 matches the resource's MD5. A stale or partial
     * zip falls through to the delete and a fresh download.
     */
    public int downloadModelResourceFile(DAIModel model, boolean checkNativeFile) {
        if (model.getResource() == null
                || TextUtils.isEmpty(model.getResource().getFileUrl())
                || TextUtils.isEmpty(model.getResource().getFileMd5())) {
            LogUtil.logE(TAG, "Parameter error" +
                    ", fileUrl=" + (model.getResource() == null ? null : model.getResource().getFileUrl()) +
                    ", fileMd5=" + (model.getResource() == null ? null : model.getResource().getFileMd5()));
            return -1;
        }

        // 先检查本地有没有此模型资源文件
        if (checkNativeFile) {
            File file = FileSystem.getModelResourceZipFile(model.getName());
            if (file.exists() && Util.isMd5Same(model.getResource().getFileMd5(), file)) {
                LogUtil.logDAndReport(TAG, "模型资源文件已存在，" +
                        "模型名称=" + model.getName() + ", MD5=" + model.getResource().getFileMd5() +
                        ", 本地路径=" + file);
                return 0;
            }
        }

        // 删除旧文件
        try {
            // Removes the resource directory first; the new zip is then saved into that directory
            // under the name given by getModelResourceZipFile. A failed delete is ignored.
            FileUtil.deleteFile(FileSystem.getModelResourceFilePath(model.getName()));
        } catch (Exception e) {
            // ignore
        }
        LogUtil.logModelAndReport(model.getName(), "开始下载模型资源文件" + ", MD5=" + model.getResource().getFileMd5());

        return downloadFile(model.getResource().getFileUrl(),
                model.getResource().getFileMd5(),
                FileSystem.getModelResourceFilePath(model.getName()).getAbsolutePath(),
                FileSystem.getModelResourceZipFile(model.getName()).getName(),
                new ModelResourceFileDownloadListener(model));
    }

    /**
     * Same pattern as the resource download, but keyed by both the model name and the checkpoint
     * name. The library gets the expected MD5, and a local zip is reused only on an MD5 match.
     */
    public int downloadCheckpointFile(DAIModel model, boolean checkNativeFile) {
        if (model.getCheckpointResource() == null
                || TextUtils.isEmpty(model.getCheckpointResource().getFileUrl())
                || TextUtils.isEmpty(model.getCheckpointResource().getFileMd5())) {
            LogUtil.logE(TAG, "Parameter error" +
                    ", fileUrl=" + (model.getCheckpointResource() == null ? null : model.getCheckpointResource().getFileUrl()) +
                    ", fileMd5=" + (model.getCheckpointResource() == null ? null : model.getCheckpointResource().getFileMd5()));
            return -1;
        }

        // 先检查本地有没有此Checkpoint文件
        if (checkNativeFile) {
            File file = FileSystem.getCheckpointZipFile(model.getName(), model.getCheckpointName());
            if (file.exists() && Util.isMd5Same(model.getCheckpointResource().getFileMd5(), file)) {
                LogUtil.logDAndReport(TAG, "模型Checkpoint文件已存在，" +
                        "模型名称=" + model.getName() + ", MD5=" + model.getCheckpointResource().getFileMd5() +
                        ", 本地路径=" + file);
                return 0;
            }
        }

        // 删除旧文件
        try {
            // Deletes only this checkpoint's directory; downloadModelFile removes the whole
            // checkpoint root, and only for training models.
            FileUtil.deleteFile(FileSystem.getModelCheckpointFileDir(model.getName(), model.getCheckpointName()));
        } catch (Exception e) {
            // ignore
        }
        LogUtil.logModelAndReport(model.getName(), "开始下载模型Checkpoint文件" + ", MD5=" + model.getCheckpointResource().getFileMd5());

        return downloadFile(model.getCheckpointResource().getFileUrl(),
                model.getCheckpointResource().getFileMd5(),
                FileSystem.getModelCheckpointFileDir(model.getName(), model.getCheckpointName()).getAbsolutePath(),
                FileSystem.getCheckpointZipFile(model.getName(), model.getCheckpointName()).getName(),
                new ModelCheckpointFileDownloadListener(model));
    }

    /**
     * Wraps one item (URL, MD5, name) in a DownloadRequest with business id "DAI" and
     * notifications off. The strategy and network values are passed to the library as they are.
     */
    public final DownloadRequest getDownloadRequest(String downloadUrl, String fileMd5, String fileStorePath, String fileName) {
        DownloadRequest request = new DownloadRequest();
        request.downloadList = new ArrayList<>();
        Item item = new Item();
        item.url = downloadUrl;
        item.md5 = fileMd5;
        item.name = fileName;
        request.downloadList.add(item);

        Param downloadParam = new Param();
        downloadParam.fileStorePath = fileStorePath;
        downloadParam.downloadStrategy = 0;
        downloadParam.network = 7;
        downloadParam.bizId = "DAI";
        request.downloadParam = downloadParam;

        // ui
        downloadParam.notificationUI = false;
        return request;
    }

}
