/*
 * Keeps one shared comment box for the whole process and sends what the user types, either as a
 * comment request or straight back to a caller callback. The show methods first require a
 * logged-in, identity-verified user; otherwise they ask the login adapter to verify and call show
 * again on success. Each show stores its parameter map in requestParam, resets the draft when the
 * parent or target id changes, and then opens the CommentReplyComponent dialog. When the user taps
 * send, onSend adds the text to that same map, calls sendComment and closes the dialog.
 * sendComment reports the outcome to the single registered callback.
 */
package com.taobao.android.community.comment;

import android.app.Activity;
import android.content.res.AssetManager;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.event.EventCenterCluster;
import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.bifrost.protocal.core.VerifyListener;
import com.taobao.android.community.comment.event.CommentEventDef;
import com.taobao.android.community.comment.request.CommentService;
import com.taobao.android.community.comment.style.CommentReplyStyle;
import com.taobao.android.community.common.CallBack;
import com.taobao.android.community.common.Globals;
import com.taobao.android.community.core.event.CommunityBizEvent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

@Keep
public class CommentBizComponent implements CommentReplyComponent.OnSendListener {

    /**
     * Same key as CONFIG_PARAM_TEXT, so the text onSend writes replaces any prefill text the
     * caller put in the map passed to show.
     */
    private static final String PARAM_TEXT = "text";
    private static final String CONFIG_PARAM_PARENT_ID = "parentId";
    private static final String CONFIG_PARAM_TARGET_ID = "targetId";
    private static final String CONFIG_PARAM_SHOULD_REQUEST = "shouldRequest";
    private static final String CONFIG_PARAM_PLACE_HOLDER = "placeholder";
    private static final String CONFIG_PARAM_TEXT = "text";

    private CommentReplyComponent commentReplyComponent;

    /**
     * Stays in force across show calls until a show map carries shouldRequest or setShouldRequest
     * is called again; when false, sendComment makes no request.
     */
    private boolean shouldRequest = true;
    /**
     * One slot for all callers: each setRequestCallback replaces the previous callback, and a null
     * slot means results are only posted as events.
     */
    private CallBack<JSONObject> requestCallbackRef;
    /**
     * Holds the very map passed to the last verified show, not a copy, so onSend writes the text
     * into the caller's map.
     */
    private HashMap requestParam = new HashMap();
    /**
     * Together with mTargetId, records the ids from the last show so a change of reply target can
     * clear the old draft.
     */
    private String mParentId = null;
    private String mTargetId = null;
    /**
     * Read only by loadLocalStyle during construction, so changing it after the first getInstance
     * does not reload the style.
     */
    private String styleConfigAssetPath = "community/style_comment_reply.json";

    private CommentBizComponent() {
        init();
    }

    /**
     * The nested holder class is initialized on the first getInstance call, which creates the
     * singleton lazily and exactly once under the JVM's class-initialization rules.
     */
    private static class InstanceHolder {
        private static final CommentBizComponent INSTANCE = new CommentBizComponent();
    }

    public static CommentBizComponent getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The send listener is set to this instance so send taps reach onSend. The style is loaded
     * after the component exists because loadLocalStyle hands the style to it.
     */
    private void init() {
        commentReplyComponent = new CommentReplyComponent();
        commentReplyComponent.setAutoDismiss(true);
        commentReplyComponent.setOnSendListener(this);
        loadLocalStyle();
    }

