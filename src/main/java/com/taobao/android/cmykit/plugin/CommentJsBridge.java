/*
 * Bridges a web page to the native comment dialog. The "openCommentDialog" action navigates to the
 * dialog with the page's postId. Later, a subscriber on the app-wide event center pushes the
 * reported comment count back to the page as a JS event. The subscriber is registered when the
 * plugin is constructed and unregistered by event id in onDestroy. The callback context it fires
 * on is whichever one the most recent execute call stored.
 */
package com.taobao.android.cmykit.plugin;

import android.os.Bundle;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.android.bifrost.event.Event;
import com.taobao.android.bifrost.event.EventCenterCluster;
import com.taobao.android.bifrost.event.EventResult;
import com.taobao.android.bifrost.event.EventSubscriber;
import com.taobao.android.bifrost.event.ThreadMode;
import com.taobao.android.cmykit.event.CommunityDyEventDef;
import com.taobao.android.nav.Nav;
import com.taobao.tao.Globals;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentJsBridge extends WVApiPlugin {


    private WVCallBackContext wvCallBackContext;


    public CommentJsBridge() {
        registCommentEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegistCommentEvent();
    }

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        // Stored before dispatch so the event handler can reach the page; every call, including
        // one with an unknown action, overwrites it.
        this.wvCallBackContext =callback;
        if ("openCommentDialog".equals(action)) {
            openCommentDialog(params, callback);
        }
        // Returns true for every action, so unknown actions are reported as handled even though
        // nothing is done for them.
        return true;
    }

    public void openCommentDialog(String params, WVCallBackContext callback){
        try {
            Bundle bundle = new Bundle();
            // optString gives an empty string when postId is absent, so the dialog still opens;
            // only malformed JSON skips navigation.
            String postId = new JSONObject(params).optString("postId");
            bundle.putString("postId",postId);
            Nav.from(Globals.getApplication()).withExtras(bundle).toUri("ihome://m.taobao.com/ihome/commentDialog");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    private void registCommentEvent(){
        EventCenterCluster.getInstance(com.taobao.android.community.common.Globals.getApplication()).register(CommunityDyEventDef.EVENT_ID_COMMENT_JS_CALLBACK, new EventSubscriber() {
            @Override
            public ThreadMode getThreadMode() {
                return ThreadMode.MainThread;
            }

            @Override
            public EventResult handleEvent(Event event) {
                if (event.getEventId() == CommunityDyEventDef.EVENT_ID_COMMENT_JS_CALLBACK) {
                    Object param = event.getParam();
                    if (param!=null) {
                        // The event param is expected to be the count as a String; for example,
                        // "12" reaches the page as {"commentCount":"12"}.
                        String commentCount = (String) param;
                        if (!TextUtils.isEmpty(commentCount)) {
                            try {
                                JSONObject results = new JSONObject();
                                results.put("commentCount", commentCount);
                                Log.d("CommentJsBridge",commentCount);
                                wvCallBackContext.fireEvent("WVCmyComment.Event.commentDialogCallBack", results.toString());
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                return null;
            }
        });
    }

    private void unRegistCommentEvent(){
        // Unregisters by event id alone, matching the id used at registration.
        EventCenterCluster.getInstance(com.taobao.android.community.common.Globals.getApplication()).unregister(CommunityDyEventDef.EVENT_ID_COMMENT_JS_CALLBACK);
    }
}
