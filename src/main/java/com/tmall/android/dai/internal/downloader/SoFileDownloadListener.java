/*
 * Handles the result of downloading the native-library zip described by a Config.SoLib. On
 * success, a background task unzips it into the .so directory and checks the first .so file
 * against the expected MD5. When that matches, it deletes the zip and then hands the SoLib to
 * SoLoader. A failed unzip turns on SDK downgrade and removes the directory. A download error
 * still calls SoLoader, with null.
 */
package com.tmall.android.dai.internal.downloader;

import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.config.Config;
import com.tmall.android.dai.internal.soloader.SoLoader;
import com.tmall.android.dai.internal.util.Analytics;
import com.tmall.android.dai.internal.util.FileSystem;
import com.tmall.android.dai.internal.util.FileUtil;
import com.tmall.android.dai.internal.util.LogUtil;
import com.tmall.android.dai.internal.util.Md5;
import com.tmall.android.dai.internal.util.TaskExecutor;
import com.tmall.android.dai.internal.util.Util;

import java.io.File;
import java.util.List;

/**
 * 动态库下载监听器
 *
 */
public class SoFileDownloadListener extends BaseDownloadListener {

    public String TAG = "SoFileDownloadListener";

    /**
     * Supplies the expected MD5 for the extracted .so, and is passed to SoLoader after the check.
     */
    public Config.SoLib soLib;

    public SoFileDownloadListener(final Config.SoLib soLib) {
        this.soLib = soLib;
    }

    @Override
    public void onDownloadError(String url, int errorCode, String msg) {
        super.onDownloadError(url, errorCode, msg);

        LogUtil.logWAndReport(TAG, "动态库下载失败, errorCode=" + errorCode
                + ", msg=" + msg + ", url=" + url);

        // 下载失败，仍以空参数调用动态库加载
        SoLoader.loadLibrary(null);

        // Code 3001 is shared by download errors, unzip failures and exceptions; the detail string
        // tells them apart.
        Analytics.commitFail("Download", "so",
                String.valueOf(3001),
                "download error,code=" + errorCode + ",msg=" + msg
                        + ",space=" + getInternalAvailableSpace(), true);
    }

    @Override
    public void onDownloadFinish(final String url, final String filePath) {
        super.onDownloadFinish(url, filePath);
        TaskExecutor.executeBackground(new Runnable() {
            @Override
            public void run() {
                // 动态库文件下载完成，执行动态库的加载
                try {
                    File downloadedZip = new File(filePath);
                    List<File> fileList = FileUtil.unzipFile(downloadedZip, FileSystem.getSoFilePath());
                    // Unlike the MD5 failure below, an empty unzip also sets the SDK downgrade
                    // flag.
                    if (fileList == null || fileList.isEmpty()) {
                        Analytics.commitFail("Download", "so",
                                String.valueOf(3001),
                                "Unzip so.zip failure,space=" + getInternalAvailableSpace() +
                                        ",zipLen=" + downloadedZip.length());
                        SdkContext.getInstance().setDaiDowngrade(true);
                        FileUtil.deleteFile(FileSystem.getSoFilePath());
                        return;
                    }
                    // Only the first .so file decides the outcome: a match breaks out of the loop
                    // and a mismatch returns before loading, so later .so files are never checked.
                    // Entries that are not .so files are only logged. If the archive holds no .so
                    // at all, the loop ends without a success report, yet the load below still
                    // runs.
                    for (File file : fileList) {
                        if (file != null && file.getName().endsWith(".so")) {
                            boolean md5 = Util.isMd5Same(soLib.soMd5, file);
                            if (md5) {
                                Analytics.commitSuccess("Download", "so");
                                // 解压成功，删除zip包
                                FileUtil.deleteFile(downloadedZip);
                                break;
                            } else {
                                Analytics.commitFail("Download", "so",
                                        String.valueOf(4004),
                                        "space=" + getInternalAvailableSpace()
                                                + ",expect=" + soLib.soMd5
                                                + ",actual=" + Md5.md5Hex(file));
                                // The extracted files and the zip stay on disk, and loadLibrary is
                                // skipped.
                                return;
                            }
                        } else {
                            LogUtil.logW(TAG, "Contains no so library file, file=" + file);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logE(TAG, e.getMessage(), e);
                    Analytics.commitFail("Download", "so",
                            String.valueOf(3001),
                            e.getMessage() + ", space=" + getInternalAvailableSpace(), true);
                    // Returning here means SoLoader is never called after an exception during
                    // unzip or verification.
                    return;
                }
                try {
                    SoLoader.loadLibrary(soLib);
                } catch (Throwable e) {
                    LogUtil.logE(TAG, e.getMessage(), e);
                }

            }
        });
    }
}
