/*
 * Executor that asks PopLayer to open a layer when the current activity matches a whitelist.
 * execute() takes the event id from the "url" key and parses "androidWhitePage" with fastjson into
 * a map from activity simple names to arrays of URL substrings. It checks the current activity and
 * its intent data string against that map with inWhiteList(), and on a match notifyPoplayer()
 * sends a local broadcast carrying the event id.
 */
package com.tmall.wireless.awareness_api.awareness.plugin.executor;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tmall.awareness_ext.utils.OnlineMonitorAdapter;
import com.tmall.awareness_sdk.rule.AbsExecutor;
import com.tmall.awareness_sdk.rule.datatype.ExecutorInfo;

import java.util.Map;

/**
 * 打开poplayer弹层
 */
@Keep
public class PopLayerExecutor extends AbsExecutor {
    private static final String KEY_URL = "url";

    @Override
    public boolean execute(ExecutorInfo executorParam) {

        String eventId = executorParam.businessJsonData.optString(KEY_URL);
        // A missing or empty event id, or no current activity, returns false. Past those checks
        // the method returns true even when nothing is broadcast.
        if (TextUtils.isEmpty(eventId)) {
            return false;
        }

        Activity activity = OnlineMonitorAdapter.getCurrentActivity();
        if (null == activity) {
            return false;
        }
        String whilteStr = executorParam.businessJsonData.optString("androidWhitePage");
        try {
            // When androidWhitePage is absent or empty, nothing is broadcast. Parse or cast
            // failures are swallowed.
            if (!TextUtils.isEmpty(whilteStr)) {
                Map<String, JSONArray> whileList = (Map<String, JSONArray>) JSON.parse(whilteStr);
                String activityClzName = activity.getClass().getSimpleName();
                boolean needPop = inWhiteList(whileList, activityClzName, activity.getIntent() == null ? null : activity.getIntent().getDataString());
                if (needPop) {
                    notifyPoplayer(eventId);
                }
            }
        } catch (Exception e) {
        }

        return true;
    }

    public void notifyPoplayer(@NonNull String eventId) {
        final Activity currentActivity = OnlineMonitorAdapter.getCurrentActivity();
        if (OnlineMonitorAdapter.isInBackGround() || null == currentActivity) {
            return;
        }

        // LocalBroadcastManager delivers only to receivers registered with it in this process. The
        // extras name the event and ask for "openType=directly".
        final Intent intent = new Intent("com.alibaba.poplayer.PopLayer.action.POP");
        if (null != mContext) {
            intent.setPackage(mContext.getApplicationContext().getPackageName());
        }
        intent.putExtra("event", eventId);
        intent.putExtra("param", "openType=directly");

        final LocalBroadcastManager lm = LocalBroadcastManager.getInstance(mContext);
        lm.sendBroadcast(intent);
    }

    private boolean inWhiteList(Map<String, JSONArray> whilteList, String activityClzName, String url) {
        boolean allow = false;

        if (null == whilteList || whilteList.isEmpty()) {
            allow = true;
        } else if (!TextUtils.isEmpty(activityClzName) && whilteList.containsKey(activityClzName)) {

            JSONArray jsonArray = whilteList.get(activityClzName);
            if (null == jsonArray || jsonArray.size() == 0) {
                allow = true;
            } else if (!TextUtils.isEmpty(url)) {
                for (int i=0; i<jsonArray.size(); i++) {
                    String str = jsonArray.getString(i);
                    if (url.contains(str)) {
                        allow = true;
                        break;
                    }
                }//for
            }
        }

        return allow;
    }
}
