/** Stand-in for the A/B test SDK's ABDataObject: the columns every row of the SDK's own tables has (id, create/modify time, owner user) and cursor helpers. */
package com.alibaba.ut.abtest.internal.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public abstract class ABDataObject implements Serializable {
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_CREATE_TIME = "create_time";
    public static final String COLUMN_MODIFIED_TIME = "modified_time";
    public static final String COLUMN_OWNER_ID = "owner_id";

    private long id;
    private long createTime;
    private long modifiedTime;
    private String ownerId;

    public ABDataObject() {
    }

    public ABDataObject(Cursor cursor) {
        id = getCursorLong(cursor, COLUMN_ID);
        createTime = getCursorLong(cursor, COLUMN_CREATE_TIME);
        modifiedTime = getCursorLong(cursor, COLUMN_MODIFIED_TIME);
        ownerId = getCursorString(cursor, COLUMN_OWNER_ID);
    }

    /** The row to write; the id goes in only once the row has one. */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (id > 0) {
            values.put(COLUMN_ID, id);
        }
        values.put(COLUMN_CREATE_TIME, createTime);
        values.put(COLUMN_MODIFIED_TIME, modifiedTime);
        values.put(COLUMN_OWNER_ID, ownerId);
        return values;
    }

    /** The column's text, or null when the cursor has no such column. */
    protected static String getCursorString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /** The column's number, or 0 when the cursor has no such column. */
    protected static long getCursorLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? 0 : cursor.getLong(index);
    }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public long getCreateTime() { return createTime; }

    public void setCreateTime(long createTime) { this.createTime = createTime; }

    public long getModifiedTime() { return modifiedTime; }

    public void setModifiedTime(long modifiedTime) { this.modifiedTime = modifiedTime; }

    public String getOwnerId() { return ownerId; }

    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
}
