/** Stand-in for the A/B test SDK's UTDatabase: the user-tracking SDK's SQLite file that the A/B test SDK reads its system settings (utap_system) from; the tracking SDK owns that table, so none is made here. */
package com.alibaba.ut.abtest.internal.database;

import android.database.sqlite.SQLiteDatabase;

public class UTDatabase extends Database {
    private static final UTDatabase INSTANCE = new UTDatabase();

    private UTDatabase() {
        super("ut.db", 1);
    }

    public static Database getInstance() {
        return INSTANCE;
    }

    @Override
    protected void onCreate(SQLiteDatabase db) {
    }
}