    /**
     * Joins the asset's lines without newlines, which JSON parsing tolerates. Any failure, such as
     * a missing asset or bad JSON, is only printed and leaves the style unset, so applyStyle later
     * does nothing.
     */
    private void loadLocalStyle() {
        BufferedReader bufferedReader = null;
        try {
            AssetManager assetManager = Globals.getApplication().getAssets();
            InputStream inputStream = assetManager.open(styleConfigAssetPath);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuffer buffer = new StringBuffer();
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }

                JSONObject dataJson = JSON.parseObject(buffer.toString());
                CommentReplyStyle style = JSON.toJavaObject(dataJson, CommentReplyStyle.class);
                commentReplyComponent.setCommentReplyStyle(style);

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Reuses the map from the previous show, including any text onSend added, and enables dismiss
     * on outside touch.
     */
    public void show(@NonNull final View parent) {
        show(parent, requestParam, true);
    }

    public void show(@NonNull final View parent, @NonNull final HashMap params, final boolean autoDismiss) {
        try {
            // Both checks must pass: a non-empty user id and verified identity. Otherwise the
            // verification branch below runs.
            if (!TextUtils.isEmpty(Protocal.getLoginAdapter().getUserId()) && Protocal.getLoginAdapter().isIdentityVerify()) {
                requestParam = params;
                if (requestParam.containsKey(CONFIG_PARAM_PARENT_ID) || requestParam.containsKey(CONFIG_PARAM_TARGET_ID)) {
                    String parentId = (String) params.get(CONFIG_PARAM_PARENT_ID);
                    String targetId = (String) params.get(CONFIG_PARAM_TARGET_ID);
                    // Example: the last show had parentId "A" and this one has "B", so the draft
                    // text and hint are cleared. With the same ids, or ids missing from the map,
                    // the draft is kept.
                    if ((parentId != null && !parentId.equals(mParentId)) || (targetId != null && !targetId.equals(mTargetId))) {
                        getCommentReplyComponent().reset();
                    }
                    // Both ids are overwritten even if only one key is present. A map with only
                    // targetId therefore sets mParentId to null.
                    mTargetId = targetId;
                    mParentId = parentId;
                }
                // Runs after the possible reset so that a non-empty prefill wins. An empty or
                // missing text keeps the existing draft.
                if (requestParam.containsKey(CONFIG_PARAM_TEXT) && !TextUtils.isEmpty((String) params.get(CONFIG_PARAM_TEXT))) {
                    getInstance().getCommentReplyComponent().setText((String) params.get(CONFIG_PARAM_TEXT));
                }

                // A missing placeholder clears the hint so the previous caller's hint does not
                // carry over.
                if (requestParam.containsKey(CONFIG_PARAM_PLACE_HOLDER)) {
                    getInstance().getCommentReplyComponent().setHint((String) params.get(CONFIG_PARAM_PLACE_HOLDER));
                } else {
                    getInstance().getCommentReplyComponent().setHint("");
                }

                if (requestParam.containsKey(CONFIG_PARAM_SHOULD_REQUEST)) {
                    // String.valueOf makes both Boolean.TRUE and the string "true" give true; any
                    // other value, including null, gives false.
                    boolean shouldRequest = Boolean.parseBoolean(String.valueOf(params.get(CONFIG_PARAM_SHOULD_REQUEST)));
                    getInstance().setShouldRequest(shouldRequest);
                }

                // The flag is read when the dialog is built, so it must be set before show creates
                // it.
                commentReplyComponent.setAutoDismiss(autoDismiss);
                commentReplyComponent.show(parent.getContext());

            } else {
                // After successful verification, show runs again with the same arguments and
                // checks login again. A failed verification opens no dialog.
                Protocal.getLoginAdapter().fouceVerify(new VerifyListener() {
                    @Override
                    public void success() {
                        CommentBizComponent.this.show(parent, params, autoDismiss);
                    }

                    @Override
                    public void faile(String s) {

                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The decor view is only used to supply the activity as the dialog's context.
     */
    public void show(@NonNull final Activity hostActivity, @NonNull final HashMap param, final boolean autoDismiss) {
        try {
            View decorView = hostActivity.getWindow().getDecorView();
            show(decorView, param, autoDismiss);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setRequestCallback(CallBack<JSONObject> callback) {
        requestCallbackRef = callback;
    }

    public void setShouldRequest(boolean shouldRequest) {
        this.shouldRequest = shouldRequest;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        if (commentReplyComponent != null) commentReplyComponent.setAutoDismiss(autoDismiss);
    }

    public void setStyleConfigAssetPath(String styleConfigAssetPath){
        this.styleConfigAssetPath = styleConfigAssetPath;
    }

    public boolean isShowing() {
        return commentReplyComponent != null && commentReplyComponent.isShowing();
    }

    public void dismiss() {
        if (commentReplyComponent != null) commentReplyComponent.dismiss();
    }

    public void reset() {
        if (commentReplyComponent != null) commentReplyComponent.reset();
    }

    public CommentReplyComponent getCommentReplyComponent() {
        return commentReplyComponent;
    }

    public void setOnDismissListener(CommentReplyComponent.OnDismissListener listener) {
        if (commentReplyComponent != null) commentReplyComponent.setOnDismissListener(listener);
    }


    /**
     * The dialog is dismissed right after the request starts, without waiting for the result.
     */
    @Override
    public void onSend(final String text) {
        try {
            requestParam.put(PARAM_TEXT, text);
            sendComment(requestParam);
            dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * The content reported back comes from the component's current text, not from the map. The map
     * is passed unchanged to CommentService as the request parameters.
     */
    public void sendComment(HashMap param) {
        try {
            final String text = commentReplyComponent.getText();

            // Without a request, the callback receives only {"content": text} synchronously, and
            // the draft is not reset.
            if (!shouldRequest) {
                JSONObject returnJson = new JSONObject();
                returnJson.put("content", text);
                if (requestCallbackRef != null) {
                    requestCallbackRef.onSuccess(returnJson);
                }
            } else {
                CommentService commentService = new CommentService.RequestBuilder()
                        .setParam(param)
                        .setCallback(new CallBack<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                // The send event is posted whether or not a callback is
                                // registered.
                                CommunityBizEvent event = new CommunityBizEvent(CommentEventDef.EVENT_ID_BIZ_COMMENT_SEND, result);
                                EventCenterCluster.getInstance(Globals.getApplication()).postEvent(event);
                                if (requestCallbackRef != null) {
                                    JSONObject returnJson = new JSONObject();
                                    returnJson.put("content", text);
                                    // commitResult is the string "true", not a boolean.
                                    returnJson.put("commitResult", String.valueOf(true));
                                    returnJson.put("resultDict", result);
                                    requestCallbackRef.onSuccess(returnJson);
                                    // The draft is cleared only when a callback is registered.
                                    // Without one, the sent text stays as the draft.
                                    reset();

                                }
                            }

                            @Override
                            public void onFail(JSONObject result) {
                                CommunityBizEvent event = new CommunityBizEvent(CommentEventDef.EVENT_ID_BIZ_COMMENT_SEND, result);
                                EventCenterCluster.getInstance(Globals.getApplication()).postEvent(event);
                                if (requestCallbackRef != null) {
                                    requestCallbackRef.onFail(result);
                                    reset();
                                }
                            }
                        })
                        .create();
                commentService.sendComment();
            }
        } catch (Throwable e) {
            // A failure while building or starting the request reaches the callback as an empty
            // JSON object.
            if (requestCallbackRef != null) {
                requestCallbackRef.onFail(new JSONObject());
            }
            e.printStackTrace();
        }
    }
}
