/** Stand-in for the on-device AI SDK's BaseDao: one table's rows as objects (query with order and paging, insert, delete, count) over the SDK's Database. */
package com.tmall.android.dai.internal.database;

import org.tensorflow.contrib.tmall.sqlite.Cursor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao<T> {
    public abstract Database getDatabase();

    protected abstract String getTableName();

    protected abstract T fromCursor(Cursor cursor);

    public List<T> query(String where, String orderBy, int offset, int limit, Object[] args) {
        Cursor cursor = getDatabase().query(getTableName(), where, orderBy, offset, limit, args);
        List<T> out = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                out.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return out;
    }

    public int delete(String where, Object... args) {
        return getDatabase().delete(getTableName(), where, args);
    }

    public long count() {
        return getDatabase().count(getTableName());
    }

    /** The first row of the where clause in the given order, or null. */
    public T queryFirst(String orderBy, String where, Object[] args) {
        List<T> rows = query(where, orderBy, 0, 1, args);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
