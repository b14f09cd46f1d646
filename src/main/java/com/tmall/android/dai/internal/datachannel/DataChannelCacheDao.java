/*
 * Stores DataChannelCache rows in the "dccache" table of the DAI database, supplying BaseDao with
 * the database, the table name and a cursor-to-object mapping. createTable defines the columns, a
 * unique constraint over owner_id, api and param, and an index over api, param and owner_id, while
 * dropTable removes the table.
 */
package com.tmall.android.dai.internal.datachannel;

import com.tmall.android.dai.internal.database.BaseDao;
import com.tmall.android.dai.internal.database.DAIDatabase;
import com.tmall.android.dai.internal.database.Database;
import com.tmall.android.dai.internal.database.SQLiteDatabase;

import org.tensorflow.contrib.tmall.sqlite.Cursor;

/**
 * DataChannelCache dao
 */
public class DataChannelCacheDao extends BaseDao<DataChannelCache> {

    /**
     * The same name is used by the DDL below and by every BaseDao query, so renaming it orphans
     * existing data.
     */
    public static final String TABLE_NAME = "dccache";

    @Override
    public Database getDatabase() {
        return DAIDatabase.getInstance();
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    public long insert(DataChannelCache cache) {
        // Because owner_id, api and param are unique together, a second cache entry for the same
        // user, API and parameter key conflicts with the old row, and the passed conflict mode
        // decides the outcome.
        return getDatabase().insertWithOnConflict(getTableName(),
                cache.toContentValues(), 5);
    }

    @Override
    protected DataChannelCache fromCursor(Cursor cursor) {
        return new DataChannelCache(cursor);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) throws Exception {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // create_time and expire_in are plain integers that readers add together and compare with
        // the current millisecond clock to judge expiry.
        db.execSQL("CREATE TABLE "
                + constraint
                + "\""
                + TABLE_NAME
                + "\" (_id INTEGER PRIMARY KEY AUTOINCREMENT, api VARCHAR(256) NOT NULL, "
                + "param VARCHAR(32), data TEXT NOT NULL, expire_in INTEGER, " + "owner_id "
                + "VARCHAR(64)" + " NOT NULL, col1 VARCHAR(1024), col2 "
                + "VARCHAR(1024), " + "create_time INTEGER"
                + ", CONSTRAINT uq " + "UNIQUE (owner_id,api," + "param" + "))");
        // The index is always created with IF NOT EXISTS, whatever ifNotExists says for the table.
        db.execSQL("CREATE INDEX IF NOT EXISTS "
                + TABLE_NAME
                + "_api_param_owner_id_idx ON "
                + TABLE_NAME
                + "(api,param,owner_id)");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) throws Exception {
        // Without ifExists, dropping a missing table makes execSQL throw, which reaches the
        // caller.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLE_NAME + "\"";
        db.execSQL(sql);
    }
}
