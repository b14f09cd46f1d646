/*
 * Opens the comment dialog for a post and keeps the post's commentNum in the page data up to date.
 * The post id comes from params[0]. Tracking uses the clickParam object of thisObject with the
 * event name forced to "CommentList". The constructor registers a local receiver on the
 * application context for PARAMS_COMMENT_UPDATE. When it fires, the count is queued against the
 * top-level commentNum field and applied to the last event's page data through reWriteField.
 */
package com.taobao.android.cmykit.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.android.bifrost.core.Globals;
import com.taobao.android.nav.Nav;

import java.util.List;

public class CmyBrowserCommentHandler extends BaseEventHandler {

    public CmyBrowserCommentHandler() {
        registerIntentFilter();
    }

    @Override
    public void onHandleEvent(View view, String schema, Object params, Object thisObject, Object contextObject) {
        // Returns quietly on non-list or empty params.
        if (!(params instanceof List) || ((List<?>)params).isEmpty())
            return;

        // A non-String first element throws ClassCastException, which the base handleEvent catches
        // and reports.
        final String postId = (String) ((List<?>)params).get(0);
        if (!TextUtils.isEmpty(postId)) {
            try {
                Bundle extras = new Bundle();
                extras.putString("postId", postId);
                Nav.from(view.getContext()).withExtras(extras).toUri("ihome://m.taobao.com/ihome/commentDialog");
                mClickObject = new JSONObject();
                // Copies the template's clickParam into a new object and sets arg1, which
                // trackEvent uses as the event name. Any failure in navigation or building this
                // object is printed, and tracking is skipped.
                mClickObject.putAll(((JSONObject) thisObject).getJSONObject("clickParam"));
                mClickObject.put("arg1", "CommentList");
                trackEvent();
            } catch (Throwable throwable) {
                ThrowableExtension.printStackTrace(throwable);
            }
        }

    }


    @Override
    public boolean needAutoTrack() {
        return false;
    }

    private void registerIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PARAMS_COMMENT_UPDATE);
        // Registered for the handler's lifetime on the application context, so updates can arrive
        // after the click that opened the dialog.
        LocalBroadcastManager.getInstance(Globals.getApplication()).registerReceiver(homePageActionReceiver, filter);
    }

    /**
     * 接收刷新数据的广播
     */
    BroadcastReceiver homePageActionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (PARAMS_COMMENT_UPDATE.equals(action)) {
                try {
                    String commentNum = intent.getStringExtra("commentNum");
                    // A missing or non-numeric count throws here and is printed, so no rewrite
                    // happens.
                    int num = Integer.parseInt(commentNum);
                    // The path targets commentNum at the top level of the page data.
                    mReWriteMap.put("{\"editPosition\":\"commentNum\"}", num + "");
                    reWriteField();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    };
}
