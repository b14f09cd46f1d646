/*
 * Holds one lazily opened, writable SQLite handle for the app behind a holder-class singleton.
 * getDB returns false unless storage permission is granted, builds the helper once from
 * getDBData's name, version and create statements, and reopens the handle when it is closed.
 * Callers such as deleteDesign must check getDB's result before touching db.
 */
package com.valrinor.common.cache;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.evrinex.valrinor.ValriNorApplication;
import com.valrinor.common.bean.DBData;
import com.valrinor.common.data.AppAPI;
import com.valrinor.common.utils.UserHandler;

public class DBManager {

    /**
     * Set only by getDB, and stays null until the first successful open.
     */
    public SQLiteDatabase db;

    public DBHelper dbHelper;

    public static class VH {
        /**
         * Initialized when VH is first loaded, so the single instance is created on the first call
         * to Instance().
         */
        public static DBManager instance = new DBManager();
    }

    public static DBManager Instance() {
        return VH.instance;
    }

    private DBManager() {
    }

    /**
     * Returns false without opening anything unless storage permission is granted. Otherwise it
     * returns true when an open handle exists, reopening a closed one.
     */
    public final boolean getDB() {

        boolean flag = false;

        Application app = ValriNorApplication.getApp();

        if (!UserHandler.hasStoragePermission(app)) {
            return flag;
        }

        if (db != null && db.isOpen()) {
            flag = true;
            return flag;
        }

        try {

            if (db == null || !db.isOpen()) {

                if (dbHelper == null) {
                    // Created once and then reused whenever a closed handle is reopened.
                    dbHelper = DBHelper.createDB(app, getDBData());
                }

                db = dbHelper.getWritableDatabase();
            }

        } catch (Exception e) {
            // Open failures are only printed. The method then reports false, because db is not
            // left open.
            e.printStackTrace();
        }

        flag = db != null && db.isOpen();

        return flag;
    }

    public final DBData getDBData() {
        DBData dbData = new DBData();
        dbData.setDbName("my_database.db");
        // The schema version comes from AppAPI.versionCode() rather than a fixed number.
        dbData.setDbVersion(AppAPI.versionCode());
        // Two tables are declared, auto_save_design and mine_profile, each keyed by an
        // autoincrement _id.
        dbData.setSqlArray(
                "create table auto_save_design(_id integer primary key autoincrement, user_id varchar, task_num varchar, design_json varchar, design_exist_id varchar, design_name varchar, design_description varchar, room_type varchar, screen_shot varchar, is_publish varchar, parent_ada_Id varchar, quality varchar, hotspots_json varchar, background varchar, tag_ids varchar, tag_array varchar, mask_url varchar, product_list varchar, origin_url varchar, background_string varchar, cover_string varchar, maskurl varchar )",
                "create table mine_profile(_id integer primary key autoincrement, user_id varchar, from_type integer, design_count integer, is_mine integer, mine_data text )"

        );

        return dbData;
    }

    /**
     * Synchronized on this instance, so concurrent deletes run one at a time. When getDB returns
     * false, nothing is deleted and no error is reported.
     */
    public synchronized void deleteDesign(String taskNum) {
        if (getDB()) {
            db.execSQL("delete from auto_save_design where task_num=?",
                    new Object[]{taskNum});
        }
    }
}
