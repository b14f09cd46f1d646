/*
 * Static helpers for native library patches. They download a patch archive to the path held by a
 * PatchObject, check its size and MD5 against the object's expected values, and unpack the .so
 * files it contains into new PatchObjects, one per library. downloadPatch runs download and then
 * checkPatchFile, reporting failures through Monitor, and download picks either the downloader
 * module or plain HttpURLConnection. extractPatch needs a patch that passes isValidPatch and whose
 * archive already exists, and it writes entries into the archive's own directory. The other
 * helpers convert between library names and file names, hash files, manage directories and close
 * streams, and the CPU ABI is cached in a static field after its first lookup.
 */
package com.taobao.soloader;

import android.os.Build;
import android.text.TextUtils;

import com.taobao.downloader.Downloader;
import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.DownloadRequest;
import com.taobao.downloader.request.Item;
import com.taobao.downloader.request.Param;
import com.taobao.soloader.object.PatchObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * so patch utils
 */
public class SoLoaderUtils {

    /**
     * Filled by the first call to getCpuAbi; after that it holds a non-empty lowercase value and
     * is returned without another lookup.
     */
    private static String cpuAbi;

    /**
     * check so patch file
     *
     * @param object patch object with the patch file path
     * @return error code
     */
    public static SoLoaderConstants.SoLoaderError checkPatchFile(PatchObject object) {
        // A null object or empty path is reported as FILE_NOT_FIND before any configuration check,
        // while validatePatch checks the configuration first.
        if (object == null || TextUtils.isEmpty(object.patchFilePath)) {
            return SoLoaderConstants.FILE_NOT_FIND;
        }
        File file = new File(object.patchFilePath);
        return validatePatch(object, file);
    }

    /**
     * validate patch file size and md5
     */
    public static SoLoaderConstants.SoLoaderError validatePatch(PatchObject object, File file) {
        // Checks run in a fixed order: configuration, then file existence, then size, then MD5, so
        // the first failing check decides the error returned.
        if (isValidPatch(object) == false) {
            return SoLoaderConstants.SO_OBJECT_IS_INVALID;
        }
        if (file == null || !file.exists()) {
            return SoLoaderConstants.FILE_NOT_FIND;
        }
        if (!TextUtils.isEmpty(object.size)) {
            // Size is compared as decimal text, e.g. an expected "2048" matches a 2048-byte file,
            // but "02048" or " 2048" does not.
            if (!TextUtils.equals(object.size, String.valueOf(file.length()))) {
                return SoLoaderConstants.SO_FILE_SIZE_IS_INVALID;
            }
        }
        if (!TextUtils.isEmpty(object.md5)) {
            // computeMd5 yields lowercase hex, so the expected value must be lowercase to match; a
            // hashing failure returns null, which String.valueOf turns into the text "null", so it
            // usually shows up as an MD5 mismatch.
            if (!TextUtils.equals(object.md5, String.valueOf(computeMd5(file)))) {
                return SoLoaderConstants.SO_FILE_MD5_IS_INVALID;
            }
        }
        return SoLoaderConstants.SUCCESS;
    }

    /**
     * Measures wall-clock milliseconds around the runnable; if the runnable throws, the exception
     * propagates and nothing is logged.
     */
    public static void runWithTiming(Runnable runnable, String from) {
        long startTime = System.currentTimeMillis();
        runnable.run();
        long endTime = System.currentTimeMillis();
        if (from == null) {
            from = "";
        }
        LogUtils.logDebug(from + " cost : " + (endTime - startTime));
    }

    /**
     * close
     */
    public static void closeQuietly(Closeable closeable) {
        // Any Throwable from close is logged and swallowed, so callers can use this in finally
        // blocks without masking an earlier exception.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
    }

