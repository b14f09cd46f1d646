package com.taobao.taopai.business.music.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Stand-in for the video editor's download cache index: a table of url, file, size and last use in
 * an SQLite database, over files kept in one folder. Storing past the size limit drops the least
 * recently used entries (and their files) until the rest fit.
 */
public class FileCache {
    public static class CacheEntry {
        public final String tag;
        public final File cacheFile;

        CacheEntry(String tag, File cacheFile) {
            this.tag = tag;
            this.cacheFile = cacheFile;
        }
    }

    private static final String TABLE = "file_cache";

    private final Context context;
    private final File dir;
    private final String dbName;
    private final long maxBytes;
    private SQLiteOpenHelper helper;

    public FileCache(Context context, File dir, String dbName, long maxBytes) {
        this.context = context;
        this.dir = dir;
        this.dbName = dbName;
        this.maxBytes = maxBytes;
    }

    public void initialize() {
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        helper = new SQLiteOpenHelper(context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, path TEXT NOT NULL, size INTEGER NOT NULL, last_used INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The entry stored for url whose file still exists; null otherwise. */
    public CacheEntry lookup(String url) {
        if (helper == null || url == null) {
            return null;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String path = null;
        try (Cursor c = db.query(TABLE, new String[]{"path"}, "url = ?", new String[]{url}, null, null, null)) {
            if (c.moveToFirst()) {
                path = c.getString(0);
            }
        }
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            db.delete(TABLE, "url = ?", new String[]{url});
            return null;
        }
        ContentValues touch = new ContentValues();
        touch.put("last_used", System.currentTimeMillis());
        db.update(TABLE, touch, "url = ?", new String[]{url});
        return new CacheEntry(url, file);
    }

    public void store(String url, File file) {
        if (helper == null || url == null || file == null || !file.isFile()) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("path", file.getAbsolutePath());
        values.put("size", file.length());
        values.put("last_used", System.currentTimeMillis());
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        trim(db);
    }

    private void trim(SQLiteDatabase db) {
        long total = 0;
        try (Cursor c = db.rawQuery("SELECT SUM(size) FROM " + TABLE, null)) {
            if (c.moveToFirst()) {
                total = c.getLong(0);
            }
        }
        if (total <= maxBytes) {
            return;
        }
        try (Cursor c = db.query(TABLE, new String[]{"url", "path", "size"}, null, null, null, null, "last_used ASC")) {
            while (total > maxBytes && c.moveToNext()) {
                new File(c.getString(1)).delete();
                db.delete(TABLE, "url = ?", new String[]{c.getString(0)});
                total -= c.getLong(2);
            }
        }
    }
}
