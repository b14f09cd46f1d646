/*
 * Stores and reads publisher drafts in SQLite through DraftDbManager, with one table per logged-in
 * user and every row scoped by a business code. Writes flatten a TMFlippedDraftBean into
 * ContentValues, turning images and tags into JSON with fastjson, and reads walk a cursor to
 * rebuild beans from the same columns. The table name is resolved from the login state on every
 * call, so the current user's table must exist before reads or writes, which createTableSql
 * provides.
 */
package com.taobao.android.publisher.publish.draft;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.android.publisher.base.Login;
import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.android.publisher.publish.TMFlippedDraftBean;
import com.taobao.android.publisher.publish.data.PostUgcPic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DraftDataDao {

    public static final String K_EXTRA = "extra";
    public static final String K_TAG_LIST = "tag_list";
    public static final String K_TOPIC_LABEL_ID = "topic_label_id";
    public static final String K_TOPIC_NAME = "topic_name";
    public static final String K_LABEL_LOCATION_OUT_ID = "label_location_out_id";
    public static final String K_LABEL_LOCATION_NAME = "label_location_name";
    public static final String K_TEXT_CONTENT = "content";
    public static final String K_UPDATE_TIME = "update_time";
    public static final String K_IMAGES = "images";
    public static final String K_BIZ_CODE = "biz_code";

    public static final String TABLE = "flipped_draft";
    public static final String _ID = "_id";

    /**
     * Business code whose drafts DraftDbHelper purges from the base table when upgrading from a
     * version below 3.
     */
    public static String iHomeBiz = "ihome";

    /**
     * The instance is built when getInstance first touches this class, and class loading makes
     * that one-time setup thread-safe.
     */
    private static class Holder {
        public static DraftDataDao sInstance = new DraftDataDao();
    }

    public static DraftDataDao getInstance() {
        return Holder.sInstance;
    }

    /**
     * Uses IF NOT EXISTS so it can run before every bridge action; because the name comes from
     * getTableName, it only creates the current user's table.
     */
    public String createTableSql() {
        String s = "CREATE TABLE IF NOT EXISTS " + getTableName() +
                " (" +
                _ID + " INTEGER PRIMARY KEY," +
                K_TOPIC_LABEL_ID + " TEXT," +
                K_TOPIC_NAME + " TEXT," +
                K_LABEL_LOCATION_OUT_ID + " TEXT," +
                K_LABEL_LOCATION_NAME + " TEXT," +
                K_TEXT_CONTENT + " TEXT," +
                K_UPDATE_TIME + " TEXT," +
                K_IMAGES + " TEXT," +
                K_BIZ_CODE + " TEXT, " +
                K_EXTRA + " TEXT" + ")";
        return s;
    }

    /**
     * 版本 1 -> 2
     */
    public String update() {
        // Schema step from version 1 to 2: adds the extra column that holds tag JSON, on the table
        // of whoever is logged in at that moment.
        return "Alter table " + getTableName() + " add column extra TEXT ";
    }

    public boolean insert(String bizCode, TMFlippedDraftBean bean) {
        ContentValues contentValues = toContentValues(bizCode, bean);
        long id = DraftDbManager.getInstance().insert(getTableName(), contentValues);
        // The returned row id is written back into the bean even when negative, so later update or
        // delete calls use bean._id.
        bean._id = id;
        return id >= 0 ? true : false;
    }

    public boolean update(String bizCode, TMFlippedDraftBean bean) {
        ContentValues contentValues = toContentValues(bizCode, bean);
        // Matches both the row id and the business code, so a draft cannot be overwritten under
        // another business; zero rows changed means false.
        int count = DraftDbManager.getInstance().update(getTableName(), contentValues, "_id = ? AND " + K_BIZ_CODE + " = ?", new String[]{String.valueOf(bean._id), bizCode});
        return count > 0;
    }

    public List<TMFlippedDraftBean> queryAll(String bizCode) {
        String sql = "select * from " + getTableName() + " where " + K_BIZ_CODE + " = ?";
        Cursor cursor = DraftDbManager.getInstance().rawQuery(sql, new String[]{bizCode});
        List<TMFlippedDraftBean> list = readCursor(cursor);
        closeCursor(cursor);
        return list;
    }

    /**
     * ids must hold at least one element, since the placeholder count is built from ids.length -
     * 1; WVFlippedDraftBox rejects an empty list before calling.
     */
    public int delete(String bizCode, String[] ids) {
        String[] args = new String[1 + ids.length];
        args[0] = bizCode;
        int i = 1;
        for (String id : ids) {
            args[i] = id;
            i++;
        }

        // For three ids, new char[2] holds two NUL characters, replace makes "?,?," and the
        // trailing "?" gives "?,?,?". The integer key is cast to text so it compares with the
        // string ids.
        int count = DraftDbManager.getInstance().delete(getTableName(), K_BIZ_CODE + " = ? AND " + "CAST(" + _ID + " AS TEXT) IN (" + (new String(new char[ids.length - 1])).replace("\0", "?,") + "?)", args);
        return count;
    }

    public boolean deleteAll(String bizCode) {
        // Reports true whatever the delete count, including when nothing matched.
        DraftDbManager.getInstance().delete(getTableName(), K_BIZ_CODE + " = ?", new String[]{String.valueOf(bizCode)});
        return true;
    }

    private ContentValues toContentValues(String bizCode, TMFlippedDraftBean bean) {
        ContentValues values = new ContentValues();
        values.put(K_BIZ_CODE, bizCode);
        values.put(K_TOPIC_LABEL_ID, bean.mTopicLabelId);
        values.put(K_TOPIC_NAME, bean.mTopicName);
        values.put(K_LABEL_LOCATION_NAME, bean.mLabelLocationName);
        values.put(K_LABEL_LOCATION_OUT_ID, bean.mLabelLocationOutId);
        values.put(K_TEXT_CONTENT, bean.mText);
        values.put(K_UPDATE_TIME, bean.mUpdateTime);
        values.put(K_IMAGES, imageListToJsonString(bean.mResultList));
        // The extra column holds a JSON object whose only key here is tag_list; an empty or null
        // tag list is stored there as an empty string.
        Map<String, String> map = new HashMap<>();
        map.put(K_TAG_LIST, tagListToJsonString(bean.mTagModels));
        values.put(K_EXTRA, JSON.toJSONString(map));

        return values;
    }

    private String tagListToJsonString(List<TagModel> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        return JSON.toJSONString(list);
    }

    private List<TagModel> parseTagList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseArray(json, TagModel.class);
    }

    private String imageListToJsonString(List<PostUgcPic> list) {
        // An empty string here is read back by readCursor as a null image list, so an empty list
        // does not come back as empty.
        if (list == null || list.isEmpty()) {
            return "";
        }
        String json = JSON.toJSONString(list);
        Log.d("DraftDataDao", json);
        return json;
    }

    private ArrayList<PostUgcPic> parseImageList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<PostUgcPic> list = JSON.parseArray(json, PostUgcPic.class);
        return (ArrayList<PostUgcPic>) list;
    }

    /**
     * Reads until moveToNext returns false, looking columns up by name on each row so table column
     * order does not matter. The caller closes the cursor.
     */
    private List<TMFlippedDraftBean> readCursor(Cursor cursor) {
        List<TMFlippedDraftBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            TMFlippedDraftBean bean = new TMFlippedDraftBean();
            int index = cursor.getColumnIndex(_ID);
            bean._id = cursor.getLong(index);
            index = cursor.getColumnIndex(K_TOPIC_LABEL_ID);
            bean.mTopicLabelId = cursor.getString(index);
            index = cursor.getColumnIndex(K_TOPIC_NAME);
            bean.mTopicName = cursor.getString(index);
            index = cursor.getColumnIndex(K_LABEL_LOCATION_OUT_ID);
            bean.mLabelLocationOutId = cursor.getString(index);
            index = cursor.getColumnIndex(K_LABEL_LOCATION_NAME);
            bean.mLabelLocationName = cursor.getString(index);
            index = cursor.getColumnIndex(K_TEXT_CONTENT);
            bean.mText = cursor.getString(index);
            index = cursor.getColumnIndex(K_UPDATE_TIME);
            bean.mUpdateTime = cursor.getString(index);
            index = cursor.getColumnIndex(K_IMAGES);
            String imagesString = cursor.getString(index);
            if (TextUtils.isEmpty(imagesString)) {
                bean.mResultList = null;
            } else {
                bean.mResultList = parseImageList(imagesString);
            }
            index = cursor.getColumnIndex(K_EXTRA);
            String extra = cursor.getString(index);
            // Null or empty extra gives null tags; a map whose tag_list is empty leaves mTagModels
            // as the new bean set it.
            if (TextUtils.isEmpty(extra)){
                bean.mTagModels=null;
            }else {
                Map<String, String> map = convertJsonStrToMap(extra);
                String tagString = map.get(K_TAG_LIST);
                if (!TextUtils.isEmpty(tagString)){
                    bean.mTagModels= (ArrayList<TagModel>) parseTagList(tagString);
                }
            }
            list.add(bean);
        }
        return list;
    }

    private String getTableName() {
        // Logged-in users get flipped_draft_ followed by their user id; with no user id the shared
        // flipped_draft table is used.
        String userId = Login.getInstance().getUserId();
        return TextUtils.isEmpty(userId) ? TABLE : TABLE + "_" + userId;
    }

    private void closeCursor(Cursor cursor){
        try {
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Map<String, String> convertJsonStrToMap(String jsonStr) {
        // The anonymous TypeReference subclass keeps the Map<String, String> type argument at
        // runtime for fastjson.
        Map<String, String> map = JSON.parseObject(jsonStr,
                new TypeReference<Map<String, String>>() {
                });
        return map;
    }
}
