/** Stand-in for the A/B test SDK's ABBaseDao: a table of the SDK's own database whose rows belong to a user; queries "by current user" add the signed-in user (ABContext) as a condition. */
package com.alibaba.ut.abtest.internal.database;

import com.alibaba.ut.abtest.internal.ABContext;

import java.util.ArrayList;

public abstract class ABBaseDao<T extends ABDataObject> extends BaseDao<T> {
    @Override
    public Database getDatabase() {
        return ABDatabase.getInstance();
    }

    public ArrayList<T> queryByCurrentUser(String[] columns, String orderBy, int offset, int limit, WhereConditionCollector where) {
        WhereConditionCollector collector = where == null ? new WhereConditionCollector() : where;
        String userId = ABContext.getInstance().getUserId();
        if (userId == null) {
            collector.whereAnd(new WhereCondition(ABDataObject.COLUMN_OWNER_ID + " IS NULL"));
        } else {
            collector.whereAnd(new WhereCondition(ABDataObject.COLUMN_OWNER_ID + "=?", userId));
        }
        return query(columns, orderBy, offset, limit, collector);
    }
}
