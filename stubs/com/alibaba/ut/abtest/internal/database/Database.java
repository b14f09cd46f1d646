/** Stand-in for the A/B test SDK's Database: one SQLite file of the SDK, opened lazily in the app's context; subclasses create their tables. */
package com.alibaba.ut.abtest.internal.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.ut.abtest.internal.ABContext;

public abstract class Database {
    private final String name;
    private final int version;
    private SQLiteOpenHelper helper;

    protected Database(String name, int version) {
        this.name = name;
        this.version = version;
    }

    protected abstract void onCreate(SQLiteDatabase db);

    protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private synchronized SQLiteOpenHelper helper() {
        if (helper == null) {
            Context context = ABContext.getInstance().getContext();
            if (context == null) {
                throw new IllegalStateException("A/B test SDK not initialized");
            }
            helper = new SQLiteOpenHelper(context, name, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    Database.this.onCreate(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    Database.this.onUpgrade(db, oldVersion, newVersion);
                }
            };
        }
        return helper;
    }

    public SQLiteDatabase getReadableDatabase() {
        return helper().getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper().getWritableDatabase();
    }

    public synchronized void close() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
