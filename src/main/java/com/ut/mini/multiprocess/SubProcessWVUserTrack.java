/*
 * Bridges WindVane JavaScript calls in a secondary process to user-tracking actions. execute
 * dispatches on the action name. The two toUT variants forward the raw params string, tagged with
 * the hash code of the plugin's context, to a sub-process proxy fetched once in the constructor.
 * The realtime-debug actions call UTTeamWork directly, and skipPage goes to the default tracker.
 * Each recognised action returns true, and unknown names return false.
 */
package com.ut.mini.multiprocess;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.taobao.process.interaction.common.PRProxy;
import com.ut.mini.UTAnalytics;
import com.ut.mini.internal.UTTeamWork;
import com.ut.mini.multiprocess.tbadapter.IUTSubProcessProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SubProcessWVUserTrack extends WVApiPlugin {

    /**
     * Obtained from PRProxy at construction and shared by toUT and toUT2, which use it without a
     * null check.
     */
    private IUTSubProcessProxy subProcessProxy;

    public SubProcessWVUserTrack() {
        subProcessProxy = PRProxy.get(IUTSubProcessProxy.class);
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        // "toUT" needs an exact match while "toUT2" is matched ignoring case, so "TOUT2" is
        // handled but "TOUT" returns false.
        if ("toUT".equals(action)) {
            toUT(params, callback);
            return true;
        } else if ("toUT2".equalsIgnoreCase(action)) {
            toUT2(params, callback);
            return true;
        } else if ("turnOnUTRealtimeDebug".equals(action)) {
            turnOnUTRealtimeDebug(params, callback);
            return true;
        } else if ("turnOffUTRealtimeDebug".equals(action)) {
            turnOffUTRealtimeDebug(params, callback);
            return true;
        } else if ("turnOnRealtimeDebug".equals(action)) {
            turnOnUTRealtimeDebug(params, callback);
            return true;
        } else if ("turnOffRealtimeDebug".equals(action)) {
            turnOffUTRealtimeDebug(params, callback);
            return true;
        } else if ("selfCheck".equals(action)) {
            return true;
        } else if ("skipPage".equals(action)) {
            // Any failure from the tracker is swallowed, so the action still returns true.
            try {
                UTAnalytics.getInstance().getDefaultTracker().skipPage(mContext);
            } catch (Throwable e) {
            }
            return true;
        }

        return false;
    }

    public final void toUT(String params, WVCallBackContext callback) {
        // The context's hash code identifies the calling page to the proxy; with a null mContext
        // nothing is forwarded, yet the callback is still invoked.
        if (mContext != null) {
            subProcessProxy.toUT(mContext.hashCode(), params);
        }
        callback.l();
    }


    public void toUT2(String params, WVCallBackContext callback) {
        if (mContext != null) {
            subProcessProxy.toUT2(mContext.hashCode(), params);
        }
        callback.l();
    }

    public final void turnOffUTRealtimeDebug(String params, WVCallBackContext callback) {
        try {
            UTTeamWork.getInstance().turnOffRealTimeDebug();
        } catch (JSONException e) {
            callback.c();
        }
        callback.l();
    }

    public final void turnOnUTRealtimeDebug(String params, WVCallBackContext callback) {

        // Null or empty params skip parsing and go straight to callback.l().
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObj = JSON.parseObject(params);
                Set<String> keySet = jsonObj.keySet();
                Map<String, String> paramMap = new HashMap<String, String>();

                // Values are converted to strings and null values are dropped, e.g.
                // {"a":"x","n":3,"z":null} becomes {a=x, n=3}; an empty object never reaches
                // turnOnRealTimeDebug.
                if (keySet != null && keySet.size() > 0) {
                    Iterator<String> it = keySet.iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        Object value = jsonObj.get(key);
                        if (value != null) {
                            paramMap.put(key, value.toString());
                        }
                    }
                    UTTeamWork.getInstance().turnOnRealTimeDebug(paramMap);
                }

            } catch (JSONException e) {
                // After malformed JSON, execution still continues to callback.l() below.
                callback.c();
            }
        }

        callback.l();
    }
}
