/*
 * Base activity for a liveness check started by AuthActivityProcessor. On creation it records the
 * screen size, takes the AuthContext stored under its own class name and starts a background
 * HandlerThread. When onStatus is called with a result code, it builds the result Bundle from
 * FaceContextHolder state and logs tracking events. onResult then posts a broadcast on the
 * background thread, using the action name passed in the launch intent, which the processor's
 * receiver listens for. A failure code also finishes the activity and calls the callback's
 * onFinish, while success leaves the activity open.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.broadcast.LocalBroadcastHelper;
import com.alibaba.security.biometrics.face.auth.service.AuthTracker;
import com.alibaba.security.biometrics.face.auth.FaceContextHolder;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 活体验证基础activity
 *
 */
public class AuthActivity extends Activity implements ProcessorCallback {
    /**
     * Taken from the processor's static map in onCreate; null if nothing was stored for this class
     * name, in which case onResult sends nothing.
     */
    protected AuthContext authContext;
    /**
     * Broadcast action the processor's receiver filters on, read from the K_PROCESSOR_NAME extra
     * of the launch intent; stays null if the intent has no extras.
     */
    protected String processorName;
    protected LocalBroadcastHelper localBroadcastHelper;
    /**
     * Background thread on which result broadcasts are sent; created in onCreate and quit from
     * onDestroy only after work already queued on it.
     */
    protected HandlerThread handlerThread;
    protected Handler handler;

    public AuthContext getAuthContext() {
        return authContext;
    }

    /**
     * Null when no AuthContext was handed over.
     */
    protected Bundle getAuthParams() {
        if (authContext != null) {
            return authContext.getAuthParams();
        } else {
            return null;
        }

    }

