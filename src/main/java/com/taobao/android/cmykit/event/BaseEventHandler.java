/*
 * Base for Dinamic event handlers. handleEvent stores the view's context, params and original page
 * data in fields, runs the subclass's onHandleEvent, and then, if needAutoTrack is true, sends a
 * click tracking event built from the click object. Any Throwable is reported as a custom tracking
 * event and an alarm instead of being thrown. Subclasses fill mReWriteMap and call reWriteField,
 * which writes each new value into the original JSON by path and broadcasts one local
 * ACTION_NOTIFY_CHANGE after the last entry. parseJsonError pulls a message out of a "ret" array.
 */
package com.taobao.android.cmykit.event;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.cmykit.utils.UTUtils;
import com.taobao.android.dinamic.dinamic.AbsDinamicEventHandler;
import com.taobao.homeai.foundation.alarm.AlarmUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseEventHandler extends AbsDinamicEventHandler {

    public static final String PARAMS_NEW_DATA = "PARAMS_NEW_DATA",
            PARAMS_ACTION_WANT = "PARAMS_ACTION_WANT",
            PARAMS_COMMENT_UPDATE = "PARAMS_COMMENT_UPDATE",
            ACTION_NOTIFY_CHANGE = "ACTION_NOTIFY_CHANGE";
    public static final String KEY_EDIT_POSITION = "editPosition";
    /**
     * These are regex patterns passed to String.split, so the brackets and dot are escaped.
     */
    public static final String BRACKET_PRE = "\\[",
            BRACKET_SUF = "\\]",
            DOT = "\\.";


    /**
     * Values for the PARAMS_ACTION_WANT extra; reWriteField only sends ACTION_UPDATE_DATA.
     */
    public static final int ACTION_UPDATE_DATA = 1,ACTION_DELETE_ITEM=2;//编辑等操作
    public static final String TAG = "Page_iHomeAPP_Home";

    protected Context mContext;

    protected Object mData, mOrgObject;//orgData 是 原始数据，从页面拿到的，而不是模板端的点击数据
    /**
     * Each key is a JSON string holding an editPosition path, and each value is the text to write
     * there. A new, empty map is made for each event.
     */
    protected HashMap<String, String> mReWriteMap;
    protected Map<String, String> mUTEventMap;
    protected JSONObject mClickObject;
    
    private static final String UT_KEY = BaseEventHandler.class.getSimpleName()+"#exception";
    
    protected String mPageName;

    @Override
    public void handleEvent(View view, String schema, Object params, Object thisObject,Object contextObject) {
        super.handleEvent(view, schema, params, thisObject,contextObject);
        // Each event overwrites the per-event fields, so onHandleEvent never sees the previous
        // event's data. Setting mClickObject to null lets trackEvent tell whether the subclass
        // chose a click object.
        mReWriteMap = new HashMap<>();
        mContext = view.getContext();
        mOrgObject = thisObject;
        mData = params;
        mClickObject = null;

        // A String contextObject is used as the page name for tracking; anything else falls back
        // to TAG.
        mPageName = (contextObject != null && (contextObject instanceof String)) ? (String) contextObject : TAG;

        // Tracking runs only when onHandleEvent returns normally, because a throw skips straight
        // to the catch.
        try {
            onHandleEvent(view, schema, params, thisObject, contextObject);
            if (needAutoTrack()) {
                trackEvent();
            }
        } catch (Throwable throwable) {

            // The message may be null; the original data's toString is sent with it.
            final HashMap<String, String> commitFaild = new HashMap<>();
            commitFaild.put("error", throwable.getMessage());
            commitFaild.put("originalData", (thisObject == null ? "originalData is null" : thisObject.toString()));
            UTUtils.customEventTrack(mPageName,getClass().getSimpleName()+"#exception",commitFaild);
            AlarmUtil.commitXflushAlarm("handleEvent","HAND_EVENT_EXCEPTION", commitFaild);
        }
    }

    /**
     * mClickObject is cleared at the start of each event. A value set by onHandleEvent is used; otherwise the
     * first element of params is tried, and any failure leaves it null.
     */
    protected void trackEvent() {
        if (mClickObject == null) {
            try {
                mClickObject = (JSONObject) ((List) mData).get(0);
            } catch (Exception e) {
            }
        }
        // This default event name is replaced by the value of any "arg1" key.
        String currentEvent = "click";
        if (mClickObject != null) {
            mUTEventMap = new HashMap<>();
            Set<Map.Entry<String, Object>> entries = mClickObject.entrySet();
            if (entries != null) {
                Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> entry = iterator.next();
                        if (entry != null) {
                            String key = entry.getKey();
                            String value;
                            if (entry.getValue() == null) {
                                value = "null";
                            } else {
                                value = entry.getValue().toString();
                            }
                            // For example, {"arg1":"like","args":"{\"id\":\"5\"}","spm":"a"} gives
                            // the event "like" and the map {id=5, spm=a}. An "args" value that is
                            // not a JSON object throws, and handleEvent's catch reports it.
                            if (TextUtils.equals(key, "args")) {
                                mUTEventMap.putAll(JSON.parseObject(value, Map.class));
                            } else if (TextUtils.equals(key, "arg1")) {
                                currentEvent = value;
                            } else {
                                mUTEventMap.put(key, value);
                            }
                        }
                    }
                } else {
                    if (mUTEventMap != null) {
                        mUTEventMap.put("iterator", "isNull");
                    }
                }
            } else {
                if (mUTEventMap != null) {
                    mUTEventMap.put("entries", "isNull");
                }
            }
        } else {
            // With no click object, no new map is made, so a map kept from an earlier tracked
            // event gets the marker, and on the first event the map stays null.
            if (mUTEventMap != null) {
                mUTEventMap.put("clickObj", "isNull");
            }
        }
        UTUtils.clickEventTrack(mPageName, currentEvent, mUTEventMap);
    }


    public abstract void onHandleEvent(View view, String schema, Object params, Object thisObject,Object contextObject);

    public abstract boolean needAutoTrack();

    protected void reWriteField() {
        // Only the last pass gets true, so there is one broadcast after all writes. An empty map
        // sends nothing, and HashMap order decides which entry counts as last.
        final int mapSize = mReWriteMap.entrySet().size();
        int i = 0;
        for (Map.Entry<String, String> entry : mReWriteMap.entrySet()) {

            parseOperation(mContext,mOrgObject, entry.getKey(), entry.getValue(), i == (mapSize - 1));//i初始值为0，每次循环i++，最后一轮的时候需要发送通知，更新dinamicList
            i++;
        }
    }

    private void parseOperation(Context context, Object orgData, String operations, String newField,final boolean isNeedNotify) {


        try {
            // For example, {"editPosition":"items[2].stat.likeCount"} splits into
            // ["items[2]","stat","likeCount"]. The loop steps to items[2], then into stat, and
            // likeCount becomes the target.
            String[] fieldsOps = JSONObject.parseObject(operations).getString(KEY_EDIT_POSITION).split(DOT);//正则表达式

            JSONObject oldData = (JSONObject) orgData;
            JSONObject mainJsonObject = oldData;
            String targetField = fieldsOps[fieldsOps.length - 1];
            for (int j = 0; j < fieldsOps.length - 1; j++) {
                String op = fieldsOps[j];//judgement 当前操作是跳转到某个数组的某个元素的内部字段
                String[] cache = op.split(BRACKET_PRE);
                if (cache.length > 1) {//表示是数组
                    // Splitting "items[2]" on "\[" gives ["items","2]"], and splitting "2]" on
                    // "\]" gives "2". Any name before the bracket is used as the array key.
                    String index = cache[1].split(BRACKET_SUF)[0];
                    int mIndex = Integer.parseInt(index);
                    mainJsonObject = mainJsonObject.getJSONArray(cache[0]).getJSONObject(mIndex);
                } else {//如果是正常的解析
                    mainJsonObject = mainJsonObject.getJSONObject(op);
                }
            }

            //最后在一次修改原数据（oldData 的 函数内部）
            mainJsonObject.put(targetField, newField);
        } catch (Exception e) {
            // A bad path, a missing key or a non-JSONObject orgData skips this entry. If it was
            // the last one, the notification is still sent for a JSONObject orgData.
            e.printStackTrace();
        }

        //notify change
        if (isNeedNotify && orgData instanceof JSONObject) {
            Intent intent = new Intent(ACTION_NOTIFY_CHANGE);
            // The broadcast carries the same object that was just changed.
            intent.putExtra(PARAMS_NEW_DATA, (JSONObject) orgData);//not deep copy
            intent.putExtra(PARAMS_ACTION_WANT, ACTION_UPDATE_DATA);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);//notify model
            Log.d("PraiseEventHandler","" + System.currentTimeMillis());
        }

    }

    /**
     * For example, ret ["FAIL_BIZ::Already liked"] returns "Already liked". A null input, a
     * missing or empty ret, or a first entry without "::" returns null, and with more than one
     * "::" only the second segment is returned.
     */
    protected final String parseJsonError(JSONObject errorData) {
        String result = null;
        if (errorData != null) {
            JSONArray jArray = errorData.getJSONArray("ret");
            if (jArray != null) {
                if (jArray.size() > 0) {
                    String content = jArray.getString(0);
                    if (!TextUtils.isEmpty(content)) {
                        String[] splits = content.split("::");
                        if (splits != null && splits.length > 1) {
                            result = splits[1];
                        }
                    }
                }
            }
        }
        return result;
    }

}
