package com.taobao.alivfssdk.fresco.cache.disk;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the storage SDK's disk FileCache: one file per key in a folder (file name = the
 * key, base64url), written whole through a temporary file.
 */
public class FileCache {
    private final File dir;

    public FileCache(File dir) {
        this.dir = dir;
    }

    public File getDirectory() {
        return dir;
    }

    private File fileFor(String key) {
        String name = Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return new File(dir, name);
    }

    private static String keyOf(File file) {
        try {
            return new String(Base64.decode(file.getName(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public synchronized boolean hasKey(String key) {
        return key != null && fileFor(key).isFile();
    }

    public synchronized byte[] read(String key) throws IOException {
        File f = key == null ? null : fileFor(key);
        if (f == null || !f.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    public synchronized void write(String key, byte[] data) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = fileFor(key);
        File tmp = new File(dir, target.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(data);
        }
        if (!tmp.renameTo(target)) {
            tmp.delete();
            throw new IOException("cannot write " + target);
        }
    }

    public synchronized boolean remove(String key) {
        return key != null && fileFor(key).delete();
    }

    public synchronized List<String> keys() {
        List<String> keys = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                String key = f.getName().endsWith(".tmp") ? null : keyOf(f);
                if (key != null) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    public synchronized Collection<DiskStorage.Entry> getEntries() throws IOException {
        List<DiskStorage.Entry> entries = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (final File f : files) {
                final String key = keyOf(f);
                entries.add(new DiskStorage.Entry() {
                    @Override
                    public String getId() {
                        return key;
                    }

                    @Override
                    public long getTimestamp() {
                        return f.lastModified();
                    }

                    @Override
                    public long getSize() {
                        return f.length();
                    }
                });
            }
        }
        return entries;
    }

    public synchronized void clearAll() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
