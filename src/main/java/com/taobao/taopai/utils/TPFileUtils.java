/*
 * Static file helpers for the capture module: they resolve storage directories under the app's
 * cache, files and external directories with fallbacks, name timestamped MP4 outputs, copy and
 * delete files, and extract ZIP archives. The directory helpers build on each other: getCacheDir
 * feeds getModuleCacheDir and then getDefaultFileDir, while getParentPath picks the root for the
 * task manager directory. SUPPORT_VERSION is shared by output names and getPathSuffix, and the
 * temp prefixes match the pattern that clearTempFiles removes. Both unzip paths skip any entry
 * whose canonical path falls outside the destination directory.
 */
package com.taobao.taopai.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.taobao.taopai.logging.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

@Deprecated
public class TPFileUtils {
    public static final int SUPPORT_VERSION = 1;
    public static final String PREFIX_TEMP_CLIP = "temp_clip_";
    public static final String PREFIX_TEMP_MERGE = "temp_merge_";
    public static final String EXT_MP4 = ".mp4";
    public static String MODULE_DRAFT = "draft";
    public static String MODULE_TASK_MANAGER = "tptaskpkg";

    public static final String MODULE_DIR_NAME = "taopai";

    /**
     * Sends a broadcast carrying the file URI so the media scanner indexes outFile into the
     * MediaStore; the call returns without waiting for the scan.
     */
    public static void scanIntoMediaStore(Context context, File outFile) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(outFile);
        scanIntent.setData(contentUri);
        context.sendBroadcast(scanIntent);
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * non-empty directory. The delete results are not checked, and a null from listFiles (an I/O
     * error) is simply skipped.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] subFiles = fileOrDirectory.listFiles();
            if (subFiles != null) {
                for (File subFile : subFiles) {
                    deleteRecursive(subFile);
                }
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Returns false only for a null path. A missing path, or one naming a directory, yields true
     * without deleting anything; otherwise the result of File.delete is returned.
     */
    public static boolean deleteFile(String path) {
        boolean res = false;
        if (path == null) {
            return res;
        } else {
            res = true;
        }

        File file = new File(path);
        if (file.exists() && file.isFile()) {
            res = file.delete();
        }

        return res;
    }

    /**
     * Removes regular files directly in dir whose names start with "temp_" and end with ".mp4",
     * which covers names built from PREFIX_TEMP_CLIP and PREFIX_TEMP_MERGE. Subdirectories are
     * neither entered nor removed. A null, empty or non-directory dir does nothing.
     */
    public static void clearTempFiles(String dir) {
        if (dir == null) {
            return;
        }
        File file = new File(dir);
        if (!isDirExist(dir)) {
            return;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (!item.isDirectory()) {
                String name = item.getName();
                if ((name.endsWith(EXT_MP4) && name.startsWith("temp_"))) {
                    if (item.exists()) {
                        item.delete();
                    }
                }
            }
        }
    }

    /**
     * Uses mkdir, so the parent must already exist; whether creation succeeded is not reported.
     */
    public static void createDir(File file) {
        if (!file.isDirectory()) {
            file.mkdir();
        }
    }

    /**
     * True only for a non-empty path naming an existing directory; a regular file at that path
     * gives false.
     */
    public static boolean isDirExist(String dir) {
        if (!TextUtils.isEmpty(dir)) {
            File outPutFile = new File(dir);
            if (outPutFile.exists() && outPutFile.isDirectory()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 优先返回外部缓存目录，不可用时返回内部缓存目录
     */
    public static File getCacheDir(Context context) {
        File file = context.getExternalCacheDir();
        if (file == null) {
            file = context.getCacheDir();
        }
        return file;
    }

    /**
     * 获取模块的缓存目录
     */
    public static File getModuleCacheDir(Context context) {
        // Returns cache/taopai without creating it; getDefaultFileDir is the variant that calls
        // mkdirs.
        File parentFile = getCacheDir(context);
        return new File(parentFile, MODULE_DIR_NAME);
    }

    /**
     * mkdirs creates the whole chain, and its result is not checked, so the path is returned
     * whether or not the directory now exists.
     */
    public static String getDefaultFileDir(Context context) {
        File file = getModuleCacheDir(context);
        file.mkdirs();
        return file.getAbsolutePath();
    }

    public static String getOutputFile(String videoDir, String name) {
        // One clock reading feeds both parts of the name so they agree, giving
        // dir/name_yyyyMMdd_HHmmss_millis-v1.mp4 with SUPPORT_VERSION 1. The millisecond part
        // keeps names distinct within the same second. The date pattern uses the default locale
        // and time zone.
        long tempTime = System.currentTimeMillis();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String head = df.format(new Date(tempTime));
        return videoDir + File.separator + name + "_" + head + "_" + tempTime + "-v" + SUPPORT_VERSION + ".mp4";
    }

    /**
     * 返回带版本号前缀的字符串
     */
    public static String getPathSuffix(String path) {
        // Prepends the number without a separator, so "abc" becomes "1abc".
        return SUPPORT_VERSION + path;
    }

    /**
     * Copies in 1444-byte chunks. A missing source does nothing and newFile is not created. Any
     * exception is logged under the draft tag and not rethrown, so callers get no result.
     */
    public static void copyFile(String oldPath, File newFile) {
        try {
            File oldfile = new File(oldPath);
            if (oldfile.exists()) {
                try (InputStream inStream = new FileInputStream(oldfile); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newFile)) {
                    byte[] buffer = new byte[1444];
                    int byteread;
                    while ((byteread = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteread);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("draft", "copyFile: ", e);
            e.printStackTrace();
        }
    }

    /**
     * @param zipName        源文件
     * @param targetDir      目标文件夹
     * @param isDeleteSource 解压前是否删除已存在的目标文件夹
     */
    public static File unzip(File zipName, File targetDir, boolean isDeleteSource) throws IOException {
        // Requires targetDir to already be a directory and returns null otherwise, even when
        // isDeleteSource would recreate it.
        if (!targetDir.exists() || !targetDir.isDirectory()) {
            return null;
        }
        return unzipUnchecked(zipName, targetDir, isDeleteSource);
    }

    public static File unzipUnchecked(File zipName, File targetDir, boolean isDeleteSource) throws IOException {
        // With isDeleteSource the whole target tree is removed first and recreated empty below, so
        // earlier contents never mix with the new ones.
        if (isDeleteSource) {
            deleteRecursive(targetDir);
        }

        // A single mkdir, so the parent of targetDir must exist.
        if (!targetDir.exists() && !targetDir.isDirectory()) {
            targetDir.mkdir();
        }

        // The trailing separator makes the prefix test exact: with target /a/out, an entry
        // resolving to /a/outx would pass a bare startsWith, but it fails against /a/out/.
        String targetDirPath = targetDir.getCanonicalPath() + File.separator;
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipName)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            while ((ze = zis.getNextEntry()) != null) {
                // Entries named like ../x resolve outside the target after canonicalisation and
                // are skipped rather than failing the whole extraction.
                File file = new File(targetDir, ze.getName());
                // 跳过解压到目标文件夹之外的条目
                if (!file.getCanonicalPath().startsWith(targetDirPath)) {
                    continue;
                }
                // Archives need not list directories as their own entries, so each file's parent
                // chain is created on demand. Failing to create it aborts with
                // FileNotFoundException.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                }
                if (ze.isDirectory()) {
                    continue;
                }
                // Existing files are overwritten. zis.read returns -1 at the end of the current
                // entry, not of the archive, so this loop copies exactly one entry.
                FileOutputStream fout = new FileOutputStream(file);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fout);
                try {
                    while ((count = zis.read(buffer)) != -1) {
                        bufferedOutputStream.write(buffer, 0, count);
                    }
                } finally {
                    bufferedOutputStream.close();
                }
            }
        } finally {
            zis.close();
        }
        return targetDir;
    }

    /**
     * 解压Zip文件到outputPath文件夹下
     *
     * @param zipPath              zip文件路径
     * @param outputPath           output路径
     * @param useZipName           是否使用zip文件名作为目录名称
     * @throws IOException
     */
    public static void unZipFolder(String zipPath, String outputPath, boolean useZipName) throws IOException {
        // Empty arguments return silently. With useZipName, a/b.zip extracted into out goes to
        // out/b, using the file name up to its last dot.
        if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(outputPath)) {
            return;
        }
        File targetFile = new File(zipPath);
        if (useZipName) {
            String zipName = targetFile.getName();
            String fileName = "";
            if (!TextUtils.isEmpty(zipName)) {
                fileName = zipName.substring(0, zipName.lastIndexOf("."));
            }
            //在outputPath下新建与ZIP文件同名的目录（不含扩展名）
            outputPath = outputPath + File.separator + fileName;
        }
        File outPutFile = new File(outputPath);
        if (!outPutFile.exists() || !outPutFile.isDirectory()) {
            outPutFile.mkdirs();
        }
        // Same containment check as unzipUnchecked: the separator suffix keeps out2 from matching
        // out.
        String outputDirPath = outPutFile.getCanonicalPath() + File.separator;
        int entrySize = 1024; // 缓冲区大小
        byte[] buffer = new byte[entrySize];
        //建立与目标文件的输入连接
        try (ZipFile zipFile = new ZipFile(targetFile)) {
            //枚举zip文件内的所有条目
            Enumeration<? extends ZipEntry> zipEnum = zipFile.entries();
            ZipEntry zipEntry = null;
            while (zipEnum.hasMoreElements()) {
                zipEntry = zipEnum.nextElement();
                // Built from the raw outputPath string rather than the canonical directory, so the
                // parent directory is derived below by splitting at the last separator.
                String entryName = new String(outputPath + File.separator + zipEntry.getName());
                // 跳过解压到输出目录之外的条目
                if (!new File(entryName).getCanonicalPath().startsWith(outputDirPath)) {
                    continue;
                }
                //判断dirPath的父路径是否存在，不存在则创建
                String headDirPath;
                // For an entry ending with a separator, such as dir/, the computed parent is
                // out/dir itself, so directory entries are created here and then skipped by the
                // write below.
                int indexPath = entryName.lastIndexOf(File.separator);
                if (indexPath != -1) {
                    headDirPath = entryName.substring(0, indexPath);
                } else {
                    headDirPath = "";
                }
                File tempFile = new File(headDirPath);
                if (!tempFile.exists() || !tempFile.isDirectory()) {
                    tempFile.mkdirs();
                }
                File entryFile = new File(entryName);
                if (!entryFile.isDirectory()) {
                    //若文件已经存在，需要先删除之后重新生成
                    if (entryFile.exists()) {
                        SecurityManager securityManager = new SecurityManager();
                        securityManager.checkDelete(entryName);
                        entryFile.delete();
                    }

                    //把条目的数据写入文件
                    try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(entryFile));
                         BufferedInputStream bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry))) {
                        int readSize;
                        // The 1024-byte buffer is reused across entries; each entry gets its own
                        // pair of streams, closed by try-with-resources.
                        while ((readSize = bufferedInputStream.read(buffer, 0, entrySize)) != -1) {
                            bufferedOutputStream.write(buffer, 0, readSize);
                        }
                    }
                }
            }
        }
    }

    /**
     * 返回外部文件目录下的 taopai/moduleName 目录
     */
    public static File getModuleDataDir(Context context, String moduleName) {
        // Builds external-files/taopai/moduleName without creating it. getExternalFilesDir can
        // return null, and File(null, child) then gives a relative path.
        return new File(context.getExternalFilesDir(null), MODULE_DIR_NAME + File.separator + moduleName);
    }

    /**
     * Sits under the root chosen by getParentPath and is not created here.
     */
    public static File getTaskManagerWorkDir(Context context) {
        File parentFile = getParentPath(context);
        return new File(parentFile, MODULE_TASK_MANAGER);
    }

    /**
     * Fallback order: the internal files dir; if it is not writable and external storage is
     * mounted, the external files dir, then the external cache dir; finally the internal cache
     * dir, which is returned without a write check.
     */
    static File getParentPath(Context context) {
        File parentFile = context.getFilesDir();
        if (!checkWriteable(parentFile)) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                parentFile = context.getExternalFilesDir(null);
                if (checkWriteable(parentFile)) {
                    return parentFile;
                }
                parentFile = context.getExternalCacheDir();
                if (checkWriteable(parentFile)) {
                    return parentFile;
                }
            }

            parentFile = context.getCacheDir();
        }
        return parentFile;
    }

    /**
     * Accepts null because the external directory getters can return it.
     */
    static boolean checkWriteable(File file) {
        return file != null && file.canWrite();
    }
}
