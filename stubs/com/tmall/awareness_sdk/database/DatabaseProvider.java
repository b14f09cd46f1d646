/** Stand-in for the awareness SDK's DatabaseProvider: a content provider over one SQLite file holding the collected data and the collector/executor/trigger class registries; the table is the URI's last path segment. Also usable directly through getInstance() after init(context). */
package com.tmall.awareness_sdk.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public class DatabaseProvider extends ContentProvider {
    private static final List<String> TABLES = Arrays.asList(DatabaseUtils.BaseAwarenessColumns.TABLE,
            DatabaseUtils.CollectorColumns.TABLE, DatabaseUtils.ExecutorColumns.TABLE, DatabaseUtils.TriggerColumns.TABLE);
    private static final DatabaseProvider INSTANCE = new DatabaseProvider();

    private SQLiteOpenHelper helper;

    public static DatabaseProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (helper == null && context != null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "awareness.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE awareness (name TEXT PRIMARY KEY, value TEXT, period INTEGER, modified INTEGER)");
                    db.execSQL("CREATE TABLE collector (name TEXT PRIMARY KEY, clzName TEXT)");
                    db.execSQL("CREATE TABLE executor (name TEXT PRIMARY KEY, clzName TEXT)");
                    db.execSQL("CREATE TABLE \"trigger\" (name TEXT PRIMARY KEY, clzName TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    @Override
    public boolean onCreate() {
        init(getContext());
        return true;
    }

    private static String table(Uri uri) {
        String table = uri == null ? null : uri.getLastPathSegment();
        if (table == null || !TABLES.contains(table)) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        return "\"" + table + "\"";
    }

    private synchronized SQLiteOpenHelper helper() {
        if (helper == null) {
            throw new IllegalStateException("DatabaseProvider not initialized");
        }
        return helper;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper().getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** Inserts or replaces the row with the same name. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper().getWritableDatabase().insertWithOnConflict(table(uri), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper().getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper().getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + uri.getLastPathSegment();
    }
}
