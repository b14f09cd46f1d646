/*
 * Opens the comment dialog for a post from a template click and keeps the post's comment count in
 * the page data in step with updates. The constructor registers a local receiver for
 * PARAMS_COMMENT_UPDATE on the application context. When that broadcast arrives, the new count is
 * queued against content.commentNum and written into the page data of the last handled event
 * through reWriteField.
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
import com.taobao.android.bifrost.core.Globals;
import com.taobao.android.nav.Nav;

import java.util.List;

public class BrowserCommentHandler extends BaseEventHandler {

    /**
     * Operation JSON for reWriteField; the path reaches commentNum inside the content object.
     */
    final String commentOperation = "{\"editPosition\":\"content.commentNum\"}";

    public BrowserCommentHandler() {
        registerIntentFilter();
    }

    @Override
    public void onHandleEvent(View view, String schema, Object params, Object thisObject, Object contextObject) {
        final List<Object> mData = (List<Object>) params;
        if (mData == null || mData.size() == 0) {
            return;
        }
        // Expected params layout: index 0 is the click-tracking JSONObject and index 1 is the
        // postId.
        final String postId = (String) mData.get(1);// 0:位置1，postId
        if (!TextUtils.isEmpty(postId)) {
            Bundle extras = new Bundle();
            extras.putString("postId", postId);
            Nav.from(view.getContext()).withExtras(extras).toUri("ihome://m.taobao.com/ihome/commentDialog");
            mClickObject = (JSONObject) mData.get(0);
            // Tracked by hand because needAutoTrack returns false, and only when a postId is
            // present.
            trackEvent();
        }

    }


    @Override
    public boolean needAutoTrack() {
        return false;
    }

    private void registerIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PARAMS_COMMENT_UPDATE);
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
                    // A missing or non-numeric extra throws and is ignored, so nothing is
                    // rewritten; a parsed value is re-serialised, for example "007" is written as
                    // "7".
                    int num = Integer.parseInt(commentNum);
                    mReWriteMap.put(commentOperation, num + "");
                    reWriteField();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    };
}
