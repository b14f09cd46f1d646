/*
 * Starts the verification activity named by activityClassName and passes its outcome to the
 * AuthContext's callback. doProcess registers a local broadcast receiver for this instance's own
 * action. It then stores the AuthContext in a static map keyed by the activity class name and
 * launches the activity with that action in the intent. The activity removes the context from the
 * map and later broadcasts result Bundles on that action. The receiver turns K_CALLBACK_TYPE into
 * success, error, message or video-record callbacks.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.BaseAuthProcessor;
import com.alibaba.security.biometrics.broadcast.LocalBroadcastHelper;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Activity验证过程类(使用Intent拉去Activity)
 *
 *
 */
public class AuthActivityProcessor extends BaseAuthProcessor {
    /**
     * Unique to this instance; it is also the action AuthActivity broadcasts on.
     */
    protected String filterAction;
    /**
     * Must be set before doProcess; it is both the launch target and the map key the activity uses
     * to look itself up.
     */
    protected String activityClassName;
    protected AuthBroadCastReceiver receiver;
    private static final AtomicInteger instanceCounter = new AtomicInteger();

    /**
     * Because of the shared counter, two processors built in the same millisecond still get
     * different actions, for example ending in .1 and .2.
     */
    public AuthActivityProcessor() {
        // Action is the class name plus creation time and a per-instance counter, so each
        // instance's receiver gets only its own activity's results.
        filterAction = getClass().getName() + "."
                + System.currentTimeMillis() + "." + instanceCounter.incrementAndGet();

    }

    /**
     * 按Activity类名保存AuthContext，供Activity获取
     */
    private static ConcurrentHashMap<String, AuthContext> authContextMap;

    /**
     * Creates the map on first use; a second put under the same class name replaces the earlier
     * context, so only the latest launch of an activity class receives one.
     */
    protected static void putAuthContext(String key, AuthContext ctx) {
        LogUtil.debug("AuthActivityProcessor", "[putAuthContext] start ... --key: " + key);
        if (authContextMap == null) {
            authContextMap = new ConcurrentHashMap<String, AuthContext>();
        }
        authContextMap.put(key, ctx);
        LogUtil.debug("AuthActivityProcessor", "[putAuthContext] ... end");
    }

    @Override
    protected boolean doProcess(AuthContext ctx) {
        LogUtil.debug("AuthActivityProcessor", "[doProcess] start ...");
        // Registered once per instance; later calls reuse the same receiver and filter.
        if (receiver == null) {
            receiver = new AuthBroadCastReceiver();
            IntentFilter filter = new IntentFilter(filterAction);
            LocalBroadcastHelper.getInstance(ctx.getContext().getApplicationContext())
                    .registerReceiver(receiver, filter);
        }

        ctx.setActualProcessor(this);
        Intent intent = new Intent();
        intent.setClassName(ctx.getContext(), activityClassName);
        // NEW_TASK lets the launch work from a non-Activity context such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("K_PROCESSOR_NAME", filterAction);
        // Stored before startActivity so the entry exists by the time the activity's onCreate
        // removes it.
        putAuthContext(activityClassName, ctx);
        getContext().startActivity(intent);
        LogUtil.debug("AuthActivityProcessor", "[doProcess] ... end");
        // Returns true as soon as the launch is requested; the outcome arrives later through the
        // receiver.
        return true;
    }

    /**
     * Returns null if the map was never created or the key is absent; the entry is removed, so
     * each stored context is handed out once.
     */
    public static AuthContext removeAuthContext(String key) {
        LogUtil.debug("AuthActivityProcessor", "[removeAuthContext] start ...");
        if (authContextMap != null) {
            AuthContext ctx = authContextMap.remove(key);
            LogUtil.debug("AuthActivityProcessor", "[removeAuthContext] ... end --ctx: "
                    + ctx);
            return ctx;
        } else {
            LogUtil.debug("AuthActivityProcessor", "[removeAuthContext] ... end");
            return null;
        }
    }

    /**
     * 接收Activity回调结果的广播
     *
     */

    public class AuthBroadCastReceiver extends BroadcastReceiver {
        /**
         * Dispatches on K_CALLBACK_TYPE, which counts as 1 (success) when missing. Type 2 passes
         * K_CALLBACK_ERRORCODE, or -1 if absent; type 3 passes K_CALLBACK_MESSAGE; type 4 is
         * ignored; type 5 reports the video file path and its success flag. Intents without the
         * result extra, or that arrive when no callback is set, are dropped.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (authContext != null && authContext.getAuthCallback() != null) {
                    if (intent.hasExtra("K_CALLBACK_RESULTDATA")) {
                        Bundle resultData = intent
                                .getBundleExtra("K_CALLBACK_RESULTDATA");
                        int type = resultData.getInt(
                                "K_CALLBACK_TYPE",
                                1);
                        if (type == 1) {
                            authContext.getAuthCallback().onSuccess(getContext(), resultData);
                        } else if (type == 2) {
                            int errorCode = -1;
                            if (resultData != null) {
                                errorCode = resultData.getInt("K_CALLBACK_ERRORCODE", -1);
                            }
                            authContext.getAuthCallback().onError(getContext(), errorCode, resultData);
                        } else if (type == 3) {
                            String message = null;
                            if (resultData != null) {
                                message = resultData.getString("K_CALLBACK_MESSAGE", null);
                            }
                            authContext.getAuthCallback()
                                    .onMessage(getContext(), message, resultData);
                        } else if (type == 4) {
                            // 不处理
                        } else if (type == 5) {
                            if (resultData != null) {
                                String filepath = resultData.getString("filepath");
                                boolean isSuccessful = resultData.getBoolean("isSuccessful");
                                authContext.getAuthCallback().onRecordVideo(getContext(), filepath, isSuccessful);
                            }
                        }

                    }
                }
            } catch (Throwable e) {
                // Exceptions from the callbacks are logged and swallowed, so they do not escape
                // the broadcast dispatch.
                LogUtil.error("AuthActivityProcessor", e);
            }
        }

        /**
         * Unregisters from the local broadcast helper when the receiver is garbage collected,
         * provided the processor still has a context.
         */
        @Override
        protected void finalize() throws Throwable {
            if (authContext != null && authContext.getContext() != null) {
                LocalBroadcastHelper
                        .getInstance(authContext.getContext().getApplicationContext())
                        .unregisterReceiver(this);
            }
            super.finalize();
        }

    }

}
