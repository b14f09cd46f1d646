/*
 * Continues a verification once device info has been collected. onSuccess sends the verify token
 * and the collected clientInfo to the start API. A retCode of SUCCESS or
 * FAIL_BIZ_VERIFY_FAIL_OVER_LIMIT builds GlobalParams from the start response and its extraInfo.
 * The step items then go to LivenessLauncher with a TokenVerifyCallback around this instance. Any
 * other result reports audit status -2. User cancel reports -1, and network or other errors report
 * -2. Each report here first checks and then sets RPVerifyMananger.auditFinished, so it is skipped
 * once a status has already been reported in the run.
 */
package com.alibaba.security.rp.scanface.manager;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.rp.scanface.AuditResultCallback;
import com.alibaba.security.rp.scanface.RpCallback;
import com.alibaba.security.rp.scanface.beans.GlobalParams;
import com.alibaba.security.rp.scanface.beans.StartResponse;
import com.alibaba.security.rp.scanface.deviceinfo.LivenessLauncher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyStartCallback implements RpCallback {

    final AuditResultCallback callback;

    final String verifyToken;

    final Context context;

    final String localModelPath;

    VerifyStartCallback(AuditResultCallback callback, String verifyToken, Context context, String localModelPath) {

        this.callback = callback;
        this.verifyToken = verifyToken;
        this.context = context;
        this.localModelPath = localModelPath;
    }

    @Override
    public void onSuccess(AuthContext authContext, final JSONObject content) {

        Map params = new HashMap();
        params.put("verifyToken", verifyToken);
        params.put("clientInfo", content.optString("clientInfo"));
        final StartResponse startResponse = RPVerifyMananger.startVerifyRequest(context, params);
        // FAIL_BIZ_VERIFY_FAIL_OVER_LIMIT is not treated as a failure; it is passed on as
        // globalParams.statusCode for the launcher to act on.
        if (startResponse == null || (!"SUCCESS".equals(startResponse.retCode) && !"FAIL_BIZ_VERIFY_FAIL_OVER_LIMIT".equals(startResponse.retCode))) {
            // Login-out and every other failure code end with the same -2 status.
            if (startResponse != null && "FAIL_BIZ_LOGIN_OUT".equals(startResponse.retCode)) {
                if (!RPVerifyMananger.auditFinished) {
                    RPVerifyMananger.auditFinished = true;
                    callback.onAuditStatus(-2);
                }
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("retCode", "MTOP_UNKNOWN_ERROR");
                } catch (JSONException ignored) {

                }
                if (!RPVerifyMananger.auditFinished) {
                    RPVerifyMananger.auditFinished = true;
                    callback.onAuditStatus(-2);
                }
            }
        } else {
            //GlobalParams
            final GlobalParams globalParams = new GlobalParams();
            globalParams.verifyToken = verifyToken;
            globalParams.localModelPath = localModelPath;
            globalParams.localAccelerateOpen = startResponse.localAccelerateOpen;
            globalParams.livenessConfig = startResponse.livenessConfig;
            // SUCCESS or FAIL_BIZ_VERIFY_FAIL_OVER_LIMIT, the only two codes that reach this
            // branch.
            globalParams.statusCode = startResponse.retCode;
            globalParams.needDisplayWaitingView = true;

            // extraInfo is the same string startVerifyRequest read livenessConfig from, so reading
            // it again here gives the same value; skinColor and the user name from identityInfo
            // come only from here.
            if (startResponse.extraInfo != null) {
                com.alibaba.fastjson.JSONObject extraInfo = JSON.parseObject(startResponse
                        .extraInfo);
                if (extraInfo != null) {
                    globalParams.skinColor = extraInfo.getString("skinColor");
                    globalParams.livenessConfig = extraInfo.getString("livenessConfig");
                    globalParams.userName = RPVerifyMananger.parseUserName(extraInfo.getString("identityInfo"));
                }

            }

            RPVerifyMananger.shouldShowOtherButton(startResponse
                    .mStepItems);

            // When the code is FAIL_BIZ_VERIFY_FAIL_OVER_LIMIT the step items are null, because
            // that code can only come from the API-failure path of startVerifyRequest, which
            // clears them.
            LivenessLauncher.run(context, globalParams, startResponse.mStepItems, new TokenVerifyCallback(this));

        }
        // Runs after either branch, so every start response is logged.
        Log.d("RPSDKLOG", JSON.toJSONString(startResponse));
    }

    @Override
    public void onUserCancel(AuthContext authContext, JSONObject content) {
        // -1 marks a user cancel, kept apart from the -2 used on every failure path.
        if (!RPVerifyMananger.auditFinished) {
            RPVerifyMananger.auditFinished = true;
            callback.onAuditStatus(-1);
        }
    }

    @Override
    public void onNetworkError(AuthContext authContext, JSONObject errorInfo) {

        if (!RPVerifyMananger.auditFinished) {
            RPVerifyMananger.auditFinished = true;
            callback.onAuditStatus(-2);
        }
    }

    @Override
    public void onError(AuthContext authContext, JSONObject errorInfo) {

        if (!RPVerifyMananger.auditFinished) {
            RPVerifyMananger.auditFinished = true;
            callback.onAuditStatus(-2);
        }
    }
}
