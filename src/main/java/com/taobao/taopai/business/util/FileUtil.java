/*
 * Small file helpers: whole-file reads, a depth-limited search for a file matching a filter,
 * recursive deletion, and a size lookup that returns -1 when the path is not a regular file.
 */
package com.taobao.taopai.business.util;

import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileUtil {

    public static byte[] readUnchecked(File file) throws Exception {
        try (FileInputStream fis = new FileInputStream(file);
             FileChannel fc = fis.getChannel();
        ) {
            // The buffer is sized from the channel size and its backing array is returned after
            // one read.
            ByteBuffer bb = ByteBuffer.allocate((int)fc.size());
            fc.read(bb);
            return bb.array();
        }
    }

    public static File findChild(File dir, int depth, FileFilter filter) {
        // The listing filter keeps directories as well as matches so the search can descend
        // through non-matching folders.
        return findChild(dir, depth, filter, new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return filter.accept(pathname) || pathname.isDirectory();
            }
        });
    }

    /**
     * Checks dir itself, then all its direct children, then recurses into each child in order;
     * depth 0 stops after the direct children, while depth 1 also reaches grandchildren. Returns
     * null when dir cannot be listed.
     */
    private static File findChild(File dir, int depth, FileFilter filter, FileFilter listFilter) {
        if (filter.accept(dir)) {
            return dir;
        }
        File[] children = dir.listFiles(listFilter);
        if (children == null) {
            return null;
        }
        for (File child : children) {
            if (filter.accept(child)) {
                return child;
            }
        }
        if (depth == 0) {
            return null;
        }
        for (File child : children) {
            File rv = findChild(child, depth - 1, filter, listFilter);
            if (rv != null) {
                return rv;
            }
        }
        return null;
    }

    public static void recursiveDelete (File file) {
        // Children go first because a directory must be empty before File.delete removes it;
        // delete failures are ignored.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    recursiveDelete(child);
                }
            }
        }
        file.delete();
    }

    public static long getFileSize(@Nullable String filePath) {
        long result = -1;
        if (filePath != null) {
            File file = new File(filePath);
            if (file.isFile()) {
                result = file.length();
            }
        }
        return result;
    }
}
