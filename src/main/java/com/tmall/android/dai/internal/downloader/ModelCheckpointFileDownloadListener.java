/*
 * Completes checkpoint downloads started by Downloader.downloadCheckpointFile. On success, a
 * background task unzips the archive into a temp folder inside the checkpoint directory and checks
 * each file listed in the resource's entry MD5 map. Each valid file is renamed and moved up into
 * the checkpoint directory, then the temp folder is removed and success is reported. Failures are
 * reported under "modelResource": 4005 for an empty unzip or a missing file, 4004 for an MD5
 * mismatch, and 3001 for exceptions and download errors.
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

public class ModelCheckpointFileDownloadListener extends BaseDownloadListener {

    public String TAG = "ModelCheckpointFileDownloadListener";

    public DAIModel model;

    public ModelCheckpointFileDownloadListener(DAIModel model) {
        this.model = model;
    }

    @Override
    public void onDownloadFinish(final String url, final String filePath) {
        super.onDownloadFinish(url, filePath);

        // 解压并校验md5
        TaskExecutor.executeBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    File zipFile = new File(filePath);
                    File targetDir = FileSystem.getModelCheckpointFileDir(model.getName(), model.getCheckpointName());
                    // Unzipping into a temp subfolder keeps unchecked files apart from the
                    // checkpoint directory until each has passed its MD5 check.
                    String tempPath = targetDir.getAbsolutePath() + File.separator + "temp";

                    File tempDir = new File(tempPath);
                    List<File> ckptFiles = FileUtil.unzipFile(zipFile, tempDir);
                    // A null or empty unzip result deletes the whole checkpoint directory. That is
                    // also where Downloader stored the archive.
                    if (ckptFiles == null || ckptFiles.isEmpty()) {
                        Analytics.commitFail("Download", "modelResource",
                                String.valueOf(4005),
                                "space=" + getInternalAvailableSpace() + ",zipLen=" + zipFile.length() + ",zipMD5" + Md5.md5Hex(zipFile));
                        FileUtil.deleteFile(FileSystem.getModelCheckpointFileDir(model.getName(), model.getCheckpointName()));
                        return;
                    }

                    // With no MD5 map, no file is checked or moved. The temp folder is still
                    // deleted and success is reported.
                    Map<String, String> entryMd5s = model.getCheckpointResource().getEntryMd5s();
                    if (entryMd5s != null) {
                        for (Map.Entry<String, String> entry : entryMd5s.entrySet()) {
                            String fileName = entry.getKey();
                            String md5 = entry.getValue();

                            // Files are found by base name, case-insensitively, across every
                            // unzipped file.
                            File file = getFile(ckptFiles, fileName);
                            // A missing file stops processing without deleting anything. Files
                            // already moved stay in place and the temp folder is kept.
                            if (file == null || !file.exists()) {
                                LogUtil.logE(TAG, "File " + fileName + " does not exist");
                                Analytics.commitFail("Download", "modelResource",
                                        String.valueOf(4005),
                                        "文件'" + fileName + "'不存在,space=" + getInternalAvailableSpace() + ",zipMD5"
                                                + Md5.md5Hex(zipFile));
                                return;
                            }

                            // A mismatch deletes only this file and stops. Files validated earlier
                            // remain in the checkpoint directory.
                            if (!Util.isMd5Same(md5, file)) {
                                LogUtil.logE(TAG, "File " + fileName + " md5 is incorrect");
                                Analytics.commitFail("Download", "modelResource",
                                        String.valueOf(4004),
                                        "文件'" + fileName + "'不合法" +
                                                ",space=" + getInternalAvailableSpace() +
                                                ",md5=" + md5 +
                                                ",fileMd5=" + Md5.md5Hex(file));
                                FileUtil.deleteFile(file);
                                return;
                            }

                            // 重命名文件并移到上级目录
                            String name = file.getName();
                            // A file named checkpoint keeps its name. Other files keep their last
                            // extension with the stem ckpt_0, so model.ckpt-1200.index becomes
                            // ckpt_0.index and model.ckpt-1200.data-00000-of-00001 becomes
                            // ckpt_0.data-00000-of-00001. A name with no dot is kept as is.
                            if (!"checkpoint".equalsIgnoreCase(name)) {
                                int idx = name.lastIndexOf(".");
                                if (idx != -1) {
                                    name = "ckpt_0" + name.substring(idx);
                                }
                            }
                            // The temp folder's parent is the checkpoint directory, so renamed
                            // files land there. After a successful rename the old path is gone.
                            // Otherwise the delete removes the copy left in temp.
                            file.renameTo(new File(tempDir.getParent(), name));
                            file.delete();
                        }
                    }

                    // 删除临时目录
                    FileUtil.deleteFile(tempDir);
                    // Reached only if no file check returned early.
                    Analytics.commitSuccess("Download", "modelResource");
                } catch (Exception e) {
                    LogUtil.logE(TAG, e.getMessage(), e);
                    Analytics.commitFail("Download", "modelResource",
                            String.valueOf(3001),
                            "space=" + getInternalAvailableSpace() + "," + e.getMessage());
                }
            }

            /**
             * 在文件列表中按文件名（忽略大小写）查找文件
             *
             * @param files 需要被查找的文件列表
             * @param name 文件名
             * @return 文件名对应的File对象，找不到时返回null
             */
            private File getFile(List<File> files, String name) {
                // Returns the first match in list order, or null when nothing matches.
                for (File file : files) {
                    if (file.getName().equalsIgnoreCase(name)) {
                        return file;
                    }
                }
                return null;
            }

        });

    }

    @Override
    public void onDownloadError(String url, int errorCode, String errorMsg) {
        super.onDownloadError(url, errorCode, errorMsg);

        LogUtil.logWAndReport(TAG, "模型Checkpoint文件下载失败, " +
                "errorCode=" + errorCode + ", msg=" + errorMsg + ", url=" + url);

        // A download error shares code 3001 with exceptions in the unzip task but carries the
        // library's error code and message.
        Analytics.commitFail("Download", "modelResource",
                String.valueOf(3001),
                "download error," +
                        "code=" + errorCode +
                        ",msg=" + errorMsg +
                        ",space=" + getInternalAvailableSpace(),
                true);
    }
}
