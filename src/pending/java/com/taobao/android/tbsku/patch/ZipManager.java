/*
 * Stores, unpacks and checks a signed archive in the app's internal files directory. saveAndUnzip
 * writes the bytes and then unpacks them, unzipExisting unpacks an archive already stored,
 * verifyCachedFile checks a stored archive's name against the MD5 of its bytes, and loadCachedSku
 * re-checks a folder unpacked earlier. The outer archive carries an RSA-encrypted "unfoldKey" and
 * an AES-encrypted "content", which is itself a zip holding sku.js and ultron.json. Each check
 * MD5s the ultron hex digest followed by the sku hex digest and compares that with the decrypted
 * key text. On a match the fields behind getSkuResult and getUltronResult are set, so callers read
 * the getters after a true result.
 */
package com.taobao.android.tbsku.patch;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.android.sku.utils.AESUtils;
import com.taobao.android.sku.utils.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 压缩包的处理类
 *
 */
public class ZipManager {

    /**
     * Only the constructor assigns these two fields; the public methods return false when either
     * is null or empty.
     */
    private final Context context;
    /**
     * Only the part after the last "/" is used: "dl/abc.zip" gives the file name "abc.zip" and the
     * folder name "abc".
     */
    private final String zipPath;

    /**
     * Set only when verification or a cache load succeeds. A failed call leaves the earlier values
     * in place.
     */
    private ZipResult skuResult;
    private ZipResult ultronResult;

    public ZipManager(Context context, String zipPath) {
        this.context = context;
        this.zipPath = zipPath;
    }

    /**
     * Null until saveAndUnzip, unzipExisting or loadCachedSku has returned true at least once on
     * this instance.
     */
    public ZipResult getSkuResult() {
        return skuResult;
    }

    public ZipResult getUltronResult() {
        return ultronResult;
    }

    /**
     * 获取压缩包去掉.zip后缀的文件夹名
     */
    private String getDirName(String url) {
        String result = null;
        try {
            String temp = url.substring(url.lastIndexOf("/") + 1);
            // The last ".zip" is cut, so "a.zip.zip" gives "a.zip". A name without ".zip" gets -1
            // here, and substring(0, -1) throws.
            result = temp.substring(0, temp.lastIndexOf(".zip"));
        } catch (Throwable t) {
            // A null url or a name lacking ".zip" ends up here, and loadCachedSku passes the
            // exception on to its caller.
            throw new RuntimeException(url + " -getDirName: " + t);
        }

        return result;
    }

    /**
     * 获取压缩包文件名
     */
    private String getFileName(String url) {
        String result = null;
        // With no "/", lastIndexOf gives -1, so the whole string is returned.
        try {
            result = url.substring(url.lastIndexOf("/") + 1);
        } catch (Throwable t) {
            // For a non-null url, substring(lastIndexOf + 1) stays within range, so only a null
            // url reaches this.
            throw new RuntimeException(url + " -getFileName: " + t);
        }

        return result;
    }

    private String getInternalFilePath(Context context, String fileName) {
        String dirPath = context.getFilesDir().getAbsolutePath();
        // Joined with "/" under getFilesDir, the folder that openFileOutput writes to, so a file
        // written by writeInternalFile can be found at this path.
        String result = dirPath + "/" + fileName;
        return result;
    }

    private String getDirFilePath(Context context, String dirName, String fileName) {
        String result;
        // An empty dirName falls back to the root of the files directory.
        if (TextUtils.isEmpty(dirName)) {
            result = getInternalFilePath(context, fileName);
        } else {
            String dirPath = context.getFilesDir().getAbsolutePath();
            // An unpack folder made by createUnzipDir sits directly under the files directory, so
            // this path points into it.
            result = dirPath + "/" + dirName + "/" + fileName;
        }

        return result;
    }

    /**
     * 在内置数据目录中按照文件名创建文件夹
     *
     * @return 创建的目录路径
     */
    private String createUnzipDir(String zipFilePath) {
        // ".../files/abc.zip" becomes ".../files/abc". An existing folder from an earlier unpack
        // is reused, and its files are overwritten.
        String unzipDirPath = zipFilePath.substring(0, zipFilePath.lastIndexOf(".zip"));
        File unzipDir = new File(unzipDirPath);
        if (!unzipDir.exists())
            unzipDir.mkdirs();

        return unzipDirPath;
    }

