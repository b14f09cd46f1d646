/*
 * Maps each url to a file's absolute path in a Properties file that initialize loads. store makes
 * the url newest, then deletes the oldest files until the total fits maxBytes or only one entry is
 * left.
 */
package com.taobao.android.alimedia.ui.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the video-effects library's download cache: which file holds each url, kept in an
 * index file (named by the database name) in the cache folder. Storing past the size limit drops
 * the oldest entries and their files.
 */
public class FileCache {

    public static class CacheEntry {
        public String tag;
        public File cacheFile;
    }

    private final File dir;
    private final File indexFile;
    private final long maxBytes;
    private final Properties index = new Properties();
    private final List<String> order = new ArrayList<>();

    public FileCache(Context context, File dir, String dbName, long maxBytes) {
        this.dir = dir;
        this.indexFile = new File(dir, dbName + ".index");
        this.maxBytes = maxBytes;
    }

    public synchronized void initialize() throws IOException {
        index.clear();
        order.clear();
        if (!indexFile.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(indexFile)) {
            index.load(in);
        }
        order.addAll(index.stringPropertyNames());
    }

    public synchronized CacheEntry lookup(String url) {
        if (url == null) {
            return null;
        }
        String path = index.getProperty(url);
        if (path == null) {
            return null;
        }
        CacheEntry entry = new CacheEntry();
        entry.tag = url;
        entry.cacheFile = new File(path);
        return entry;
    }

    public synchronized void store(String url, File file) {
        if (url == null || file == null) {
            return;
        }
        order.remove(url);
        order.add(url);
        index.setProperty(url, file.getAbsolutePath());
        long total = 0;
        for (String key : order) {
            total += new File(index.getProperty(key)).length();
        }
        while (total > maxBytes && order.size() > 1) {
            String oldest = order.remove(0);
            File old = new File(index.getProperty(oldest));
            total -= old.length();
            old.delete();
            index.remove(oldest);
        }
        if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
            try (OutputStream out = new FileOutputStream(indexFile)) {
                index.store(out, null);
            } catch (IOException ignored) {
            }
        }
    }
}