    /**
     * The target is created or truncated by writeStreamToFile, which closes the output; only the
     * input stream is closed here.
     */
    public static void copyFile(File source, File target) throws Exception {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(source);
            writeStreamToFile(inputStream, target);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Falls back to "armeabi" both when reading Build.CPU_ABI throws and when it is empty, then
     * lowercases the result so later comparisons are case-insensitive.
     */
    public static String getCpuAbi() {
        if (TextUtils.isEmpty(cpuAbi)) {
            try {
                cpuAbi = Build.CPU_ABI;
            } catch (Throwable e) {
                LogUtils.logException(e);
                cpuAbi = "armeabi";
            }
            if (TextUtils.isEmpty(cpuAbi)) {
                cpuAbi = "armeabi";
            }
            cpuAbi = cpuAbi.toLowerCase();
        }
        return cpuAbi;
    }

    /**
     * 去掉so name 前面的lib 后面的 .so
     */
    public static String trimSoName(String soName) {
        // Turns a file name into a bare library name, e.g. "libfoo.so" becomes "foo"; null or
        // empty input comes back unchanged.
        if (TextUtils.isEmpty(soName)) {
            return soName;
        }
        if (soName.startsWith("lib")) {
            soName = soName.substring(3);
        }
        if (soName.endsWith(".so")) {
            // replace removes every ".so" in the string, not only the trailing one, e.g.
            // "libx.sox.so" becomes "xx".
            soName = soName.replace(".so", "");
        }
        return soName;
    }

    /**
     * Deletes children depth-first and stops at the first failure, leaving any remaining entries
     * in place; a null or missing file counts as already deleted.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            String files[] = file.list();
            if (files != null) {
                for (String temp : files) {
                    File fileDelete = new File(file, temp);
                    if (!deleteRecursively(fileDelete)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * 下载so 补丁并校验, 失败时上报
     */
    public static SoLoaderConstants.SoLoaderError downloadPatch(PatchObject object) throws Exception {
        // Needs both a URL and a target path; without them it returns ERROR without reporting to
        // Monitor.
        if (object == null || TextUtils.isEmpty(object.downloadUrl) || TextUtils.isEmpty(object.patchFilePath)) {
            return SoLoaderConstants.ERROR;
        }
        File file = new File(object.patchFilePath);
        // The download writes to patchFilePath, and checkPatchFile then re-reads that same path,
        // so the size and MD5 checks run on the downloaded bytes.
        SoLoaderConstants.SoLoaderError error = download(object.downloadUrl, file);
        if (error == SoLoaderConstants.SUCCESS) {
            SoLoaderConstants.SoLoaderError patchError = checkPatchFile(object);
            if (patchError != SoLoaderConstants.SUCCESS) {
                // Both download failures and validation failures are reported with the patch
                // version and the numeric error code as text.
                Monitor.commitUpdateConfigFail(object.patchVersion, String.valueOf(patchError.code), patchError.message);
            }
            return patchError;
        } else {
            Monitor.commitUpdateConfigFail(object.patchVersion, String.valueOf(error.code), error.message);
            return error;
        }
    }

    /**
     * download with the downloader module if available, otherwise with HttpURLConnection
     */
    public static SoLoaderConstants.SoLoaderError download(String url, File output) throws Exception {
        // If getting the downloader throws or gives null, the HTTP path is used; the module path
        // fetches it again itself.
        Downloader downloader = null;
        try {
            downloader = Downloader.b();
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
        if (downloader == null) {
            return downloadByHttp(url, output);
        } else {
            return downloadByDownloader(url, output);
        }
    }

    /**
     * so 补丁下载: HttpURLConnection
     */
    private static SoLoaderConstants.SoLoaderError downloadByHttp(String downloadUrl, File output) throws Exception {
        // Only HTTP 200 counts as success; any other code returns a DOWNLOAD_FAILED copy whose
        // message ends with it, e.g. "...ResponseCode is 404". A 3-second connect timeout is set
        // and no read timeout.
        InputStream inputStream = null;
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(3000);
            int responseCode = connection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == responseCode) {
                inputStream = connection.getInputStream();
                if (inputStream != null) {
                    writeStreamToFile(inputStream, output);
                    inputStream.close();
                    return SoLoaderConstants.SUCCESS;
                } else {
                    // The extra text is appended to the value returned by copy(), not to
                    // DOWNLOAD_FAILED itself.
                    SoLoaderConstants.SoLoaderError error = SoLoaderConstants.DOWNLOAD_FAILED.copy();
                    error.message = error.message + "download inputStream is null";
                    return error;
                }
            } else {
                SoLoaderConstants.SoLoaderError error = SoLoaderConstants.DOWNLOAD_FAILED.copy();
                error.message = error.message + "ResponseCode is " + responseCode;
                return error;
            }
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * 用downloader模块下载, 等待下载结束
     */
    private static SoLoaderConstants.SoLoaderError downloadByDownloader(String downloadUrl, File output) throws Exception {
        // Builds a one-item request from the URL, the output file's name, a fixed tag and the
        // output's parent directory, then blocks the calling thread until the listener's onFinish
        // fires.
        DownloadRequest request = new DownloadRequest();
        Item item = new Item();
        item.a = downloadUrl;
        item.d = output.getName();
        request.a.add(item);
        Param param = request.b;
        param.a = "soLoader";
        param.g = output.getParent();
        final CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the anonymous listener hand back a result; it starts as SUCCESS
        // and only onDownloadError replaces it, so with several errors the last one wins.
        final SoLoaderConstants.SoLoaderError[] errors = {SoLoaderConstants.SUCCESS};
        Downloader.b().a(request, new DownloadListener() {
            @Override
            public void onDownloadStateChange(String url, boolean downloading) {

            }

            @Override
            public void onDownloadProgress(int percent) {

            }

            @Override
            public void onDownloadError(String url, int errorCode, String errorMsg) {
                LogUtils.logDebug(url + " : " + errorMsg);
                // The message gets the error code and text appended, e.g. "...<code> msg:<text>".
                errors[0] = SoLoaderConstants.DOWNLOAD_FAILED.copy();
                errors[0].message = errors[0].message + errorCode + " msg:" + errorMsg;
            }

            @Override
            public void onDownloadFinish(String url, String filePath) {
                LogUtils.logDebug(url + " : " + filePath);
            }

            @Override
            public void onFinish(boolean allSuccess) {
                // The latch is released whatever allSuccess is, so the returned error depends only
                // on whether onDownloadError ran; countDown before await returns also makes the
                // listener's write to errors visible to the waiting thread.
                latch.countDown();
            }

            @Override
            public void onNetworkLimit(int netType, Param param, NetworkLimitCallback callback) {

            }
        });
        // await has no timeout, so this returns only after onFinish counts the latch down.
        latch.await();
        return errors[0];
    }

    /**
     * compute md5
     */
    public static String computeMd5(File file) {
        // Returns null for a missing path, a directory or any read or digest exception; otherwise
        // it streams the file in 1 KB chunks.
        if (file == null || !file.exists() || !file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(in);
            return null;
        }
        BigInteger bigInt = new BigInteger(1, digest.digest());
        // BigInteger(1, ...) reads the digest as positive, and %032x pads leading zeros, e.g. a
        // digest starting with byte 0x0a gives "0a..." and the result is always 32 characters.
        return String.format("%032x", bigInt);
    }

    /**
     * Null, empty, non-numeric and out-of-range text such as "9223372036854775808" all give 0,
     * which a caller cannot tell apart from a real "0".
     */
    public static long parseLongOrZero(String str) {
        try {
            return Long.parseLong(str);
        } catch (Throwable e) {
        }
        return 0L;
    }

    /**
     * e to string
     */
    public static String stackTraceToString(Throwable ex) {
        // A null throwable gives an empty string; closing a StringWriter has no effect, so
        // toString still works after the finally block.
        if (ex == null) {
            return "";
        }
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            pw.flush();
            sw.flush();
        } finally {
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }
        return sw.toString();
    }

    /**
     * write stream to file
     */
    private static void writeStreamToFile(InputStream is, File output) throws Exception {
        // Creates or truncates the output, whose parent directory must already exist; the input
        // stream is read to its end but is left open for the caller.
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(output);
            byte[] buffer = new byte[8192];
            int count = 0;
            while ((count = is.read(buffer, 0, buffer.length)) != -1) {
                fileOutputStream.write(buffer, 0, count);
            }
        } finally {
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * so names to string
     */
    public static String joinSoNames(List<String> soNameList) {
        // Each non-empty trimmed name is followed by ";", including the last, e.g. ["libfoo.so",
        // "bar"] gives "foo;bar;"; a null or empty list gives "".
        StringBuilder stringBuilder = new StringBuilder();
        if (soNameList == null || soNameList.isEmpty()) {
            return stringBuilder.toString();
        }
        for (String soName : soNameList) {
            soName = trimSoName(soName);
            if (!TextUtils.isEmpty(soName)) {
                stringBuilder.append(soName);
                stringBuilder.append(";");
            }
        }
        return stringBuilder.toString();
    }

    // 创建目录, 失败时重试一次
    public static boolean ensureDirectory(File f) {
        // An existing path returns true even if it is a plain file; if mkdirs throws, the result
        // is whether the path exists afterwards.
        if (f == null) {
            return false;
        }
        if (f.exists()) {
            return true;
        }
        try {
            boolean isSuccess = f.mkdirs();
            if (!isSuccess) {
                isSuccess = f.mkdirs();
            }
            return isSuccess;
        } catch (Throwable e) {
        }
        return f.exists();
    }

    /**
     * 判断so 配置是否合法
     */
    public static boolean isValidPatch(PatchObject myObject) {
        // patchFilePath is not part of this check; checkPatchFile and extractPatch deal with the
        // path themselves.
        return myObject != null
                && !TextUtils.isEmpty(myObject.baseVersion)
                && !TextUtils.isEmpty(myObject.downloadUrl)
                && !TextUtils.isEmpty(myObject.md5)
                && !TextUtils.isEmpty(myObject.patchVersion)
                && !TextUtils.isEmpty(myObject.size);
    }

    /**
     * Adds the "lib" prefix and ".so" suffix only where they are missing, e.g. " foo " becomes
     * "libfoo.so"; null input throws because trim is called first.
     */
    public static String toSoFileName(String soName) {
        soName = soName.trim();
        if (TextUtils.isEmpty(soName)) {
            return soName;
        }
        if (soName.startsWith("lib") == false) {
            soName = "lib" + soName;
        }
        if (soName.endsWith(".so") == false) {
            soName = soName + ".so";
        }
        return soName;
    }

    /**
     * split drops trailing empty strings, so the output of joinSoNames such as "foo;bar;" gives
     * [foo, bar], while ";foo" gives ["", "foo"]. The list from Arrays.asList is fixed-size,
     * unlike the empty ArrayList returned for empty input.
     */
    public static List<String> splitSoNames(String nameGroup) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(nameGroup)) {
            return list;
        }
        return Arrays.asList(nameGroup.split(";"));
    }

