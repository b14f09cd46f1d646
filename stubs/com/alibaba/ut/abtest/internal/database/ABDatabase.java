/** Stand-in for the A/B test SDK's ABDatabase: the SDK's own SQLite file; its tables are made by the DAOs' createTable methods (looked up by name, as the DAOs belong to the SDK's callers). */
package com.alibaba.ut.abtest.internal.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class ABDatabase extends Database {
    private static final String[] TABLE_DAOS = {"com.alibaba.ut.abtest.internal.feature.FeatureDao"};
    private static final ABDatabase INSTANCE = new ABDatabase();

    private ABDatabase() {
        super("ut-abtest-v2.db", 1);
    }

    public static ABDatabase getInstance() {
        return INSTANCE;
    }

    @Override
    protected void onCreate(SQLiteDatabase db) {
        for (String dao : TABLE_DAOS) {
            try {
                Class.forName(dao).getMethod("createTable", SQLiteDatabase.class, boolean.class).invoke(null, db, true);
            } catch (Exception e) {
                Log.e("ABDatabase", "cannot create the table of " + dao, e);
            }
        }
    }
}
