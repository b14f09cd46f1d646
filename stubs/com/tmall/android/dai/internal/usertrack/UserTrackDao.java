/** Stand-in for the on-device AI SDK's UserTrackDao: the stored user-track events (table "usertrack") in the SDK's database. */
package com.tmall.android.dai.internal.usertrack;

import com.tmall.android.dai.internal.database.BaseDao;
import com.tmall.android.dai.internal.database.DAIDatabase;
import com.tmall.android.dai.internal.database.Database;
import com.tmall.android.dai.internal.database.SQLiteDatabase;

import org.tensorflow.contrib.tmall.sqlite.Cursor;

public class UserTrackDao extends BaseDao<UserTrackDO> {
    public static final String TABLE_NAME = "usertrack";

    @Override
    public Database getDatabase() {
        return DAIDatabase.getInstance();
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    public long insert(UserTrackDO data) {
        return getDatabase().insertWithOnConflict(getTableName(), data.toContentValues(), 0);
    }

    @Override
    protected UserTrackDO fromCursor(Cursor cursor) {
        return new UserTrackDO(cursor);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) throws Exception {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLE_NAME
                + "\" (_id INTEGER PRIMARY KEY AUTOINCREMENT, page_name VARCHAR(128), event_id INTEGER, "
                + "arg1 VARCHAR(256), arg2 VARCHAR(256), arg3 VARCHAR(256), owner_id VARCHAR(64) NOT NULL, "
                + "create_time INTEGER)");
    }
}
