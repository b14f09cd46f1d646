/*
 * Process-wide singleton that owns the one DraftDbHelper, built on the application context. Each
 * method is synchronized on the instance, so database calls are serialized. Each call fetches the
 * writable database, and the first of these runs onCreate or onUpgrade.
 */
package com.taobao.android.publisher.publish.draft;

import android.content.ContentValues;
import android.database.Cursor;

import com.taobao.android.publisher.util.ApplicationUtil;

public class DraftDbManager {

    private DraftDbHelper mDbHelper;

    private static class Holder {
        private static DraftDbManager sInstance = new DraftDbManager();
    }

    public static DraftDbManager getInstance() {
        return Holder.sInstance;
    }

    /**
     * Runs once, the first time getInstance is called.
     */
    private DraftDbManager() {
        mDbHelper = new DraftDbHelper(ApplicationUtil.getApplication());
    }

    public synchronized long insert(String table, ContentValues values) {
        return mDbHelper.getWritableDatabase().insert(table, null, values);
    }

    public synchronized int delete(String table, String whereClause, String[] whereArgs) {
        return mDbHelper.getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    public synchronized void exeSql(String sql) {
        mDbHelper.getWritableDatabase().execSQL(sql);
    }

    public synchronized int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mDbHelper.getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    /**
     * The returned cursor stays open, and the caller must close it, as DraftDataDao.queryAll does.
     */
    public synchronized Cursor rawQuery(String rawSql, String[] selectionArgs){
        return mDbHelper.getWritableDatabase().rawQuery(rawSql, selectionArgs);
    }
}
