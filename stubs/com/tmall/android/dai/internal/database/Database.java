/** Stand-in for the on-device AI SDK's Database: the SDK's table store (insert, query, delete, count), with '?' values bound as parameters. */
package com.tmall.android.dai.internal.database;

import android.content.ContentValues;

import org.tensorflow.contrib.tmall.sqlite.Cursor;

public interface Database {
    long insertWithOnConflict(String table, ContentValues values, int conflictAlgorithm);

    Cursor query(String table, String where, String orderBy, int offset, int limit, Object[] args);

    int delete(String table, String where, Object[] args);

    long count(String table);
}
