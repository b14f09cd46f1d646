/*
 * Singleton that resolves file paths for a bundle under filesDir/windmill/<bundleId>, with a tmp
 * subdirectory for copies. resolveLocalPath and copyToTmp copy an existing file into tmp via
 * copyFileByPath, copyFile and writeFromStream, while paths starting with doc, tmp or share are
 * resolved against the bundle directory and kept inside it. toFile maps null or
 * whitespace-containing paths to null, which the copy and existence checks treat as failure.
 */
package com.taobao.windmill.rt.file;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File Manager
 */
public class WMLFileManager {
    private String filesDirPath = "";

    private Context context;

    private String bundleId;

    private static WMLFileManager instance;

    private WMLFileManager() {
    }

    public static WMLFileManager getInstance() {
        if (instance == null) {
            synchronized (WMLFileManager.class) {
                if (instance == null) {
                    instance = new WMLFileManager();
                }
            }
        }
        return instance;
    }

    /**
     * With a Context, refreshes the cached path and returns it; without one, returns the last
     * cached path, or an empty string if none was cached.
     */
    private String resolveFilesDir(Context context) {
        if (context == null) {
            if (TextUtils.isEmpty(filesDirPath)) {
                return "";
            } else {
                return filesDirPath;
            }
        }
        return filesDirPath = context.getFilesDir().getAbsolutePath();

    }

    private boolean containsWhitespace(String s) {
        // Null counts as containing whitespace, so callers reject it the same way.
        if (s == null) {
            return true;
        }
        for (int index = 0, len = s.length(); index < len; index++) {
            if (Character.isWhitespace(s.charAt(index))) {
                return true;
            }
        }
        return false;
    }

    private boolean isExistingFile(File file) {
        return file != null && file.exists() && file.isFile();
    }

    private boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Canonical paths resolve .. segments, and the trailing separator keeps matches on
            // directory boundaries: dir /a/b accepts /a/b/c but rejects /a/bc and /a/b itself.
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            Log.e("WMLFileManager", "isInsideDir: " + e.getMessage());
            return false;
        }
    }

    private boolean ensureDirectory(File parent) {
        // True when parent already is a directory or mkdirs creates it; false for a null parent or
        // an existing non-directory.
        return parent != null && (parent.exists() ? parent.isDirectory() : parent.mkdirs());
    }

    /**
     * Copies is into file in 8192-byte chunks, creating or truncating file, and closes is in every
     * outcome, so callers hand over ownership of the stream.
     */
    private boolean writeFromStream(File file, InputStream is) {
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            byte data[] = new byte[8192];
            int len;
            while ((len = is.read(data, 0, 8192)) != -1) {
                os.write(data, 0, len);
            }
            // closing here lets a failed flush count as a failed write
            if (is != null) {
                is.close();
            }
            os.close();
            return true;
        } catch (IOException e) {
            Log.e("WMLFileManager", "writeFileFromInputStream: " + e.getMessage());
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e("WMLFileManager", "writeFileFromInputStream: " + e.getMessage());
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Log.e("WMLFileManager", "writeFileFromInputStream: " + e.getMessage());
                }
            }
        }
    }

    private boolean copyFile(File source, File target) {
        if (source == null || target == null) {
            return false;
        }

        // A copy onto the same path is refused, since opening the target for writing would
        // truncate the source before it is read.
        if (source.equals(target)) {
            return false;
        }

        if (!isExistingFile(source)) {
            return false;
        }

        if (!ensureDirectory(target.getParentFile())) {
            return false;
        }

        try {
            // writeFromStream closes the FileInputStream opened here; the catch covers a source
            // that cannot be opened.
            return writeFromStream(target, new FileInputStream(source));
        } catch (Exception e) {
            Log.e("WMLFileManager", "copyItem: " + e.getMessage());
            return false;
        }
    }

    public File toFile(String path) {
        return containsWhitespace(path) ? null : new File(path);
    }

    public boolean copyFileByPath(String path, String target) {
        return copyFile(toFile(path), toFile(target));
    }

    /**
     * Checks in order: an existing file is copied into tmp and the absolute copy path returned;
     * otherwise a sandbox path such as tmp/a.png becomes <bundleDir>/tmp/a.png and is returned
     * only if it stays inside the bundle directory and exists. Any other case, a failed copy
     * included, gives an empty string.
     */
    public String resolveLocalPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        } else if (fileExists(path)) {
            String fileName = getFileName(path);
            String target = getTmpDir() + File.separator + fileName;
            if (copyFileByPath(path, target)) {
                return target;
            } else {
                return "";
            }
        } else if (isSandboxPath(path)) {
            String bundleDir = getBundleDir();
            String target = bundleDir + File.separator + path;
            if (isInsideDir(new File(bundleDir), new File(target)) && fileExists(target)) {
                return target;
            }
        }
        return "";
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getFileName(String path) {
        if (containsWhitespace(path)) {
            return "";
        }
        // Keeps the text after the last separator, e.g. /sdcard/x/a.png gives a.png; a path with
        // no separator is returned whole.
        int i = path.lastIndexOf(File.separator);
        if (i != -1) {
            path = path.substring(i + 1);
        }
        return path;
    }

    public String copyToTmp(String path) {
        if (!TextUtils.isEmpty(path)) {
            String fileName = getFileName(path);
            String target = getTmpDir() + File.separator + fileName;
            if (copyFileByPath(path, target)) {
                // Strips the bundle directory prefix, so the caller gets a bundle-relative path
                // such as tmp/a.png rather than an absolute one.
                return target.replaceFirst(getBundleDir() + File.separator, "");
            }
        }
        return "";
    }

    public String getTmpDir() {
        return resolveFilesDir(this.context) + File.separator + "windmill" + File.separator + getBundleId() + File.separator + "tmp";
    }

    public String getBundleDir() {
        return resolveFilesDir(this.context) + File.separator + "windmill" + File.separator + getBundleId();
    }

    public boolean isSandboxPath(String path) {
        // A plain string prefix test; no separator is required after doc, tmp or share.
        return !TextUtils.isEmpty(path)
                && (path.startsWith("doc")
                || path.startsWith("tmp")
                || path.startsWith("share"));
    }

    public boolean fileExists(String path) {
        return isExistingFile(toFile(path));
    }
}
