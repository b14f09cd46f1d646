package com.alibaba.ariver.kernel.common.utils;

/**
 * Stand-in for the mini-app runtime's file helpers: joins a base and a path with one "/"; deletes a
 * file or a folder with all it holds.
 */
public class FileUtils {

    public static String combinePath(String base, String path) {
        if (base == null || base.isEmpty()) {
            return path;
        }
        if (path == null || path.isEmpty()) {
            return base;
        }
        boolean slashEnd = base.endsWith("/");
        boolean slashStart = path.startsWith("/");
        if (slashEnd && slashStart) {
            return base + path.substring(1);
        }
        return slashEnd || slashStart ? base + path : base + "/" + path;
    }

    public static boolean delete(java.io.File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** The MIME type of a file by its url's extension (Android's table), or null. */
    public static String getMimeType(String url) {
        String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(url);
        return extension == null || extension.isEmpty() ? null
                : android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
}
