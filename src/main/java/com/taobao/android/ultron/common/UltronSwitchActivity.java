/*
 * Reads the data URI of the launching intent and applies debug switches named by its query
 * parameters, showing each handler's returned message as a centered line in a scrolling column.
 * Nothing is built or applied when the debug fetcher hands back the default implementation.
 * Handlers run in a fixed order and share only the URI and this activity. One catch in onCreate
 * surrounds the whole run, so a handler that throws ends the sequence. The last handler sets up
 * request interception through UltronTestReceiver.
 */
package com.taobao.android.ultron.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.ultron.inter.UltronDebugDefault;
import com.alibaba.android.ultron.inter.UltronDebugFetcher;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.ultron.common.utils.ApiModifyUtils;
import com.taobao.android.ultron.common.utils.ContainerSwitchUtils;
import com.taobao.android.ultron.common.utils.TimeProfileUtil;
import com.taobao.android.ultron.common.utils.UnifyLog;
import com.taobao.android.ultron.common.utils.WriteRenderDataSwitch;

import java.lang.reflect.Field;

public class UltronSwitchActivity extends Activity {
    /**
     * Column that receives message views; it is assigned in onCreate before processSwitch runs,
     * and appendMessage depends on that order.
     */
    LinearLayout container;
    private static final String TAG = "UltronSwitchActivity";
    private void appendMessage(final String message) {
        // Handlers return null when their parameter is absent, which adds no view; an empty string
        // still adds an empty TextView.
        if (message == null) {
            return;
        }
        TextView messageView = new TextView(this);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        container.addView(messageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With only the default debug implementation present, no content view is set and no switch
        // is read, so the activity shows nothing.
        if (UltronDebugFetcher.getUltronDebug("default") instanceof UltronDebugDefault) {
            // 没有调试实现时直接返回
            return;
        }
        ScrollView scrollView = new ScrollView(this);
        container = new LinearLayout(this);
        container.setGravity(Gravity.CENTER);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        // Keeps the first message line below the top edge.
        params.topMargin = 60;
        scrollView.addView(container, params);
        setContentView(scrollView);
        // If one handler throws, the handlers after it in processSwitch do not run, while messages
        // already appended stay on screen.
        try {
            processSwitch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processSwitch() {
        Intent intent = getIntent();
        if (intent == null) {
            UnifyLog.log(TAG, "intent == null");
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            UnifyLog.log(TAG, "uri == null");
            return;
        }

        UnifyLog.log(TAG, "processSwitch uri:" + uri);
        // Each call receives the same URI and returns a status string or null; this order is the
        // order the messages appear on screen.
        appendMessage(TimeProfileUtil.processSwitch(this, uri));
        appendMessage(UnifyLog.processSwitch(this, uri));
        appendMessage(ApiModifyUtils.processSwitch(this, uri));
        appendMessage(WriteRenderDataSwitch.processSwitch(this, uri));
        appendMessage(applyPerfOpt(uri));
        appendMessage(applyDownloadRefresh(uri));
        appendMessage(applyReflectFields(uri));
        appendMessage(UltronTestReceiver.processMtopIntercept(this, uri));
    }

    private String applyDownloadRefresh(Uri uri) {
        // An absent parameter yields null, so no message line is added.
        if (uri.getQueryParameter("downloadRefresh") == null) {
            return null;
        }
        // Only the exact lowercase value true enables it; downloadRefresh=TRUE or
        // downloadRefresh=1 turns it off.
        boolean useDownloadRefresh = Boolean.TRUE.toString()
            .equals(uri.getQueryParameter("downloadRefresh"));
        return ContainerSwitchUtils.switchDownloadRefresh(this.getApplicationContext(), useDownloadRefresh);
    }

    private String applyPerfOpt(Uri uri) {
        // Unlike applyDownloadRefresh, an absent parameter returns an empty string, which still
        // produces an empty message view.
        if (uri.getQueryParameter("perfOpt") == null) {
            return "";
        }
        boolean perfOpt = Boolean.TRUE.toString()
            .equals(uri.getQueryParameter("perfOpt"));
        try {
            Class clazz = Class.forName("com.taobao.android.purchase.TBPurchaseSwitch");
            String[] fieldNames = new String[]{"sForcePerfOpt"};

            // set(null, ...) writes a static field; a missing class or field, or a non-static one,
            // ends up in the catch below and the method returns an empty string.
            for (int i = 0; i < fieldNames.length; ++i) {
                Field cacheField = clazz.getDeclaredField(fieldNames[i]);
                cacheField.setAccessible(true);
                cacheField.set(null, perfOpt);
            }
            // The same text is shown as a toast and returned for the on-screen list.
            if (perfOpt) {
                Toast.makeText(UltronSwitchActivity.this.getApplicationContext(), "已经打开所有下单优化开关", Toast.LENGTH_SHORT).show();
                return "已经打开所有下单优化开关";
            } else {
                Toast.makeText(UltronSwitchActivity.this.getApplicationContext(), "已经关闭所有下单优化开关", Toast.LENGTH_SHORT).show();
                return "已经关闭所有下单优化开关";
            }
        } catch (Exception e) {
            UnifyLog.log(TAG, e.toString());
        }
        return "";
    }

    /**
     * [{ className : "...", fieldName : "...", fieldValue : "..." }]
     */
    private String applyReflectFields(Uri uri) {
        // Expects a JSON array shaped like the doc comment; each entry names a static field and
        // the text to store in it after conversion to the field's type.
        if (uri.getQueryParameter("reflectFields") == null) {
            return "";
        }
        String reflectFields = uri.getQueryParameter("reflectFields");
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        try {
            // A value that is not a JSON array fails this cast and, like a missing class or field,
            // lands in the catch and returns an empty string, even if earlier entries were already
            // written.
            JSONArray reflectFieldsArray = (JSONArray) JSON.parse(reflectFields);
            for (JSONObject fieldObject : (Iterable<JSONObject>) (Iterable) reflectFieldsArray) {
                String className = fieldObject.getString("className");
                String fieldName = fieldObject.getString("fieldName");
                String fieldValue = fieldObject.getString("fieldValue");
                Class clazz = Class.forName(className);
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                Class<?> fieldClazz = field.getType();
                // The first matching branch decides the conversion; for example
                // {"className":"Flags","fieldName":"limit","fieldValue":"5"} on an int field
                // stores Integer.valueOf("5") = 5 and appends a success block ending in "field:
                // limit is 5".
                if (fieldClazz.isAssignableFrom(int.class) || fieldClazz.isAssignableFrom(Integer.class)) {
                    field.set(null, Integer.valueOf(fieldValue));
                } else if (fieldClazz.isAssignableFrom(long.class) || fieldClazz.isAssignableFrom(Long.class)) {
                    field.set(null, Long.valueOf(fieldValue));
                } else if (fieldClazz.isAssignableFrom(String.class)) {
                    field.set(null, fieldValue);
                } else if (fieldClazz.isAssignableFrom(boolean.class) || fieldClazz.isAssignableFrom(Boolean.class)) {
                    field.set(null, Boolean.valueOf(fieldValue));
                } else if (fieldClazz.isAssignableFrom(float.class) || fieldClazz.isAssignableFrom(Float.class)) {
                    field.set(null, Float.valueOf(fieldValue));
                } else if (fieldClazz.isAssignableFrom(double.class) || fieldClazz.isAssignableFrom(Double.class)) {
                    field.set(null, Double.valueOf(fieldValue));
                } else {
                    // An unsupported type stops the loop: entries before it stay written and their
                    // success lines are returned with the failure note, while later entries are
                    // not applied.
                    return sb.append("设置失败，类型没找到").toString();
                }
                sb.append("设置成功:");
                sb.append("\n");
                sb.append("class: ");
                sb.append(className);
                sb.append("\n");
                sb.append("field: ");
                sb.append(fieldName);
                sb.append(" is ");
                sb.append(fieldValue);
                sb.append("\n");
            }
            // An empty array returns only the leading newline.
            return sb.toString();
        } catch (Exception e) {
            UnifyLog.log(TAG, e.toString());
        }
        return "";
    }
}
