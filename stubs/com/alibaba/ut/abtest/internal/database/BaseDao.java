/** Stand-in for the A/B test SDK's BaseDao: reads and writes one table of a Database; subclasses name the table and turn a row into an entity. */
package com.alibaba.ut.abtest.internal.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public abstract class BaseDao<T> {
    public abstract Database getDatabase();

    protected abstract T readEntity(Cursor cursor);

    protected abstract String getTableName();

    /** Rows matching the conditions; limit 0 means all rows, offset counts from the first. */
    public ArrayList<T> query(String[] columns, String orderBy, int offset, int limit, WhereConditionCollector where) {
        String selection = where == null ? null : where.getSelection();
        String[] args = where == null ? null : where.getSelectionArgs();
        String limitClause = limit > 0 ? (offset > 0 ? offset + "," + limit : String.valueOf(limit)) : null;
        ArrayList<T> result = new ArrayList<>();
        Cursor cursor = getDatabase().getReadableDatabase().query(getTableName(), columns, selection, args, null, null, orderBy, limitClause);
        try {
            while (cursor.moveToNext()) {
                result.add(readEntity(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public long insert(ContentValues values) {
        return getDatabase().getWritableDatabase().insert(getTableName(), null, values);
    }

    public int delete(WhereConditionCollector where) {
        return getDatabase().getWritableDatabase().delete(getTableName(),
                where == null ? null : where.getSelection(), where == null ? null : where.getSelectionArgs());
    }
}
