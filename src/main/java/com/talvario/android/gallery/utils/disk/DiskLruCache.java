package com.talvario.android.gallery.utils.disk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A folder of files kept under a size budget: each entry is valueCount files named
 * key.index + suffix; an edit writes to a temporary file that commit moves in place; when the
 * folder grows past maxSize, the least recently written files go first.
 */
public final class DiskLruCache {

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private final String suffix;
    private boolean closed;

    private DiskLruCache(File directory, int valueCount, long maxSize, String suffix) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.suffix = suffix == null ? "" : suffix;
    }

    /**
     * @param appVersion kept for the callers; entries of earlier versions stay usable
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize, String suffix)
            throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("can't create " + directory);
        }
        return new DiskLruCache(directory, valueCount, maxSize, suffix);
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public synchronized void close() {
        closed = true;
    }

    /** The file of value index of the entry (it may not exist yet). */
    public File getFile(String key, int index) {
        return new File(directory, key + "." + index + suffix);
    }

    /** An editor of the entry; null when the cache is closed. */
    public synchronized Editor edit(String key) {
        if (closed) {
            return null;
        }
        return new Editor(key);
    }

    private synchronized void trimToSize() {
        File[] files = directory.listFiles(f -> f.isFile() && f.getName().endsWith(suffix));
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        if (size <= maxSize) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (size <= maxSize) {
                break;
            }
            long length = f.length();
            if (f.delete()) {
                size -= length;
            }
        }
    }

    public final class Editor {
        private final String key;

        private Editor(String key) {
            this.key = key;
        }

        private File temp(int index) {
            return new File(directory, key + "." + index + suffix + ".tmp");
        }

        public OutputStream newOutputStream(int index) throws IOException {
            if (index < 0 || index >= valueCount) {
                throw new IllegalArgumentException("index " + index + " of " + valueCount);
            }
            return new FileOutputStream(temp(index));
        }

        /** Moves the written values in place. */
        public void commit() throws IOException {
            for (int i = 0; i < valueCount; i++) {
                File temp = temp(i);
                if (temp.exists()) {
                    File target = getFile(key, i);
                    target.delete();
                    if (!temp.renameTo(target)) {
                        throw new IOException("can't write " + target);
                    }
                }
            }
            trimToSize();
        }

        /** Drops what was written. */
        public void abort() {
            for (int i = 0; i < valueCount; i++) {
                temp(i).delete();
            }
        }
    }
}