    /**
     * 解压下载的patch文件, 返回其中so文件的信息(md5, 文件路径, so name 等字段)
     */
    public static List<PatchObject> extractPatch(PatchObject patchObject) throws Exception {
        // Returns null for an invalid configuration or a missing archive, and otherwise a list
        // that is empty when the archive holds no .so files.
        if (isValidPatch(patchObject) == false) {
            return null;
        }
        File file = new File(patchObject.patchFilePath);
        if (!file.exists()) {
            return null;
        }
        File extractFolder = file.getParentFile();
        List<PatchObject> list = new ArrayList<>();
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = enumeration.nextElement();
                if (zipEntry == null) {
                    continue;
                }
                // For example, an entry named "../libx.so" resolves above the folder and is
                // skipped; when the archive path has no parent, extractFolder is null and no entry
                // is filtered.
                File itemFile = new File(extractFolder, zipEntry.getName());
                // skip entries that would end up outside the extract folder
                if (extractFolder != null
                        && !itemFile.getCanonicalPath().startsWith(extractFolder.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    if (!itemFile.exists()) {
                        ensureDirectory(itemFile);
                    }
                } else {
                    File itemFileFolder = itemFile.getParentFile();
                    if (itemFileFolder != null && !itemFileFolder.exists()) {
                        ensureDirectory(itemFileFolder);
                    }
                    InputStream inputStream = zipFile.getInputStream(zipEntry);
                    if (inputStream != null) {
                        writeStreamToFile(inputStream, itemFile);
                        String itemFileName = itemFile.getName();
                        // Every file entry is written out, but only files ending in ".so" are
                        // returned as PatchObjects.
                        if (itemFile.exists() && !TextUtils.isEmpty(itemFileName) && itemFileName.endsWith(".so")) {
                            PatchObject temp = new PatchObject();
                            itemFileName = itemFileName.replace(".so", "");
                            if (itemFileName.startsWith("lib")) {
                                itemFileName = itemFileName.substring(3);
                            }
                            temp.patchFilePath = itemFile.getAbsolutePath();
                            temp.name = itemFileName;
                            temp.md5 = computeMd5(itemFile);
                            temp.size = String.valueOf(itemFile.length());
                            // The CPU type comes from the entry's parent directory, e.g.
                            // "arm64-v8a/libfoo.so" gives name "foo" and cpuType "arm64-v8a"; an
                            // entry at the archive root takes the extract folder's own name
                            // instead.
                            temp.cpuType = itemFile.getParentFile().getName().toLowerCase();
                            list.add(temp);
                        }
                        closeQuietly(inputStream);
                    }
                }
            }
        } finally {
            // zipFile is closed only on API 19 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // closeQuietly takes a Closeable, which ZipFile implements only from API 19, so on
                // earlier releases the archive is not closed here.
                closeQuietly(zipFile);
            }
        }
        return list;
    }
}
