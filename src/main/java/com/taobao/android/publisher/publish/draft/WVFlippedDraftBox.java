/*
 * Exposes the draft store to web pages as a WindVane bridge plugin. execute parses the JSON
 * params, takes the business code from "biz", makes sure the current user's table exists, then
 * dispatches on the action name to list, delete, clear or open drafts, or to read a cover image.
 * Database calls run on the calling thread, while readImage hands decoding to an AsyncTask that
 * answers the callback later.
 */
package com.taobao.android.publisher.publish.draft;

import android.os.AsyncTask;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.taobao.android.nav.Nav;
import com.taobao.android.publisher.publish.TMFlippedDraftBean;
import com.taobao.android.publisher.publish.data.PostUgcPic;
import com.taobao.android.publisher.util.ApplicationUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WVFlippedDraftBox extends WVApiPlugin {

    private static final String ACTION_READ_LIST = "fetchDraftList";
    private static final String ACTION_OPEN_DRAFT = "openDraft";
    private static final String ACTION_DELETE_LIST = "deleteDrafts";
    private static final String ACTION_CLEAR_LIST = "clearDrafts";
    private static final String ACTION_READ_IMAGE = "readImage";

    private static final String TAG = "WVFlippedDraftBox";

    /**
     * Returns true for every action, including unknown ones, which get no callback at all; params
     * that are not a JSON object get an error reply.
     */
    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        JSONObject object = toJsonObject(params);
        if (object == null) {
            callback.error("params is null");
        } else {
            String bizScene = object.optString("biz");
            // Runs CREATE TABLE IF NOT EXISTS before each action so the per-user table exists even
            // if the user logged in after the database was created.
            DraftDbManager.getInstance().exeSql(DraftDataDao.getInstance().createTableSql());
            switch (action) {
                case ACTION_READ_LIST:
                    fetchDraftList(bizScene, callback);
                    break;
                case ACTION_CLEAR_LIST:
                    clearDrafts(bizScene, callback);
                    break;
                case ACTION_DELETE_LIST:
                    JSONArray array = object.optJSONArray("keys");
                    deleteDrafts(bizScene, array, callback);
                    break;
                case ACTION_READ_IMAGE:
                    String path = object.optString("path");
                    readImage(path, callback);
                    break;
                case ACTION_OPEN_DRAFT:
                    String key = object.optString("key");
                    // Success is reported as soon as navigation is requested, without checking
                    // that the draft exists.
                    openDraft(bizScene, key);
                    callback.success();
                    break;
                default:
                    // method not support
            }
        }
        return true;
    }

    /**
     * Replies with a "list" array whose items carry the row id as key, the text, the update time
     * under lastModifed and, when the draft has images, the first image's origin path as
     * coverPath. An item that throws while being built is left out instead of failing the whole
     * reply.
     */
    private void fetchDraftList(String bizScene, WVCallBackContext callback) {
        List<TMFlippedDraftBean> list = DraftDataDao.getInstance().queryAll(bizScene);
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // The array is attached before it is filled; the object keeps the reference, so items
            // added later still appear in the output.
            object.put("list", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            callback.success(object.toString());
        } else {
            for (TMFlippedDraftBean bean : list) {
                JSONObject item = new JSONObject();
                try {
                    item.put("key", bean._id);
                    item.put("type", "image");
                    item.put("text", bean.mText);
                    item.put("lastModifed", bean.mUpdateTime);
                    if (bean.mResultList != null && !bean.mResultList.isEmpty()) {
                        PostUgcPic data = bean.mResultList.get(0);
                        String path = data.getOriginPath();
                        item.put("coverPath", path);
                    }
                    String timeStr = bean.mUpdateTime;
                    item.put("lastModifed", timeStr);
                    array.put(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            callback.success(object.toString());
        }
    }

    private void deleteDrafts(String bizScene, JSONArray ids, WVCallBackContext callback) {
        // Rejecting an empty key list here keeps DraftDataDao.delete from receiving zero ids.
        if (ids == null || ids.length() == 0) {
            callback.error("ids is empty");
        } else {
            String[] args = new String[ids.length()];
            int length = ids.length();
            for (int i = 0; i < length; i++) {
                // optString turns numeric keys, as sent by fetchDraftList, into strings such as
                // "12", matching the text cast of _id in the delete query.
                args[i] = ids.optString(i);
            }

            DraftDataDao.getInstance().delete(bizScene, args);
            // Success is sent whatever the delete count, even when no key matched.
            callback.success();
        }
    }

    private void clearDrafts(String bizScene, WVCallBackContext callback) {
        DraftDataDao.getInstance().deleteAll(bizScene);
        callback.success();
    }

    private void readImage(String path, WVCallBackContext callback) {
        if (TextUtils.isEmpty(path)) {
            callback.error("image path is empty");
        } else {
            // Decoding and Base64 encoding run off the calling thread; the task replies through
            // the callback when done.
            ReadImageTask task = new ReadImageTask(callback);
            task.execute(path);
        }
    }

    private void openDraft(String bizScene, String id) {
        // The key goes in as draft_id and the business code as biz, placed into the URL as given.
        String url = "tmall://page.tm/flippedTopicPost?biz_scene=iHomeImage&scene=iHomeImage&draft_id=" + id + "&biz=" + bizScene;
        Nav.from(ApplicationUtil.getApplication()).toUri(url);
    }

    private JSONObject toJsonObject(String text) {
        JSONObject object = null;
        try {
            object = new JSONObject(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Static, so the task keeps only the callback and no reference to the plugin instance.
     */
    private static class ReadImageTask extends AsyncTask<String, Void, String> {

        WVCallBackContext mCallback;

        public ReadImageTask(WVCallBackContext callback) {
            mCallback = callback;
        }

        @Override
        protected String doInBackground(String[] paths) {
            String path = paths[0];
            return DraftCoverReader.base64Cover(path);
        }

        @Override
        protected void onPostExecute(String result) {
            // DraftCoverReader returns an empty string on any failure, which is reported here as
            // an error with no message.
            if (TextUtils.isEmpty(result)) {
                mCallback.error();
            } else {
                try {
                    JSONObject object = new JSONObject();
                    object.put("base64", result);
                    mCallback.success(object.toString());
                } catch (Exception e) {
                    mCallback.error();
                    e.printStackTrace();
                }
            }
        }
    }
}