    @Override
    public void finish() {
        super.finish();
        try {
            // Zero resource ids turn off the exit animation; a failure is only printed, so
            // finishing still goes ahead.
            overridePendingTransition(0, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handlerThread != null && handler != null) {
            final HandlerThread thread = handlerThread;
            // Quit after any broadcasts already posted have been sent.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    thread.quit();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager m = (WindowManager) this.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        // 设置屏幕宽高
        FaceContextHolder.getInstance().setScreenWidth(d.getWidth());
        FaceContextHolder.getInstance().setScreenHeight(d.getHeight());
        // 设置音量模式
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // 获取Processor广播名称
        if (getIntent() != null && getIntent().getExtras() != null) {
            processorName = getIntent().getExtras()
                    .getString("K_PROCESSOR_NAME");
        }
        // 获取当前authContext
        authContext = AuthActivityProcessor
                .removeAuthContext(getClass().getName());
        // 初始化
        handlerThread = new HandlerThread("AuthActivity");
        handlerThread.start();
        // onResult and onDestroy both post to this handler, so broadcasts and the final quit run
        // in the order they were posted.
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Turns a result code into the callback Bundle: 0 is success and sets K_CALLBACK_TYPE 1; any
     * other code is a failure with type 2 and K_CALLBACK_ERRORCODE set to the code. For example,
     * resultType 159 gives type 2 and error code 159, then an extra 10030 event, then finish and
     * onFinish.
     */
    @Override
    public void onStatus(int resultType) {
        LogUtil.debug("AuthActivity", "[sendResponse] start ... --resultType: " + resultType);
        try {
            Bundle resultData = new Bundle();
            // Extras are merged first, so at this stage the callback fields written below take
            // precedence over them.
            if (FaceContextHolder.getInstance().getResultExtras() != null) {
                resultData.putAll(FaceContextHolder.getInstance().getResultExtras());
            }
            if (resultType == 0) {
                resultData.putInt("K_CALLBACK_TYPE", 1);
                Bundle bundle = new Bundle();
                bundle.putInt("succ", 1);
                bundle.putInt("reason", resultType);
                bundle.putInt("retry_tt", FaceContextHolder.getInstance().getRetryTimes());
                if (FaceContextHolder.getInstance().getLivenessResult() != null)
                    bundle.putString("r_json", FaceContextHolder.getInstance().getLivenessResult().toJson());
                // When these flags are absent from the params, time_show_nav is 0 and
                // time_adj_enable is 1.
                if (authContext != null && authContext.getAuthParams() != null) {
                    bundle.putInt("time_show_nav",
                            authContext.getAuthParams().getBoolean("STEP_NAV", false) ? 1 : 0);
                    bundle.putInt("time_adj_enable",
                            authContext.getAuthParams().getBoolean("KEY_STEP_ADJUST", true) ? 1 : 0);
                }
                AuthTracker.getInstance().trackEvent("10031", bundle);
            } else {
                resultData.putInt("K_CALLBACK_TYPE", 2);
                resultData.putInt("K_CALLBACK_ERRORCODE",
                        resultType);
                Bundle bundle = new Bundle();
                bundle.putInt("succ", 0);
                bundle.putInt("reason", resultType);
                bundle.putInt("retry_tt", FaceContextHolder.getInstance().getRetryTimes());
                if (FaceContextHolder.getInstance().getLivenessResult() != null)
                    bundle.putString("r_json", FaceContextHolder.getInstance().getLivenessResult().toJson());
                if (authContext != null && authContext.getAuthParams() != null) {
                    bundle.putInt("time_show_nav",
                            authContext.getAuthParams().getBoolean("STEP_NAV", false) ? 1 : 0);
                    bundle.putInt("time_adj_enable",
                            authContext.getAuthParams().getBoolean("KEY_STEP_ADJUST", true) ? 1 : 0);
                }
                AuthTracker.getInstance().trackEvent("10031", bundle);
            }

            // Stamps end time, result code and retry count onto the shared liveness result before
            // it is serialized into the Bundle; the action result, if present, gets the same end
            // time and code.
            if (FaceContextHolder.getInstance().getLivenessResult() != null) {
                long currentTime = System.currentTimeMillis();
                FaceContextHolder.getInstance().getLivenessResult().setEt(currentTime);
                FaceContextHolder.getInstance().getLivenessResult().setR(resultType);
                FaceContextHolder.getInstance().getLivenessResult().setRt(FaceContextHolder.getInstance().getRetryTimes());// 重试次数
                if (FaceContextHolder.getInstance().getActionResult() != null) {
                    FaceContextHolder.getInstance().getActionResult().setEt(currentTime);
                    FaceContextHolder.getInstance().getActionResult().setR(resultType);
                }
                resultData.putSerializable("K_RESULT_DATA",
                        FaceContextHolder.getInstance().getLivenessResult());
                resultData.putInt("K_RESULT_RETRYTIMES",
                        FaceContextHolder.getInstance().getRetryTimes());
            } else {
                LogUtil.e("sendResponse FaceContext.i().getLivenessResult() is null");
            }

            // Extras are merged a second time, so any key they share with the fields set above,
            // including K_CALLBACK_TYPE, now takes the extras' value.
            if (FaceContextHolder.getInstance().getResultExtras() != null) {
                resultData.putAll(FaceContextHolder.getInstance().getResultExtras());

            }
            FaceContextHolder.getInstance().getMonitor().record(10000);
            if (resultType == 159) {
                AuthTracker.getInstance().trackEvent("10030", null);
            }
            onResult(resultData);

        } catch (Throwable e) {
            AuthTracker.getInstance().trackException(e);
            LogUtil.e("sendResponse error" + e.getMessage());
        } finally {
            // Only failures close the activity here, and this runs even if building the result
            // threw; on success the activity stays open.
            if (resultType != 0) {
                finish();
                // onFinish gets an empty Bundle, after finish has already been requested.
                if (authContext != null && authContext.getAuthCallback() != null) {
                    authContext.getAuthCallback().onFinish(new Bundle());
                }
            }
        }
        LogUtil.debug("AuthActivity", "[sendResponse] ... end");

    }

    /**
     * Delivers the Bundle asynchronously on the background thread as an Intent whose action is
     * processorName; nothing is sent when authContext is null.
     */
    @Override
    public void onResult(final Bundle resultData) {

        if (authContext != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(processorName);
                        if (resultData != null) {
                            intent.putExtra("K_CALLBACK_RESULTDATA", resultData);
                        }
                        // 优先调用本地广播
                        if (localBroadcastHelper == null) {
                            // Created lazily from the application context on the first send and
                            // reused for later results.
                            localBroadcastHelper = LocalBroadcastHelper
                                    .getInstance(getApplicationContext());
                        }
                        boolean sendSuccess = localBroadcastHelper.sendBroadcast(intent);
                        // 如果本地广播调用失败，则通过调用全局广播进行回调
                        if (!sendSuccess) {
                            // The system-wide fallback goes through the AuthContext's own context,
                            // with the same action and extras.
                            authContext.getContext().sendBroadcast(intent);
                        }
                    } catch (Throwable e) {
                        // Errors are logged and tracked but not rethrown, so the handler thread
                        // keeps running for later posts.
                        LogUtil.error("AuthActivity", e);
                        AuthTracker.getInstance().trackException(e);
                    }

                }
            });
        }
    }

}
