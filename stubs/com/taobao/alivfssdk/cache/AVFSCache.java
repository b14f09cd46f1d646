package com.taobao.alivfssdk.cache;

import com.taobao.alivfssdk.fresco.cache.disk.FileCache;

import java.io.File;

/** Stand-in for the storage SDK's AVFSCache: one module's caches, a file cache and an "SQLite" cache (here also files), each in its own folder. */
public class AVFSCache extends b {
    private final String moduleName;
    private final AVFSDiskCache fileCache;
    private final AVFSDiskCache sqliteCache;

    public AVFSCache(String moduleName, File dir) {
        this.moduleName = moduleName;
        this.fileCache = new AVFSDiskCache(new FileCache(new File(dir, "files")));
        this.sqliteCache = new AVFSDiskCache(new FileCache(new File(dir, "sql")));
    }

    public String getModuleName() {
        return moduleName;
    }

    /** The class loader that reads back stored objects. */
    public AVFSCache setClassLoader(ClassLoader loader) {
        fileCache.setClassLoader(loader);
        sqliteCache.setClassLoader(loader);
        return this;
    }

    public IAVFSCache getFileCache() {
        return fileCache;
    }

    public IAVFSCache getSQLiteCache() {
        return sqliteCache;
    }

    /** Short name of getFileCache. */
    public IAVFSCache v() {
        return fileCache;
    }

    @Override
    public g b() {
        return fileCache;
    }
}
