/*
 * Hands face auth requests to a liveness activity, or reports an error through the auth callback.
 * canProcess accepts face-type contexts that are not detect-only and whose "K_ACTION_T" value is
 * 0; a missing key counts as 0. doProcess ends with the callback's onError, after tracking two
 * events, when liveness is unsupported or an optional device pre-check fails. Otherwise it applies
 * theme and back camera settings, registers a local broadcast receiver on filterAction and starts
 * one of two activity classes. process chains to the next processor when this one does not handle
 * the request, and dismiss unregisters the receiver.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.broadcast.LocalBroadcastHelper;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity2;
import com.alibaba.security.biometrics.face.auth.ThemeManager;
import com.alibaba.security.biometrics.face.auth.service.AuthTracker;
import com.alibaba.security.biometrics.face.auth.check.DevicePreCheck;
import com.alibaba.security.biometrics.face.auth.check.PreCheck;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.face.auth.util.LivenessSupport;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * ClassName: FaceLivenessProcessor
 *
 * Purpose: Base processor for face detection.
 *
 */

public class FaceLivenessProcessor extends AuthActivityProcessor {
    
    /**
     * The constructor does nothing but log a build string.
     */
    public FaceLivenessProcessor() {
        String ver =  "2.4.0.6 20200319";
        LogUtil.debug("FaceLivenessProcessor","[FaceLivenessProcessor] --version: " + ver);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean canProcess(AuthContext authContext) {
        LogUtil.debug("FaceLivenessProcessor", "[canProcess] run can process ...");
        // The detect-only test is the inverse of FaceDetectOnlyProcessor's, so the two processors
        // never both accept the same context.
        return authContext != null && authContext.getAuthParams() != null && authContext.getAuthType() == AuthContext.AuthType.BIO_FACE && !authContext
                .getAuthParams().getBoolean("K_FACEDETECT_ONLY") && authContext.getAuthParams().getInt(
                "K_ACTION_T", 0) == 0;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean doProcess(AuthContext authContext) {
        LogUtil.debug("FaceLivenessProcessor", "[doProcess] run do process ...");
        // Tracking happens before any branch, so unsupported and failed attempts are recorded as
        // well.
        AuthTracker.getInstance().track(authContext);
        // This branch returns true even though it fails, so process does not pass the request down
        // the chain; the outcome reaches the caller only through onError.
        if (!LivenessSupport.isSupported()) { // not supported, return
            Bundle aEventMap = new Bundle();
            // STEP_NAV defaults to false, which sends "0" as a string here; the second bundle
            // stores the same flag as the int 0 or 1.
            aEventMap.putString("nav", authContext.getAuthParams().getBoolean("STEP_NAV", false) ? "1" : "0");
            aEventMap.putString("code", "10000");
            aEventMap.putString("eventId", "10000");
            AuthTracker.getInstance().track("10000", aEventMap);
            
            Bundle aEventMap2 = new Bundle();
            aEventMap2.putInt("succ", 0);
            aEventMap2.putInt("reason", 170);
            aEventMap2.putString("code", "10031");
            aEventMap2.putString("eventId", "10031");
            aEventMap2.putInt("retry_tt", 0);
            // If either read throws, the error is logged and event 10031 is still tracked, just
            // without those two keys.
            try {
                aEventMap2.putInt("time_show_nav", authContext.getAuthParams().getBoolean("STEP_NAV", false)? 1:0);
                aEventMap2.putInt("time_adj_enable", authContext.getAuthParams().getBoolean("KEY_STEP_ADJUST", true)? 1:0);
            } catch (Throwable e) {
                LogUtil.error("FaceLivenessProcessor", e);
            }
            AuthTracker.getInstance().track("10031", aEventMap2);
    
            LogUtil.debug("FaceLivenessProcessor", "... run authCallback.onError ...");
            authContext.getAuthCallback().onError(getActivity(), 170, new Bundle());
            LogUtil.debug("FaceLivenessProcessor", "... run authCallback.onError ... end");
            return true;
        }
        
        if (authContext != null && authContext.getAuthParams() != null && authContext.getContext() != null) {
            String theme = authContext.getAuthParams().getString("theme", null);
            ThemeManager.getInstance().init(authContext.getContext());
            // The state is set and the calling thread sleeps for 150 ms only when the named theme
            // resolves to at least one entry. A null theme name is passed straight to getThemes.
            if (ThemeManager.getInstance().getThemes(theme).size() > 0) {
                ThemeManager.getInstance().setState(ThemeManager.TYPE_CHECK, 3);
                try {
                    Thread.sleep(150);
                } catch (Throwable e) {
                    LogUtil.error("FaceLivenessProcessor", e);
                }
            }
        }
        
        // When the key is absent, DisplayUtil is not called and keeps whatever back camera config
        // it already had.
        if (authContext != null && authContext.getAuthParams() != null && authContext.getAuthParams().containsKey("K_BACK_CAMERA_CFG")) {
            DisplayUtil.setBackCameraConfig(authContext.getAuthParams().getString("K_BACK_CAMERA_CFG"));
        }  else {
            LogUtil.debug("FaceLivenessProcessor", "... run but no KEY_BACK_CAMERA_CFG");
        }
        
        
        // The pre-check runs only when SHOW_CHECK_DIALOG is explicitly false. Its default of true
        // skips the check entirely here.
        if (!authContext.getAuthParams().getBoolean("SHOW_CHECK_DIALOG", true)) {
            PreCheck preCheck = new DevicePreCheck(authContext.getContext());
            
            // This follows the same two-event pattern as the unsupported path, but the reason
            // comes from preCheck. It returns true even when there is no callback, so the chain
            // still stops.
            if (!preCheck.check(authContext.getAuthParams())) {
                if(authContext != null && authContext.getAuthCallback() != null) {
    
                    Bundle aEventMap = new Bundle();
                    aEventMap.putString("nav", authContext.getAuthParams().getBoolean("STEP_NAV", false) ? "1" : "0");
                    aEventMap.putString("code", "10000");
                    aEventMap.putString("eventId", "10000");
                    AuthTracker.getInstance().track("10000", aEventMap);
    
                    Bundle aEventMap2 = new Bundle();
                    aEventMap2.putInt("succ", 0);
                    aEventMap2.putInt("reason", preCheck.getReason());
                    aEventMap2.putString("code", "10031");
                    aEventMap2.putString("eventId", "10031");
                    aEventMap2.putInt("retry_tt", 0);
                    try {
                        aEventMap2.putInt("time_show_nav", authContext.getAuthParams().getBoolean("STEP_NAV", false)? 1:0);
                        aEventMap2.putInt("time_adj_enable", authContext.getAuthParams().getBoolean("KEY_STEP_ADJUST", true)? 1:0);
                    } catch (Throwable e) {
                        LogUtil.error("FaceLivenessProcessor", e);
                    }
                    AuthTracker.getInstance().track("10031", aEventMap2);
    
                    LogUtil.debug("FaceLivenessProcessor", "... run authCallback.onError ...");
                    authContext.getAuthCallback().onError(getActivity(), preCheck.getReason(), new Bundle());
                    LogUtil.debug("FaceLivenessProcessor", "... run authCallback.onError ... end");
                }
                return true;
            }
        }
        
        // The receiver is created once and kept until dismiss. It is registered before the
        // activity starts, so broadcasts on filterAction can reach it from the start.
        if (receiver == null) {
            receiver = new AuthBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter(this.filterAction);
            LocalBroadcastHelper.getInstance(authContext.getContext().getApplicationContext()).registerReceiver(receiver, intentFilter);
        }
        
        authContext.setActualProcessor(this);
        Intent intent = new Intent();
        String className = FaceLivenessActivity.class.getName();
        // startNoAffinityAct, which defaults to false, chooses the second activity class.
        // putAuthContext below uses that same chosen name.
        if (authContext.getAuthParams().getBoolean("startNoAffinityAct", false)) {
            className = FaceLivenessActivity2.class.getName();
        }
        intent.setClassName(authContext.getContext(), className);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        // The activity gets filterAction, the same action the receiver listens on, along with the
        // full params bundle.
        intent.putExtra("K_PROCESSOR_NAME", this.filterAction);
        intent.putExtra("KEY_FACE_PARAMS", authContext.getAuthParams());
        putAuthContext(className, authContext);
        getActivity().startActivity(intent);
        return true;
    }
    
    @Override
    public boolean process(AuthContext authContext) {
        LogUtil.debug("FaceLivenessProcessor", "[process] start ...");
        // The state becomes PROCESSING only when canProcess passes. If canProcess fails, or
        // doProcess returns false, the request goes to the next processor and its result is
        // returned. With no next processor, false is returned.
        boolean processed = false;
        if (canProcess(authContext)) {
            prepare(authContext);
            authContext.setAuthState(AuthContext.AuthState.PROCESSING);
            processed = doProcess(authContext);
        }
        // 若未正常接管处理，则转给下一处理器处理
        if (!processed && getNextProcessor() != null) {
            LogUtil.debug("FaceLivenessProcessor", "... has next processor");
            processed = getNextProcessor().process(authContext);
            LogUtil.debug("FaceLivenessProcessor", "[process] ... end --processed: " + processed);
            return processed;
        }
        LogUtil.debug("FaceLivenessProcessor", "[process] ... end --processed: " + processed);
        return processed;
    }
    
    @Override
    public void dismiss() {
        // super.dismiss runs first. The receiver field is then cleared so that a later doProcess
        // registers a fresh one, and the broadcast helper is released.
        super.dismiss();
        LogUtil.debug("FaceLivenessProcessor", "[dismiss] start ...");
        if (receiver != null) {
            LocalBroadcastHelper.getInstance(authContext.getContext().getApplicationContext()).unregisterReceiver(receiver);
            receiver = null;
            LocalBroadcastHelper.release();
        }
        LogUtil.debug("FaceLivenessProcessor", "[dismiss] ... end");
    }
}
