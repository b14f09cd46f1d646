/*
 * Opens an SQLite database whose file sits under the app's external DCIM files directory, with the
 * name and version taken from a DBData object. When the database is first created, it runs each
 * SQL statement the DBData carries. It then reuses the upgrade path, which adds four columns to
 * auto_save_design. If one of those statements throws, the exception is logged and the statements
 * after it are skipped.
 */
package com.valrinor.common.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evrinex.valrinor.util.Log;
import com.valrinor.common.bean.DBData;
import com.valrinor.common.data.AppAPI;
import com.valrinor.common.system.FileManager;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Kept after the super call because SQLiteOpenHelper calls onCreate later, on the first open,
     * and onCreate reads the creation statements from here.
     */
    public DBData dbData;

    public DBHelper(Context context, DBData dbData) {
        super(context,
                DBHelper.getDirPath(context) + "/" + dbData.getDbName(),
                null,
                dbData.getDbVersion());

        this.dbData = dbData;
    }

    public static DBHelper createDB(Context context, DBData dbData) {
        DBHelper dbHelper = new DBHelper(context, dbData);

        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        if (dbData != null && dbData.getDbSqlArray() != null) {

            String[] ss = dbData.getDbSqlArray();
            for (String sql : ss) {
                db.execSQL(sql);
            }
        }

        // Passes 200 as the old version, so the alter statements run whenever AppAPI.versionCode()
        // is above 200.
        onUpgrade(db, 200, AppAPI.versionCode());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("onUpgrade", "oldVersion=>" + oldVersion + "newVersion==>" + newVersion);
        try {
            if (oldVersion < AppAPI.versionCode()) {
                db.execSQL("alter table auto_save_design add column origin_url varchar;");
                db.execSQL("alter table auto_save_design add column background_string varchar;");
                db.execSQL("alter table auto_save_design add column cover_string varchar;");
                db.execSQL("alter table auto_save_design add column maskurl varchar;");
            }

        } catch (Exception e) {
            Log.e("onUpgrade", e.getMessage());
        }

    }

    /**
     * Creates the directory <external DCIM files>/app_homeStyle_db/ and returns the path of "data"
     * inside it. The constructor appends "/" and the database name to this path.
     */
    public static String getDirPath(Context context) {
        return FileManager.createFile(context, "/app_" + "homeStyle" + "_db/", "data/").getPath();
    }
}
