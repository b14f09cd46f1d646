package com.taobao.alivfssdk.cache;

import android.util.Log;

import com.taobao.alivfssdk.fresco.cache.disk.FileCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the storage SDK's AVFSDiskCache: objects (Serializable) kept in memory and in
 * files of one folder under the app's files dir, so they last across starts.
 */
public class AVFSDiskCache implements IAVFSCache {
    private static final String TAG = "AVFSDiskCache";
    private final FileCache mFileCache;
    private final Map<String, Object> memory = new HashMap<>();
    private volatile ClassLoader classLoader;

    public AVFSDiskCache(FileCache fileCache) {
        this.mFileCache = fileCache;
    }

    void setClassLoader(ClassLoader loader) {
        this.classLoader = loader;
    }

    @Override
    public synchronized Object objectForKey(String key) {
        if (key == null) {
            return null;
        }
        if (memory.containsKey(key)) {
            return memory.get(key);
        }
        try {
            byte[] data = mFileCache.read(key);
            if (data == null) {
                return null;
            }
            final ClassLoader loader = classLoader;
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (loader != null) {
                        try {
                            return Class.forName(desc.getName(), false, loader);
                        } catch (ClassNotFoundException ignored) {
                            // fall back to the default loader
                        }
                    }
                    return super.resolveClass(desc);
                }
            }) {
                Object value = in.readObject();
                memory.put(key, value);
                return value;
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            Log.w(TAG, "read failed: " + key, e);
            return null;
        }
    }

    @Override
    public <T> T objectForKey(String key, Class<T> type) {
        Object value = objectForKey(key);
        return type != null && type.isInstance(value) ? type.cast(value) : null;
    }

    /** Only Serializable values (or null, which removes) can be kept; others give false. */
    @Override
    public synchronized boolean setObjectForKey(String key, Object value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            return removeObjectForKey(key);
        }
        if (!(value instanceof Serializable)) {
            return false;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            mFileCache.write(key, bytes.toByteArray());
            memory.put(key, value);
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "write failed: " + key, e);
            return false;
        }
    }

    @Override
    public synchronized boolean containObjectForKey(String key) {
        return key != null && (memory.containsKey(key) || mFileCache.hasKey(key));
    }

    @Override
    public synchronized boolean removeObjectForKey(String key) {
        if (key == null) {
            return false;
        }
        boolean had = memory.remove(key) != null;
        return mFileCache.remove(key) || had;
    }

    @Override
    public synchronized boolean removeAllObject() {
        memory.clear();
        mFileCache.clearAll();
        return true;
    }

    @Override
    public List<String> keySet() {
        return mFileCache.keys();
    }

    @Override
    public Object q(String key) {
        return objectForKey(key);
    }

    @Override
    public <T> T s(String key, Class<T> type) {
        return objectForKey(key, type);
    }

    @Override
    public boolean j(String key, Object value) {
        return setObjectForKey(key, value);
    }

    @Override
    public boolean l(String key) {
        return removeObjectForKey(key);
    }

    @Override
    public Object b(String key) {
        return objectForKey(key);
    }

    @Override
    public boolean a(String key, Object value) {
        return setObjectForKey(key, value);
    }

    @Override
    public boolean c(String key) {
        return removeObjectForKey(key);
    }
}
