/*
 * Finishes a model-file download started by Downloader.downloadModelFile. Unzipping and checking
 * run as a background task: a .zip is unpacked, the MD5 of the resulting file is compared with the
 * model's, and only on a match is the path stored on the model and a success sent to Analytics.
 * Any other outcome is reported as a coded failure: 3001 for a missing file, an exception or a
 * download error, and 4004 for an MD5 mismatch.
 */
package com.tmall.android.dai.internal.downloader;

import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.util.Analytics;
import com.tmall.android.dai.internal.util.FileUtil;
import com.tmall.android.dai.internal.util.LogUtil;
import com.tmall.android.dai.internal.util.Md5;
import com.tmall.android.dai.internal.util.StringUtil;
import com.tmall.android.dai.internal.util.TaskExecutor;
import com.tmall.android.dai.internal.util.Util;
import com.tmall.android.dai.model.DAIModel;

import java.io.File;
import java.util.List;

public class ModelDownloadListener extends BaseDownloadListener {

    public String TAG = "ModelDownloadListener";

    public DAIModel model;

    public ModelDownloadListener(DAIModel model) {
        this.model = model;
    }

    @Override
    public void onDownloadFinish(final String url, final String filePath) {
        super.onDownloadFinish(url, filePath);

        // Unzipping and hashing run on a TaskExecutor background task rather than in the library's
        // callback.
        TaskExecutor.executeBackground(new Runnable() {
            @Override
            public void run() {
                File modelFile = null;
                long fileLength = 0;
                try {
                    // A .zip is extracted into its own folder and then deleted; the first file in
                    // unzipFile's list is taken as the model. For example, /m/x.zip expands into
                    // /m/, and the zip is removed even when the list is empty. If unzipFile
                    // throws, the zip is not deleted.
                    if (filePath.endsWith(".zip")) {
                        File zipFile = new File(filePath);
                        fileLength = zipFile.length();
                        List<File> files = FileUtil.unzipFile(zipFile, zipFile.getParentFile());
                        FileUtil.deleteFile(zipFile);
                        if (files != null && files.size() > 0) {
                            modelFile = files.get(0);
                        }
                    } else {
                        modelFile = new File(filePath);
                    }

                    // modelFile is null only when the zip produced no files. fileLength is still
                    // the zip's size here, because it was read before extraction.
                    if (modelFile == null) {
                        LogUtil.logW(TAG, "get file failure. " +
                                "filePath=" + filePath + ", fileLength=" + fileLength);
                        Analytics.commitFail("Download", "model",
                                String.valueOf(3001),
                                "space=" + getInternalAvailableSpace() +
                                        ",file=" + filePath +
                                        ",fileLen=" + fileLength,
                                true);
                        return;
                    } else {
                        // On a mismatch, the expected and actual hashes are reported as 4004, and
                        // the model's path is left unchanged.
                        if (!Util.isMd5Same(model.getFileMd5(), modelFile)) {
                            Analytics.commitFail("Download", "model",
                                    String.valueOf(4004),
                                    "expect=" + model.getFileMd5() + ",actual=" + Md5.md5Hex(modelFile),
                                    true);
                            return;
                        }
                    }
                    // Reached only after the MD5 matched.
                    model.setFilePath(modelFile.getAbsolutePath());
                    Analytics.commitSuccess("Download", "model");
                } catch (Exception e) {
                    LogUtil.logE(TAG, e.getMessage(), e);
                    try {
                        // The model storage directory is removed from the exception message before
                        // reporting. The inner try keeps a failure while building that report from
                        // escaping the background task.
                        String errorMsg = StringUtil.replace(
                                e.getMessage(),
                                SdkContext.getInstance().getConfiguration().getModelFilePath().getAbsolutePath(),
                                "");
                        Analytics.commitFail("Download", "model",
                                String.valueOf(3001),
                                errorMsg + ",space=" + getInternalAvailableSpace(),
                                true);
                    } catch (Exception ignore) {
                        // ignore
                    }

                }
            }
        });

    }

    @Override
    public void onDownloadError(String url, int errorCode, String errorMsg) {
        super.onDownloadError(url, errorCode, errorMsg);

        // Runs on the library's callback; no background task is needed because nothing is unpacked
        // or hashed.
        LogUtil.logWAndReport(TAG, "模型下载失败, " +
                "errorCode=" + errorCode +
                ", msg=" + errorMsg +
                ", url=" + url);
        Analytics.commitFail("Download", "model",
                String.valueOf(3001),
                "download error" +
                        ", errorCode=" + errorCode +
                        ", msg=" + errorMsg +
                        ", availableSpace=" + getInternalAvailableSpace(),
                true);
    }
}
