/** Stand-in for the on-device AI SDK's SQLiteDatabase: the handle a table's create/drop statements run on (here Android's SQLite). */
package com.tmall.android.dai.internal.database;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) throws Exception {
        db.execSQL(sql);
    }
}
