/*
 * Checks a downloaded model-resource zip once the download completes. A background task unzips it
 * into the model's resource directory, then matches each expected entry against the extracted
 * files by name and MD5. An empty unzip, a missing entry or an MD5 mismatch reports a failure and
 * deletes the whole resource directory, so a partial set of files is not kept. Success is reported
 * only after every check passes.
 */
package com.tmall.android.dai.internal.downloader;

import com.tmall.android.dai.internal.util.Analytics;
import com.tmall.android.dai.internal.util.FileSystem;
import com.tmall.android.dai.internal.util.FileUtil;
import com.tmall.android.dai.internal.util.LogUtil;
import com.tmall.android.dai.internal.util.Md5;
import com.tmall.android.dai.internal.util.TaskExecutor;
import com.tmall.android.dai.internal.util.Util;
import com.tmall.android.dai.model.DAIModel;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 模型资源文件下载监听器
 *
 */
public class ModelResourceFileDownloadListener extends BaseDownloadListener {

    public String TAG = "ModelResourceFileDownloadListener";

    /**
     * Its name picks the unzip directory, and its resource supplies the map of expected MD5 values
     * per entry.
     */
    public DAIModel model;

    public ModelResourceFileDownloadListener(final DAIModel model) {
        this.model = model;
    }

    @Override
    public void onDownloadFinish(final String url, final String filePath) {
        super.onDownloadFinish(url, filePath);
        // Unzipping and hashing run off the calling thread, so this callback returns at once;
        // results show only in Analytics and on disk.
        TaskExecutor.executeBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    File downloadedZip = new File(filePath);
                    List<File> fileList = FileUtil.unzipFile(downloadedZip,
                            FileSystem.getModelResourceFilePath(model.getName()));
                    // The report carries free space, zip size and zip MD5, which tell a truncated
                    // download apart from a full disk.
                    if (fileList == null || fileList.isEmpty()) {
                        Analytics.commitFail("Download", "modelResource",
                                String.valueOf(4005),
                                "space=" + getInternalAvailableSpace()
                                        + ",zipLen=" + downloadedZip.length() + ",zipMD5" + Md5.md5Hex(downloadedZip));
                        FileUtil.deleteFile(FileSystem.getModelResourceFilePath(model.getName()));
                        return;
                    }
                    // With a null or empty MD5 map, any non-empty unzip counts as success.
                    // Checking stops at the first bad entry, so only that entry is reported.
                    if (model.getResource().getEntryMd5s() != null) {
                        for (Map.Entry<String, String> entry : model.getResource().getEntryMd5s().entrySet()) {
                            String fileName = entry.getKey();
                            String md5 = entry.getValue();
                            File file = getFile(fileList, fileName);
                            // A missing entry reuses code 4005, the same as an empty unzip; a
                            // content mismatch below uses 4004.
                            if (file == null || !file.exists()) {
                                LogUtil.logE(TAG, "File " + fileName + " does not exist");
                                Analytics.commitFail("Download", "modelResource",
                                        String.valueOf(4005),
                                        "文件'" + fileName + "'不存在,space=" + getInternalAvailableSpace()
                                                + ",zipMD5" + Md5.md5Hex(downloadedZip));
                                FileUtil.deleteFile(FileSystem.getModelResourceFilePath(model.getName()));
                                return;
                            } else if (!Util.isMd5Same(md5, file)) {
                                // 文件的MD5不对，报错，删除模型
                                LogUtil.logE(TAG, "File " + fileName + " md5 is incorrect");
                                Analytics.commitFail("Download", "modelResource",
                                        String.valueOf(4004),
                                        "文件'" + fileName + "'不合法,space=" + getInternalAvailableSpace()
                                                + ",md5=" + md5 + ",fileMd5=" + Md5.md5Hex(file));
                                FileUtil.deleteFile(FileSystem.getModelResourceFilePath(model.getName()));
                                return;
                            }
                        }
                    }

                    Analytics.commitSuccess("Download", "modelResource");
                } catch (Exception e) {
                    // An exception reports code 3001 but does not delete the resource directory,
                    // unlike the checks above.
                    LogUtil.logE(TAG, e.getMessage(), e);
                    Analytics.commitFail("Download", "modelResource",
                            String.valueOf(3001),
                            "space=" + getInternalAvailableSpace() + "," + e.getMessage());
                }
            }

            // Matches only the bare file name, ignoring case and subdirectory, and returns the
            // first hit in list order; for example, key "model.bin" matches an extracted
            // "sub/MODEL.BIN".
            private File getFile(List<File> fileList, String name) {
                for (File file : fileList) {
                    if (file.getName().equalsIgnoreCase(name)) {
                        return file;
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void onDownloadError(String url, int errorCode, String msg) {
        super.onDownloadError(url, errorCode, msg);
        // Nothing on disk is cleaned up on this path; the downloader's code and message go into
        // the report.
        LogUtil.logWAndReport(TAG, "模型资源文件下载失败, errorCode=" + errorCode
                + ", msg=" + msg + ", url=" + url);
        Analytics.commitFail("Download", "modelResource",
                String.valueOf(3001),
                "download error,code=" + errorCode + ",msg=" + msg
                        + ",space=" + getInternalAvailableSpace(), true);
    }
}