    /**
     * 读取文件夹中的文件内容
     */
    private byte[] readDirFile(Context context, String dirName, String fileName) {
        // Missing inputs and read errors both give null instead of throwing, so callers have to
        // check for null or zero length.
        if (context == null || TextUtils.isEmpty(dirName) || TextUtils.isEmpty(fileName)) {
            return null;
        }

        byte[] bytes;
        try {
            String filePath = getDirFilePath(context, dirName, fileName);
            File file = new File(filePath);
            bytes = IOUtils.readFileBytes(file);
        } catch (Throwable t) {
            return null;
        }

        return bytes;
    }

    /**
     * 读内置数据存储中文件的内容
     */
    private byte[] readInternalFile(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }

        byte[] bytes;
        FileInputStream in = null;
        try {
            in = context.openFileInput(fileName);
            bytes = IOUtils.readStreamBytes(in);
        } catch (Throwable t) {
            return null;
        } finally {
            // Runs on both the success and the null-return paths, including when opening failed
            // and in is still null.
            IOUtils.closeInputStream(in);
        }

        return bytes;
    }

    /**
     * 把压缩包中的秘钥和文件展开到相应的目录，
     */
    private boolean unzipAndVerify(Context context, String zipFilePath) throws Exception {
        // The whole archive is read into memory first, and its entries are then streamed from that
        // byte array.
        byte[] buffer = IOUtils.readFileBytes(new File(zipFilePath));

        ByteArrayInputStream localastIS = new ByteArrayInputStream(buffer);
        ZipInputStream zis = new ZipInputStream(localastIS);

        ZipEntry zEntry;

        byte[] unfoldKey = null;

        String combinedMD5 = null;
        CheckResult contentResult = null;
        // The folder is made before any entry is read. An exception thrown from the loop leaves it
        // in place, because the removal below runs only on the false return.
        String unzipDirPath = createUnzipDir(zipFilePath);
        try {
            while ((zEntry = zis.getNextEntry()) != null) {

                String entryName = zEntry.getName();
                String unzipFilePath = unzipDirPath + "/" + entryName;

                File unzipFile = null;
                // Only "unfoldKey" and "content" are processed; every other entry is skipped.
                if (!"unfoldKey".equals(entryName) && !"content".equals(entryName)) {
                    try {
                        // Closing the entry skips its remaining bytes, so the next getNextEntry
                        // moves on to the following entry.
                        zis.closeEntry();
                    } catch (Throwable t) {
                        throw new RuntimeException("zis.closeEntry() error, no target file. when unZipFiles " + t);
                    }

                    continue;
                }

                unzipFile = new File(unzipFilePath);

                FileOutputStream fous = null;
                try {
                    // A ZipInputStream signals end of stream at the end of the current entry, so
                    // this reads only this entry's bytes.
                    byte[] byts = IOUtils.readStreamBytes(zis);

                    if ("unfoldKey".equals(entryName)) {
                        // The decrypted key serves two roles: it is the AES key for "content" and
                        // the expected digest text checked below.
                        unfoldKey = RSAUtils.decrypt(context, byts);
                        fous = new FileOutputStream(unzipFile);
                        // The still-encrypted bytes are written, so loadCachedSku must RSA-decrypt
                        // them again when it reads the cache.
                        fous.write(byts, 0, byts.length);
                        fous.flush();
                    } else if ("content".equals(entryName)) {
                        // This uses whatever unfoldKey holds at this point, so the archive must
                        // list "unfoldKey" before "content".
                        byte[] decryptedByts = AESUtils.decrypt(byts, unfoldKey);
                        // The decrypted "content" is never written to disk, only its two inner
                        // files. A null result means one of those files was missing.
                        contentResult = unzipContent(decryptedByts, unzipDirPath);
                    }
                } catch (Exception e) {
                    // Any RSA, AES or write failure is rethrown here and leaves unzipAndVerify
                    // without running the removal below.
                    throw new RuntimeException("unzip and decrypt failed " + e);
                } finally {
                    IOUtils.closeOutputStream(fous);
                }

                try {
                    zis.closeEntry();
                } catch (Throwable t) {
                    throw new RuntimeException("zis.closeEntry() error, when unZipFiles " + t);
                }
            }
        } finally {
            if (contentResult != null) {
                // combinedMD5 stays null unless "content" held both sku.js and ultron.json.
                combinedMD5 = contentResult.getCombinedMd5();
            }
        }

        // With no "unfoldKey" entry the key stays null, and the method goes straight to removing
        // the folder and returns false.
        if (unfoldKey != null) {
            // The expected value is the MD5 hex of (ultron hex + sku hex). It must match the order
            // in getCombinedMd5 and loadCachedSku.
            String decrypedMD5 = new String(unfoldKey, StandardCharsets.UTF_8);
            Md5Utils compareMD5 = Md5Utils.create();
            compareMD5.updateText(combinedMD5);
            // Two 32-character hex digests are joined into 64 characters and hashed again. The
            // decrypted key must equal that resulting hex text exactly.
            if (decrypedMD5.equals(compareMD5.getHexDigest())) {
                skuResult = contentResult.skuResult;
                ultronResult = contentResult.ultronResult;
                return true;
            }
        }

        // Only the direct children of the folder are deleted, and then the folder itself. The
        // stored .zip in the files directory is kept.
        File unzipDir = new File(unzipDirPath);
        File[] unzipFiles = unzipDir.listFiles();
        if (unzipFiles != null) {
            for (File unzipFile : unzipFiles) {
                unzipFile.delete();
            }
        }
        unzipDir.delete();
        return false;
    }

    /**
     * Writes sku.js and ultron.json into unzipDirPath and hashes each one. Returns null unless
     * both are present.
     */
    private CheckResult unzipContent(byte[] buffer, String unzipDirPath) throws Exception {
        CheckResult result = null;

        ByteArrayInputStream localastIS = new ByteArrayInputStream(buffer);
        ZipInputStream zis = new ZipInputStream(localastIS);

        ZipEntry zEntry;

        // These locals hide the fields of the same names, so the fields stay unchanged until
        // unzipAndVerify accepts the result.
        ZipResult skuResult = null;
        ZipResult ultronResult = null;

        while ((zEntry = zis.getNextEntry()) != null) {

            String entryName = zEntry.getName();
            String unzipFilePath = unzipDirPath + "/" + entryName;

            // Other entries in the inner archive are skipped and never written.
            if (!"sku.js".equals(entryName) && !"ultron.json".equals(entryName)) {
                try {
                    zis.closeEntry();
                } catch (Throwable t) {
                    String errMsg = "zis.closeEntry() error, no target file. when unzip the content " + t;
                    throw new RuntimeException(errMsg);
                }
                continue;
            }

            FileOutputStream fous = null;
            try {
                byte[] byts = IOUtils.readStreamBytes(zis);

                if ("sku.js".equals(entryName)) {
                    Md5Utils skuMd5Utils = Md5Utils.create();
                    skuMd5Utils.updateBytes(byts);
                    // The hash covers exactly the bytes written to disk below, so loadCachedSku
                    // gets the same digest when it re-reads the file.
                    skuResult = new ZipResult(unzipFilePath, skuMd5Utils);
                } else if ("ultron.json".equals(entryName)) {
                    Md5Utils ultronMd5Utils = Md5Utils.create();
                    ultronMd5Utils.updateBytes(byts);
                    ultronResult = new ZipResult(unzipFilePath, ultronMd5Utils);
                }

                // If an entry name appears twice, the later copy overwrites both the file and its
                // ZipResult.
                fous = new FileOutputStream(unzipFilePath);
                fous.write(byts, 0, byts.length);
                fous.flush();
            } catch (Exception e) {
                throw new RuntimeException("unzip failed, when unzip the content " + e);
            } finally {
                IOUtils.closeOutputStream(fous);
            }

            try {
                zis.closeEntry();
            } catch (Throwable t) {
                throw new RuntimeException("zis.closeEntry() error, when unzip the content " + t);
            }
        }


        // If either file is missing, the null result leaves combinedMD5 null in unzipAndVerify.
        if (skuResult != null && ultronResult != null) {
            result = new CheckResult(skuResult, ultronResult);
        }

        return result;
    }

    /**
     * 把数据写入内置数据存储中的文件
     *
     * @return 是否写入成功
     */
    private boolean writeInternalFile(Context context, String cacheName, byte[] dataBuffer) throws Exception {
        // An empty or missing buffer returns false without touching storage. Write errors are
        // rethrown as RuntimeException.
        if (context == null || TextUtils.isEmpty(cacheName) || dataBuffer == null || dataBuffer.length <= 0) {
            return false;
        }

        // Any earlier copy with the same name is removed before the new bytes are written.
        context.deleteFile(cacheName);
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(cacheName, Context.MODE_PRIVATE);
            fos.write(dataBuffer);
            fos.flush();
            fos.close();
        } catch (Throwable t) {
            throw new RuntimeException(cacheName + " -writeToData: " + t);
        } finally {
            IOUtils.closeOutputStream(fos);
        }

        return true;
    }

    /**
     * 加载之前解压成功的zip包中含有的文件
     */
    public boolean loadCachedSku() throws Exception {
        // Same precondition as the other public methods: with no context or path, false is
        // returned before any storage access.
        if (context == null || TextUtils.isEmpty(zipPath)) {
            return false;
        }

        String existedDirName = getDirName(zipPath);
        if (TextUtils.isEmpty(existedDirName)) {
            return false;
        }

        // fileList returns names directly under the files directory, folders included, so a match
        // finds the folder made by createUnzipDir.
        String[] allFiles = context.fileList();
        if (allFiles != null && allFiles.length > 0) {
            for (String singleFileName : allFiles) {
                if (existedDirName.equals(singleFileName)) {
                    String dirName = singleFileName;

                    // 取出加密后的对称秘钥
                    byte[] encryptedKeyBuffer = readDirFile(context, dirName, "unfoldKey");
                    if (encryptedKeyBuffer == null || encryptedKeyBuffer.length <= 0) {
                        // Every failure path calls deleteFile on the entry so that the next
                        // attempt does not reuse it.
                        context.deleteFile(singleFileName);
                        return false;
                    }

                    // 解出对称秘钥
                    byte[] unfoldKey;
                    try {
                        unfoldKey = RSAUtils.decrypt(context, encryptedKeyBuffer);
                    } catch (Throwable t) {
                        context.deleteFile(singleFileName);
                        return false;
                    }
                    if (unfoldKey == null || unfoldKey.length <= 0) {
                        context.deleteFile(singleFileName);
                        return false;
                    }

                    // 录入内容，便于生成签名
                    byte[] skuBuffer = readDirFile(context, dirName, "sku.js");
                    byte[] ultronBuffer = readDirFile(context, dirName, "ultron.json");

                    // 用于生成MD5
                    Md5Utils skuMd5Utils = Md5Utils.create();
                    // The digests are rebuilt from the files unpacked on disk, not from the
                    // archive, so changing either file on disk breaks the match.
                    skuMd5Utils.updateBytes(skuBuffer);
                    Md5Utils ultronMd5Utils = Md5Utils.create();
                    ultronMd5Utils.updateBytes(ultronBuffer);

                    // Ultron first, then sku; this has to match the order used when the archive
                    // was verified.
                    String combinedStr = ultronMd5Utils.getHexDigest() + skuMd5Utils.getHexDigest();
                    String decryptedStr = new String(unfoldKey, StandardCharsets.UTF_8);

                    Md5Utils cachedMD5 = Md5Utils.create();
                    cachedMD5.updateText(combinedStr);
                    if (decryptedStr.equals(cachedMD5.getHexDigest())) {
                        // 保存文件路径以及其MD5值
                        String skuDirFilePath = getDirFilePath(context, dirName, "sku.js");
                        String ultronDirFilePath = getDirFilePath(context, dirName, "ultron.json");

                        skuResult = new ZipResult(skuDirFilePath, skuMd5Utils);
                        ultronResult = new ZipResult(ultronDirFilePath, ultronMd5Utils);

                        // Success depends only on the unpacked folder. The stored .zip is neither
                        // read nor checked here.
                        return true;
                    } else {
                        context.deleteFile(singleFileName);
                        return false;
                    }
                }
            }
        }

        // No folder with the expected name: false is returned and nothing is deleted.
        return false;
    }

    /**
     * 校验已存在的压缩包内容有效性
     */
    public boolean verifyCachedFile() throws Exception {
        if (context == null || TextUtils.isEmpty(zipPath)) {
            return false;
        }

        // The archive counts as valid only when its name is "<md5 hex of its bytes>.zip", so a
        // zipPath with any other last segment never verifies.
        String existedFileName = getFileName(zipPath);
        if (TextUtils.isEmpty(existedFileName)) {
            return false;
        }

        String[] allFiles = context.fileList();
        if (allFiles != null && allFiles.length > 0) {
            for (String singleFileName : allFiles) {
                if (existedFileName.equals(singleFileName)) {
                    // 用于生成MD5
                    byte[] cachedFileBuffer = readInternalFile(context, singleFileName);
                    if (cachedFileBuffer == null || cachedFileBuffer.length <= 0) {
                        // An empty or unreadable file is removed before returning false.
                        context.deleteFile(singleFileName);
                        return false;
                    }
                    Md5Utils cachedMD5 = Md5Utils.create();
                    cachedMD5.updateBytes(cachedFileBuffer);

                    // On a name mismatch the file is kept and false is returned. Only an empty or
                    // unreadable file is deleted above.
                    return singleFileName.equals(cachedMD5.getHexDigest() + ".zip");
                }
            }
        }

        return false;
    }

    /**
     * 把压缩包文件写入内置存储，并展开压缩包
     */
    public boolean saveAndUnzip(byte[] dataBuffer) throws Exception {
        if (context == null || TextUtils.isEmpty(zipPath)) {
            return false;
        }

        String fileName = getFileName(zipPath);
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        // An empty or null buffer gives false without unpacking. A write error is thrown instead
        // of returning false.
        if (writeInternalFile(context, fileName, dataBuffer)) {
            String zipFilePath = getInternalFilePath(context, fileName);
            // On false, the unpack folder has been removed, but the archive written above stays in
            // storage.
            return unzipAndVerify(context, zipFilePath);
        }

        return false;
    }

    /**
     * 展开已存在的压缩包内容
     */
    public boolean unzipExisting() throws Exception {
        if (context == null || TextUtils.isEmpty(zipPath)) {
            return false;
        }

        String fileName = getFileName(zipPath);
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        // Unpacks the archive stored under the same name as saveAndUnzip would use, so the two
        // give the same results for the same bytes.
        String zipFilePath = getInternalFilePath(context, fileName);
        return unzipAndVerify(context, zipFilePath);
    }

    /**
     * Pairs the two digests so they can be combined in the fixed ultron-then-sku order.
     */
    public static class CheckResult {
        public ZipResult skuResult;
        public ZipResult ultronResult;

        public CheckResult(ZipResult skuResult, ZipResult ultronResult) {
            this.skuResult = skuResult;
            this.ultronResult = ultronResult;
        }

        /**
         * Null when either side is missing. Otherwise the ultron hex comes first and the sku hex
         * is appended to it.
         */
        public String getCombinedMd5() {
            String combinedMD5 = null;
            if (skuResult != null && ultronResult != null) {
                combinedMD5 = ultronResult.md5Utils.getHexDigest() + skuResult.md5Utils.getHexDigest();
            }

            return combinedMD5;
        }
    }

    /**
     * The path of an unpacked file and the digest state of its bytes.
     */
    public static class ZipResult {
        public String path;
        /**
         * The digest object is kept rather than its hex text, and getCombinedMd5 and the
         * verification steps call getHexDigest on it later.
         */
        public Md5Utils md5Utils;

        public ZipResult(String path,
                         Md5Utils md5Utils) {
            this.path = path;
            this.md5Utils = md5Utils;
        }
    }
}
