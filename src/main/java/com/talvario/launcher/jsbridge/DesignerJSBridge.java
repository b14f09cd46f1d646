/*
 * Answers JavaScript calls from a WindVane page by action name, replying through each call's
 * WVCallBackContext. Close and auth-succeed reply at once, while follow and collect reply when
 * UserOpManager reports success. Alipay auth is asynchronous: the handler registers a local
 * receiver, queues the context in mCallbackList and opens the auth flow. The receiver later
 * answers every queued context, clears the list and unregisters itself.
 */
package com.talvario.launcher.jsbridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.android.alipayauth.AlipayAuthManager;
import com.talvario.android.alipayauth.bean.AliPayAuthResult;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.log.DesignerLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class DesignerJSBridge extends WVApiPlugin {
    public static final String TAG = "DesignerJSBridge";

    public static final String ACTION_CLOSE = "nativeClose";
    public static final String ACTION_AUTH_SUCCEED = "onAuthSucceed";
    public static final String ACTION_FOLLOW = "changeFollow";
    public static final String ACTION_COLLECT = "changeCollect";
    public static final String ACTION_ALIPAYAUTH = "alipayAuth";

    /**
     * Shared between handleAlipayAuth, which adds to it, and the receiver, which iterates over it
     * and clears it; the copy-on-write list lets that iteration run over a snapshot while new
     * contexts are added.
     */
    private List<WVCallBackContext> mCallbackList = new CopyOnWriteArrayList<>();

    @Override
    protected boolean execute(String action,
                              String params,
                              WVCallBackContext context) {
        // Known actions return true; any other name returns false, so the call counts as not
        // handled by this plugin.
        switch (action) {
            case ACTION_CLOSE:
                handleClose(params, context);
                return true;
            case ACTION_AUTH_SUCCEED:
                handleAuthSucceed(params, context);
                return true;
            case ACTION_FOLLOW:
                handleFollow(params, context);
                return true;
            case ACTION_COLLECT:
                handleCollection(params, context);
                return true;
            case ACTION_ALIPAYAUTH:
                handleAlipayAuth(params, context);
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * 支付宝auth
     */
    private void handleAlipayAuth(String params, WVCallBackContext context) {
        // The receiver is registered and the context queued before the auth flow opens, so a
        // result broadcast sent as soon as the flow starts finds both a listener and a context to
        // answer.
        registerAlipayReceiver();
        mCallbackList.add(context);
        AlipayAuthManager.openAlipayAuth();
    }

    /**
     * 认证成功，发送认证成功广播
     */
    private void handleAuthSucceed(String params, WVCallBackContext context) {
        DesignerLog.info(TAG, "handle auth succeed");
        // LocalBroadcastManager.sendBroadcast delivers asynchronously, so the page gets its empty
        // success result without waiting for listeners of this action.
        LocalBroadcastManager.getInstance(AppGlobals.getApplication())
                .sendBroadcast(new Intent("action_auth_succeed"));
        context.success(new WVResult());
    }

    /**
     * 关闭页面
     */
    private void handleClose(String params, WVCallBackContext context) {
        DesignerLog.info(TAG, "handle native close");
        // With no current activity nothing is finished, yet the page still receives success.
        if (ActivityHelper.getCurrentActivity() != null) {
            ActivityHelper.getCurrentActivity().finish();
        }
        context.success(new WVResult());
    }

    /**
     * 收藏
     */
    private void handleCollection(String data, WVCallBackContext context) {
        // The params string goes to UserOpManager unparsed, and only onSuccess replies; this
        // callback defines no other path back to the page.
        UserOpManager.getInstance().updateCollectState(data, new UserOpManager.UserOpCallback() {
            @Override
            public void onSuccess() {
                WVResult result = new WVResult();
                context.success(result);
            }
        });
    }

    /**
     * 关注
     */
    private void handleFollow(String data, WVCallBackContext context) {
        // Same flow as handleCollection, using the follow update instead.
        UserOpManager.getInstance().updateFollowState(data, new UserOpManager.UserOpCallback() {
            @Override
            public void onSuccess() {
                WVResult result = new WVResult();
                context.success(result);
            }
        });
    }

    private BroadcastReceiver mAlipayBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // 通过接收广播，把支付宝授权结果回调给所有等待的调用方
            if ("action_alipay_auth_result".equalsIgnoreCase(intent.getAction())) {
                try {
                    // If the extra is missing or of another type, the cast or the first field read
                    // inside the loop throws and lands in the catch below.
                    AliPayAuthResult authResult
                            = (AliPayAuthResult) intent.getSerializableExtra("result");

                    // Each context gets its own WVResult with message, resultCode and
                    // bizResultCode, and authResult.success picks success or error, so every
                    // waiting page sees the same outcome.
                    for (WVCallBackContext callback : mCallbackList) {
                        WVResult result = new WVResult();
                        JSONObject object = new JSONObject();
                        object.put("message", authResult.message);
                        object.put("resultCode", authResult.resultCode);
                        object.put("bizResultCode", authResult.bizResultCode);
                        result.f(object);
                        if (authResult.success) {
                            callback.success(result);
                        } else {
                            callback.error(result);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // These run after the try block, so even when a result fails to build, the queue
                // is emptied and the receiver detached; the next auth call registers it again.
                mCallbackList.clear();
                unregisterAlipayReceiver();
            }
        }
    };

    private void registerAlipayReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_alipay_auth_result");
        LocalBroadcastManager.getInstance(AppGlobals.getApplication()).registerReceiver(mAlipayBroadcastReceiver, intentFilter);
    }

    private void unregisterAlipayReceiver() {
        LocalBroadcastManager.getInstance(AppGlobals.getApplication()).unregisterReceiver(mAlipayBroadcastReceiver);
    }
}
