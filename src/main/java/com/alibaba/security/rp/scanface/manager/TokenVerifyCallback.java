/*
 * Receives the outcome of the first verification step and decides whether to submit. Error codes 5
 * and 157 in the response end the flow with audit status -2 or 3. Otherwise it sends the manager's
 * verifyToken through RPVerifyMananger.submit, with a SubmitTimeCallback that carries the current
 * time. Failures restart liveness detection when an auth context exists and otherwise report -2,
 * guarded by the same static auditFinished flag as the submit callback.
 */
package com.alibaba.security.rp.scanface.manager;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.rp.RPSDK;
import com.alibaba.security.rp.scanface.RpCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 认证回调，成功后提交 verifyToken
 */
class TokenVerifyCallback implements RpCallback {

    /**
     * Read by SubmitTimeCallback to reach the outer callback.
     */
    final VerifyStartCallback manager;

    TokenVerifyCallback(VerifyStartCallback manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(AuthContext authContext, JSONObject response) {
        // A null response skips both error checks and goes straight to submission.
        if (response != null) {
            // optInt returns 0 when errorCode is missing, so such a response also proceeds to
            // submit.
            if (response.optInt("errorCode") == 5) {
                if (authContext != null) {
                    authContext.endLivenessDetect(0, null);
                }
                if (!RPVerifyMananger.auditFinished) {
                    RPVerifyMananger.auditFinished = true;
                    manager.callback.onAuditStatus(-2);
                }
                return;
            }
            // Code 157 reports status 3 without ending or restarting the liveness session.
            if (response.optInt("errorCode") == 157) {
                if (!RPVerifyMananger.auditFinished) {
                    RPVerifyMananger.auditFinished = true;
                    manager.callback.onAuditStatus(3);
                }
                return;
            }
        }
        Map<String, String> submitMap = new HashMap<String, String>();
        submitMap.put("verifyToken", manager.verifyToken);
        // Captured before submit so SubmitTimeCallback can measure the round trip.
        long startTime = System.currentTimeMillis();
        RPVerifyMananger.submit(authContext, RPSDK.getContext(), submitMap, new SubmitTimeCallback(this, startTime));
    }

    @Override
    public void onNetworkError(AuthContext authContext, JSONObject jsonObject) {
        // Network errors restart detection with error key 1, other errors with 0.
        if (authContext != null) {
            Bundle extInfo = new Bundle();
            extInfo.putInt("FACE_ERROR_KEY", 1);
            authContext.restartLivenessDetect(extInfo);
        } else {
            if (!RPVerifyMananger.auditFinished) {
                RPVerifyMananger.auditFinished = true;
                manager.callback.onAuditStatus(-2);
            }
        }
    }

    @Override
    public void onError(AuthContext authContext, JSONObject jsonObject) {
        if (authContext != null) {
            Bundle extInfo = new Bundle();
            extInfo.putInt("FACE_ERROR_KEY", 0);
            authContext.restartLivenessDetect(extInfo);
        } else {
            if (!RPVerifyMananger.auditFinished) {
                RPVerifyMananger.auditFinished = true;
                manager.callback.onAuditStatus(-2);
            }
        }
    }

    @Override
    public void onUserCancel(AuthContext authContext, JSONObject jsonObject) {
        // Unlike the submit callback, cancel here leaves the liveness session as it is and only
        // reports -1.
        if (!RPVerifyMananger.auditFinished) {
            RPVerifyMananger.auditFinished = true;
            manager.callback.onAuditStatus(-1);
        }
    }
}
