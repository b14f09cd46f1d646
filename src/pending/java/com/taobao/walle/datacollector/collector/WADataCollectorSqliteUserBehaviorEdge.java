/*
 * Collector for userBehavior edges. It writes seven fixed text columns plus a millisecond
 * dc_create_time into dc_userBehavior_edge. update is inherited and resolves the same table name
 * from type userBehavior and subtype edge.
 */
package com.taobao.walle.datacollector.collector;

import android.content.ContentValues;

public class WADataCollectorSqliteUserBehaviorEdge extends WADataCollectorSqliteCustomBase {
    private static String edgeTableName = "dc_userBehavior_edge";

    @Override
    public long insert() {
        if (data == null) {
            return -2;
        }

        if (getDatabase() == null) {
            return -3;
        }

        ContentValues cv = new ContentValues();
        // Missing keys become empty strings, and keys not named here are ignored.
        cv.put("leftNode", toText(data.data.get("leftNode")));
        cv.put("rightNode", toText(data.data.get("rightNode")));
        cv.put("leftActionType", toText(data.data.get("leftActionType")));
        cv.put("leftActionName", toText(data.data.get("leftActionName")));
        cv.put("rightActionType", toText(data.data.get("rightActionType")));
        cv.put("rightActionName", toText(data.data.get("rightActionName")));
        cv.put("args", toText(data.data.get("args")));
        cv.put("dc_create_time", System.currentTimeMillis());
        return getDatabase().g(edgeTableName, "", cv, 0);
    }
}
