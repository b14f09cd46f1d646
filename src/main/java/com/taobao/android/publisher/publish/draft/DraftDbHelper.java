/*
 * Opens the draft database at version 3, creating the current user's draft table on first open and
 * migrating older files step by step.
 */
package com.taobao.android.publisher.publish.draft;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class DraftDbHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 3;
    public static final String DATABASE_NAME = "ugc_publisher_flipped.db";

    public DraftDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DraftDataDao.getInstance().createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps fall through: a version 1 file gets the extra column and then the purge below. The
        // ALTER reaches only the table named for the user logged in at that moment.
        if (oldVersion == 1) {
            try {
                db.execSQL(DraftDataDao.getInstance().update());
            } catch (SQLiteException e) {
                // the current account's table may not exist when only other tables were created
            }
        }
        if (oldVersion < 3) {
            try {
                // Clears drafts of the ihome business from the shared flipped_draft table only;
                // per-user tables keep theirs.
                db.execSQL("delete from flipped_draft where biz_code = '" + DraftDataDao.iHomeBiz + "'");
            } catch (SQLiteException e) {
                // base table may not exist when only per-user tables were created
            }
        }
    }
}
