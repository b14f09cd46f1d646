/** Stand-in for the on-device AI SDK's UserTrackDO: one stored user-track event (page, event id, args, owner, time). */
package com.tmall.android.dai.internal.usertrack;

import android.content.ContentValues;

import org.tensorflow.contrib.tmall.sqlite.Cursor;

public class UserTrackDO {
    private long id;
    private String pageName;
    private int eventId;
    private String arg1;
    private String arg2;
    private String arg3;
    private String ownerId;
    private long createTime;

    public UserTrackDO() {
    }

    public UserTrackDO(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndex("_id"));
        pageName = cursor.getString(cursor.getColumnIndex("page_name"));
        eventId = cursor.getInt(cursor.getColumnIndex("event_id"));
        arg1 = cursor.getString(cursor.getColumnIndex("arg1"));
        arg2 = cursor.getString(cursor.getColumnIndex("arg2"));
        arg3 = cursor.getString(cursor.getColumnIndex("arg3"));
        ownerId = cursor.getString(cursor.getColumnIndex("owner_id"));
        createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("page_name", pageName);
        values.put("event_id", eventId);
        values.put("arg1", arg1);
        values.put("arg2", arg2);
        values.put("arg3", arg3);
        values.put("owner_id", ownerId == null ? "" : ownerId);
        values.put("create_time", createTime);
        return values;
    }

    public long getId() { return id; }

    public String getPageName() { return pageName; }

    public void setPageName(String pageName) { this.pageName = pageName; }

    public int getEventId() { return eventId; }

    public void setEventId(int eventId) { this.eventId = eventId; }

    public String getArg1() { return arg1; }

    public void setArg1(String arg1) { this.arg1 = arg1; }

    public String getArg2() { return arg2; }

    public void setArg2(String arg2) { this.arg2 = arg2; }

    public String getArg3() { return arg3; }

    public void setArg3(String arg3) { this.arg3 = arg3; }

    public String getOwnerId() { return ownerId; }

    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }

    public long getCreateTime() { return createTime; }

    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
