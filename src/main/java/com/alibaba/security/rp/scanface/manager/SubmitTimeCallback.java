/*
 * Handles the result of submitting a finished verification. It times the submission from the start
 * time handed in by its creator, records that duration as a trace event, then ends or restarts the
 * liveness session in the auth context. It reports an audit status through the parent callback's
 * manager. The static RPVerifyMananger.auditFinished flag is shared with TokenVerifyCallback, so
 * only the first terminal outcome reaches onAuditStatus.
 */
package com.alibaba.security.rp.scanface.manager;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.rp.trace.VerifyConfig;
import com.alibaba.security.rp.scanface.RpCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * sdk结果上传回调
 */
class SubmitTimeCallback implements RpCallback {

    /**
     * Millisecond timestamp taken just before the submit call, subtracted from the current time on
     * success.
     */
    private final long startTime;

    /**
     * Gives access to the manager whose callback receives the audit status.
     */
    private final TokenVerifyCallback parentCallback;

    SubmitTimeCallback(TokenVerifyCallback parentCallback, long startTime) {
        this.parentCallback = parentCallback;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(AuthContext authContext, JSONObject jsonObject) {
        final long endTime = System.currentTimeMillis();
        HashMap<String, String> eventData = new HashMap<String, String>();
        // Elapsed submit time in milliseconds, e.g. start 1000 and end 1450 give "450".
        eventData.put("submit_time", String.valueOf(endTime - startTime));
        VerifyConfig.sdkTrace("upload", null, null, null, null, eventData);
        // optInt yields 0 when retCode is absent, which takes the restart branch below.
        int auditCode = jsonObject.optInt("retCode");
        if (authContext != null) {
            //远端审核状态
            if (auditCode == 1) {
                // A retCode of 1 closes the liveness session with result 1 and then falls through
                // to report the status.
                authContext.endLivenessDetect(1, null);
            } else if (auditCode != 1) {
                // Any other code restarts detection with error key 0 and returns without
                // reporting, so the user stays in the liveness flow.
                Bundle extInfo = new Bundle();
                extInfo.putInt("FACE_ERROR_KEY", 0);
                authContext.restartLivenessDetect(extInfo);
                return;
            } else {
                authContext.endLivenessDetect(0, null);
            }
        }
        // The flag is set before the call, so later outcomes in the same verification are not
        // reported again.
        if (!RPVerifyMananger.auditFinished) {
            RPVerifyMananger.auditFinished = true;
            this.parentCallback.manager.callback.onAuditStatus(auditCode);
        }
    }

    @Override
    public void onNetworkError(AuthContext authContext, JSONObject jsonObject) {
        // A network failure restarts detection with error key 1; without a context there is no
        // session to restart, so -2 is reported instead.
        if (authContext != null) {
            Bundle extInfo = new Bundle();
            extInfo.putInt("FACE_ERROR_KEY", 1);
            authContext.restartLivenessDetect(extInfo);
        } else {
            if (!RPVerifyMananger.auditFinished) {
                RPVerifyMananger.auditFinished = true;
                this.parentCallback.manager.callback.onAuditStatus(-2);
            }

        }
    }

    @Override
    public void onError(AuthContext authContext, JSONObject jsonObject) {
        // Same handling as the network case, but the restart uses error key 0.
        if (authContext != null) {
            Bundle extInfo = new Bundle();
            extInfo.putInt("FACE_ERROR_KEY", 0);
            authContext.restartLivenessDetect(extInfo);
        } else {
            if (!RPVerifyMananger.auditFinished) {
                RPVerifyMananger.auditFinished = true;
                this.parentCallback.manager.callback.onAuditStatus(-2);
            }

        }
    }

    @Override
    public void onUserCancel(AuthContext authContext, JSONObject jsonObject) {
        // Cancelling ends the session with result 0 and reports -1.
        if (authContext != null) {
            authContext.endLivenessDetect(0, null);
        }
        if (!RPVerifyMananger.auditFinished) {
            RPVerifyMananger.auditFinished = true;
            this.parentCallback.manager.callback.onAuditStatus(-1);
        }
    }
}
