/*
 * Generic collector that writes a record to the dc_raw table as type, subtype, collect_time, a
 * JSON string of the data map and a millisecond create_time. It also owns the static database
 * handle that every subclass and WADataCollector.getDatabase share. insert and update return
 * negative codes for failed checks, which WADataCollector turns into error codes.
 */
package com.taobao.walle.datacollector.collector;

import android.content.ContentValues;

import com.alibaba.fastjson.JSON;
import com.taobao.walle.datacollector.WADataCollector;
import com.tmall.android.dai.DAI;
import com.tmall.android.dai.internal.config.OrangeSwitchManager;
import com.tmall.android.dai.internal.database.SQLiteDatabase;

public class WADataCollectorSqliteBase extends WADataCollectorBase {
    /**
     * Shared by all collectors; once set it is reused for the life of the process.
     */
    public static SQLiteDatabase database = null;

    public static SQLiteDatabase getDatabase() {
        if (database != null) {
            return database;
        }

        try {
            // getContext returns null until WADataCollector.init has run.
            OrangeSwitchManager.f().q(WADataCollector.getInstance().getContext());
            int status = DAI.i();

            // When i() returns anything but 1, null is returned and nothing is cached, so the next
            // call tries again.
            if (status != 1) {
                return null;
            }

            database = new SQLiteDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return database;
    }

    @Override
    public long insert() {
        if (data == null) {
            return -2;
        }

        if (getDatabase() == null) {
            return -3;
        }

        ContentValues cv = new ContentValues();
        cv.put("type", data.type);
        cv.put("subtype", data.subtype);
        cv.put("collect_time", data.collectTime);
        cv.put("data", JSON.toJSONString(data.data));
        cv.put("create_time", System.currentTimeMillis());
        // The result of g is passed back unchanged as the inserted id.
        return getDatabase().g("dc_raw", "", cv, 0);
    }

    public int update(String whereClause, String[] args) {
        if (data == null) {
            return -2;
        }

        if (getDatabase() == null) {
            return -3;
        }

        // Checks run in order, so with data null the result is -2 even if the other arguments are
        // also null.
        if (whereClause == null) {
            return -4;
        }

        if (args == null) {
            return -5;
        }

        ContentValues cv = new ContentValues();
        cv.put("type", data.type);
        cv.put("subtype", data.subtype);
        cv.put("collect_time", data.collectTime);
        cv.put("data", JSON.toJSONString(data.data));
        cv.put("create_time", System.currentTimeMillis());
        return getDatabase().n("dc_raw", cv, whereClause, args, 0);
    }
}
