/*
 * Bridges a WindVane web page to the native comment panel and comment request. execute routes each
 * action name to a handler, and sendComments returns from inside its own branch. showCommitView
 * shows the panel on the web view's root view and then hands CommentBizComponent a request
 * callback and a dismiss listener. Those relay results back to the page as TBCommunityCommit
 * events. sendComment skips the panel and builds its own CommentService for one request.
 */
package com.taobao.android.community.comment.jsbridge;

import android.support.annotation.Keep;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.community.comment.CommentBizComponent;
import com.taobao.android.community.comment.CommentReplyComponent;
import com.taobao.android.community.comment.request.CommentService;
import com.taobao.android.community.common.CallBack;

import java.util.HashMap;

@Keep
public class CommentBizPlugin extends WVApiPlugin {
    public static final String PLUGIN_NAME = "TBCommunityCommitJSBridge";

    /**
     * Returns true for the show, hide, reset and sendComments actions, and false for an
     * unknown action.
     */
    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        // Each of the four known actions counts as handled even though only showCommitView and
        // sendComments use the callback.
        if ("showCommitView".equals(action)) {
            showCommitView(params, callback);
        } else if("hideCommitView".equals(action)){
            dismissCommentPanel();
        } else if ("resetCommitView".equals(action)) {
            resetCommentPanel();
        } else if ("sendComments".equals(action)) {
            sendComment(params, callback);
            return true;
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The params string is parsed as a JSON object into a raw HashMap. Listeners are set on the
     * shared component after show is called, so each show replaces those from an earlier call.
     */
    private void showCommitView(String paramsStr, final WVCallBackContext callback) {
        HashMap params = JSONObject.parseObject(paramsStr, HashMap.class);
        CommentBizComponent.getInstance().show(mWebView.getView().getRootView(), params, true);
        CallBack<JSONObject> callBack = new CallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject _result) {
                if (callback != null) {
                    try {
                        // Success and failure fire the same event name with the result JSON as
                        // given, so the page must tell them apart by the payload.
                        callback.fireEvent("TBCommunityCommit.Event.Commit", _result.toJSONString());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(JSONObject result) {
                if (callback != null) {
                    try {
                        callback.fireEvent("TBCommunityCommit.Event.Commit", result.toJSONString());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        CommentBizComponent.getInstance().setRequestCallback(callBack);
        CommentReplyComponent.OnDismissListener dismissListener = new CommentReplyComponent.OnDismissListener() {
            @Override
            public void onDismiss(String text) {
                if (callback != null) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("text", text);
                        // A dismiss with text "hi" fires HideText with the payload {"text":"hi"}.
                        callback.fireEvent("TBCommunityCommit.Event.HideText", obj.toJSONString());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        CommentBizComponent.getInstance().setOnDismissListener(dismissListener);
    }

    private void dismissCommentPanel() {
        CommentBizComponent.getInstance().dismiss();
    }

    private void resetCommentPanel() {
        CommentBizComponent.getInstance().reset();
    }

    /**
     * A fresh CommentService is built for each call, so its callback stays tied to this call's
     * WebView callback and not to a shared instance.
     */
    private void sendComment(String paramMapStr, final WVCallBackContext callback) {
        HashMap params = JSONObject.parseObject(paramMapStr, HashMap.class);
        CommentService commentService = new CommentService.RequestBuilder()
                .setParam(params)
                .setCallback(new CallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (callback != null) {
                            try {
                                JSONObject returnJson = new JSONObject();
                                // commitResult is the string "true", not a JSON boolean, and the
                                // service result is nested under resultDict.
                                returnJson.put("commitResult", String.valueOf(true));
                                returnJson.put("resultDict", result);
                                callback.fireEvent("TBCommunityCommit.Event.Commit", returnJson.toJSONString());
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(JSONObject result) {
                        try {
                            // The failure payload is sent as is, with no commitResult wrapper.
                            callback.fireEvent("TBCommunityCommit.Event.Commit", result.toJSONString());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                })
                .create();

        commentService.sendComment();
    }
}
