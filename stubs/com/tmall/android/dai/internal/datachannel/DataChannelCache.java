/** Stand-in for the on-device AI SDK's DataChannelCache: one cached data-channel answer (api, parameter key, body, life in ms, owner, time) as a row of table "dccache". */
package com.tmall.android.dai.internal.datachannel;

import android.content.ContentValues;

import org.tensorflow.contrib.tmall.sqlite.Cursor;

public class DataChannelCache {
    private String api;
    private String param;
    private String data;
    private long expireIn;
    private String ownerId;
    private long createTime;

    public DataChannelCache() {
    }

    public DataChannelCache(Cursor cursor) {
        api = cursor.getString(cursor.getColumnIndex("api"));
        param = cursor.getString(cursor.getColumnIndex("param"));
        data = cursor.getString(cursor.getColumnIndex("data"));
        expireIn = cursor.getLong(cursor.getColumnIndex("expire_in"));
        ownerId = cursor.getString(cursor.getColumnIndex("owner_id"));
        createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("api", api);
        values.put("param", param);
        values.put("data", data);
        values.put("expire_in", expireIn);
        values.put("owner_id", ownerId == null ? "" : ownerId);
        values.put("create_time", createTime);
        return values;
    }

    public String getApi() { return api; }

    public DataChannelCache setApi(String api) { this.api = api; return this; }

    public String getParam() { return param; }

    public DataChannelCache setParam(String param) { this.param = param; return this; }

    public String getData() { return data; }

    public DataChannelCache setData(String data) { this.data = data; return this; }

    public long getExpireIn() { return expireIn; }

    public DataChannelCache setExpireIn(long expireIn) { this.expireIn = expireIn; return this; }

    public String getOwnerId() { return ownerId; }

    public DataChannelCache setOwnerId(String ownerId) { this.ownerId = ownerId; return this; }

    public long getCreateTime() { return createTime; }

    public DataChannelCache setCreateTime(long createTime) { this.createTime = createTime; return this; }
}
