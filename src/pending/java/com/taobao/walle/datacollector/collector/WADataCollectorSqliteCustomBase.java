package com.taobao.walle.datacollector.collector;

import android.content.ContentValues;

/**
 * Collector for the userBehavior subtypes that maps one-to-one onto a table. It writes each data
 * map entry as a text column into dc_<type>_<subtype>, e.g. "dc_userBehavior_pv_node" for subtype
 * pv_node.
 */
public class WADataCollectorSqliteCustomBase extends WADataCollectorSqliteBase {

    private String tableName() {
        return "dc_" + data.type + "_" + data.subtype;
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
        // Column names come straight from map keys; null values become "" through toText.
        for (String key : data.data.keySet()) {
            cv.put(key, toText(data.data.get(key)));
        }
        return getDatabase().g(tableName(), "", cv, 0);
    }

    @Override
    public int update(String whereClause, String[] args) {
        // Every failed check returns -1, which WADataCollector maps to 1017. A null args array is
        // passed through.
        if (data == null) {
            return -1;
        }

        if (getDatabase() == null) {
            return -1;
        }

        if (whereClause == null) {
            return -1;
        }

        ContentValues cv = new ContentValues();
        for (String key : data.data.keySet()) {
            cv.put(key, toText(data.data.get(key)));
        }
        return getDatabase().n(tableName(), cv, whereClause, args, 0);
    }
}
