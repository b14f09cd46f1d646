/*
 * Builds one row of user-behavior node fields from the collected data map and writes it to the
 * dc_userBehavior_node table through the database helper. insert checks for missing data, then a
 * missing database, returning -2 or -3 so callers can tell these apart from whatever the write
 * returns.
 */
package com.taobao.walle.datacollector.collector;

import android.content.ContentValues;

/**
 * Only the keys listed below are stored. Absent keys are stored as "" through toText. update is
 * inherited, and for type "userBehavior" with subtype "node" it targets the same table name.
 */
public class WADataCollectorSqliteUserBehaviorNode extends WADataCollectorSqliteCustomBase {
    /**
     * Static, so every instance writes to the same table.
     */
    private static String nodeTableName = "dc_userBehavior_node";

    @Override
    public long insert() {
        if (data == null) {
            return -2;
        }

        if (getDatabase() == null) {
            return -3;
        }

        ContentValues cv = new ContentValues();
        cv.put("sessionId", toText(data.data.get("sessionId")));
        cv.put("bizId", toText(data.data.get("bizId")));
        cv.put("scene", toText(data.data.get("scene")));
        cv.put("createTime", toText(data.data.get("createTime")));
        cv.put("updateTime", toText(data.data.get("updateTime")));
        cv.put("userId", toText(data.data.get("userId")));
        cv.put("actionType", toText(data.data.get("actionType")));
        cv.put("actionName", toText(data.data.get("actionName")));
        cv.put("actionDuration", toText(data.data.get("actionDuration")));
        cv.put("actionArgs", toText(data.data.get("actionArgs")));
        cv.put("bizArgs", toText(data.data.get("bizArgs")));
        cv.put("isFirstEnter", toText(data.data.get("isFirstEnter")));
        cv.put("fromScene", toText(data.data.get("fromScene")));
        cv.put("toScene", toText(data.data.get("toScene")));
        // Stamped with the current wall-clock milliseconds at insert time and stored as a number,
        // unlike the caller-supplied createTime text.
        cv.put("dc_create_time", System.currentTimeMillis());
        cv.put("reserve1", toText(data.data.get("reserve1")));
        cv.put("reserve2", toText(data.data.get("reserve2")));
        // The write call's result is passed back unchanged as insert's return value.
        return getDatabase().g(nodeTableName, "", cv, 0);
    }
}
