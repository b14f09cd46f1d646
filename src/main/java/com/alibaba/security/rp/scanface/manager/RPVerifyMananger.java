/*
 * Drives a server-backed verification flow over MTOP. startVerify picks a local model directory
 * and hands the work to a new thread running VerifyStartRunnable. The static helpers call the
 * "start" and "submit" endpoints and turn their JSON replies into a StartResponse or into callback
 * results. collectDeviceInfo passes the verify token to DeviceInfoFetcher, and the work continues
 * in a VerifyStartCallback. The package-visible auditFinished flag is cleared at the start of each
 * verification.
 */
package com.alibaba.security.rp.scanface.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.rp.scanface.AuditResultCallback;
import com.alibaba.security.rp.scanface.RpCallback;
import com.alibaba.security.rp.scanface.ScanConfig;
import com.alibaba.security.rp.scanface.beans.StartResponse;
import com.alibaba.security.rp.scanface.beans.StepItem;
import com.alibaba.security.rp.scanface.deviceinfo.DeviceInfoFetcher;
import com.alibaba.security.rp.scanface.util.ParamUtils;
import com.alibaba.security.rp.utils.MtopHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RPVerifyMananger {

    static boolean auditFinished = false;

    /**
     * Blocks on the start call and always returns a non-null StartResponse. A null reply gives
     * MTOP_UNKNOWN_ERROR. An API failure copies the server's retCode plus any result.extraInfo. A
     * success parses the steps and sets SUCCESS.
     */
    static StartResponse startVerifyRequest(Context context, Map<String, String> param) {
        MtopResponse mtopResponse = MtopHelper.callMtopSync(context, "mtop.verifycenter.rp.start", "1.0", true, param);
        StartResponse response = new StartResponse();
        if (mtopResponse == null) {
            response.retCode = "MTOP_UNKNOWN_ERROR";
            response.mStepItems = null;
            return response;
        } else {
            if (!mtopResponse.isApiSuccess()) {

                response.retCode = mtopResponse.getRetCode();
                response.mStepItems = null;
                JSONObject data = mtopResponse.getDataJsonObject();
                try {
                    if (data != null) {
                        JSONObject jsonResult = data.getJSONObject("result");
                        if (jsonResult != null) {
                            response.extraInfo = jsonResult.getString("extraInfo");
                        }
                    }
                } catch (JSONException e) {

                }

                // FAIL_BIZ_LOGIN_OUT returns here, but the fall-through path returns the same
                // object with the same code.
                if (mtopResponse.getRetCode().equals("FAIL_BIZ_LOGIN_OUT")) {
                    response.retCode = "FAIL_BIZ_LOGIN_OUT";
                    return response;
                }

            } else {
                JSONObject data = mtopResponse.getDataJsonObject();
                if (data != null) {
                    JSONObject jsonResult = null;
                    try {
                        jsonResult = data.getJSONObject("result");
                        // Returns with retCode left at whatever StartResponse starts with.
                        // Android's org.json getJSONObject throws on a missing key instead of
                        // returning null, so a missing "result" usually ends up in the catch
                        // below.
                        if (jsonResult == null) return response;
                        String sSteps = jsonResult.getString("steps");
                        try {
                            // "steps" holds a JSON array string that fastjson maps onto StepItem.
                            // A parse failure marks the reply as an unknown error, but extraInfo
                            // is still read afterwards.
                            response.mStepItems = JSON.parseArray(sSteps, StepItem.class);
                            response.retCode = "SUCCESS";
                        } catch (Exception e) {
                            response.retCode = "MTOP_UNKNOWN_ERROR";
                            response.mStepItems = null;
                        }
                        // "extraInfo" is optional; when absent the parsed step list is kept as is.
                        sSteps = jsonResult.optString("extraInfo", null);
                        if (sSteps != null) {
                            // extraInfo is itself a JSON string. localAccelerateOpen and
                            // livenessConfig are copied only when their keys exist, and the raw
                            // string is kept as extraInfo.
                            com.alibaba.fastjson.JSONObject jsonRet = JSON.parseObject(sSteps);
                            if (jsonRet != null && jsonRet.containsKey("localAccelerateOpen")) {
                                response.localAccelerateOpen = jsonRet.getBoolean("localAccelerateOpen");
                            }
                            if (jsonRet != null && jsonRet.containsKey("livenessConfig")) {
                                response.livenessConfig = jsonRet.getString("livenessConfig");
                            }
                            response.extraInfo = sSteps;
                        }
                    } catch (JSONException e) {
                        // Any org.json lookup failure, such as a missing "result" or "steps",
                        // turns the whole reply into an unknown error with no steps.
                        response.retCode = "MTOP_UNKNOWN_ERROR";
                        response.mStepItems = null;
                    }

                } else {
                    response.retCode = "MTOP_UNKNOWN_ERROR";
                    response.mStepItems = null;
                }

            }
            return response;
        }

    }

    /**
     * Returns at once; the network work runs on the new thread. A non-empty localToken is used
     * directly as the model path. Otherwise the files-dir "tbrpsdk/" folder is used if it exists,
     * else ScanConfig's default path.
     */
    public static void startVerify(Context context, String verifyToken, String localToken, AuditResultCallback callback) {
        auditFinished = false;
        String localModelPath = localToken;
        if (localToken == null || localToken.isEmpty()) {
            localModelPath = context.getFilesDir().getAbsolutePath() + File.separator + "tbrpsdk/";
            File localModel = new File(localModelPath);
            if (!localModel.exists()) {
                localModelPath = ScanConfig.DEFAULT_LOCAL_MODEL_PATH;
            }
        }
        Thread thread = new Thread(new VerifyStartRunnable(context, verifyToken, localModelPath, callback));
        thread.start();
    }

    /**
     * Yields the "name" field, or an empty string when the key is absent because optString
     * defaults to "". Null, empty or unparsable input gives null.
     */
    static String parseUserName(String jsonStr) {

        if (jsonStr != null && !jsonStr.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                return jsonObject.optString("name");
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Only the first BIOMETRIC_CHECK step decides, through the "showOtherButton" flag in its
     * jsonAssist JSON. No such step, a null list or invalid JSON all give false. Elements are cast
     * to StepItem, so the list must hold only StepItem objects.
     */
    static boolean shouldShowOtherButton(List localList) {

        boolean isShow = false;
        if (localList == null) {
            return isShow;
        }
        Iterator iterator = localList.iterator();
        while (iterator.hasNext()) {
            StepItem stepItem = (StepItem) iterator.next();
            if (stepItem.stepType != null && "BIOMETRIC_CHECK".equals(stepItem.stepType.name)) {
                try {
                    JSONObject jsonObj = new JSONObject(stepItem.jsonAssist);
                    isShow = jsonObj.optBoolean("showOtherButton", false);
                } catch (JSONException e) {
                    isShow = false;
                }
                break;
            }
        }
        return isShow;
    }

    /**
     * Sends {"verifyToken": payload} as JSON and passes the model path along so the callback can
     * continue the flow.
     */
    static void collectDeviceInfo(Context context, String payload, String modelPath, AuditResultCallback callback) {

        Map params = new HashMap();
        params.put("verifyToken", payload);
        DeviceInfoFetcher.getDeviceInfo(ParamUtils.toJsonString(params), new VerifyStartCallback(callback, payload, context, modelPath));
    }

    /**
     * A null or failed reply calls onError with null data. Otherwise onSuccess receives
     * {"retCode": n}, where n is the audit status code, or -2 when it cannot be read.
     */
    public static void submit(final AuthContext authContext, final Context context, final Map<String, String> params, final RpCallback rpCallback) {
        MtopResponse mtopResponse = MtopHelper.callMtopSync(context, "mtop.verifycenter.rp.submit", "1.0", false, params);
        if (mtopResponse == null || !mtopResponse.isApiSuccess()) {
            rpCallback.onError(authContext, null);
        } else {
            int retCode = parseAuditStatus(mtopResponse.getDataJsonObject());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("retCode", retCode);
            } catch (JSONException e) {

            }
            rpCallback.onSuccess(authContext, jsonObject);
        }

    }

    /**
     * Walks result.rpAuditResult.auditStatus.code. A missing level or a non-integer code makes
     * org.json throw, which is swallowed and leaves -2.
     */
    private static int parseAuditStatus(final JSONObject data) {
        int retCode = -2;

        if (data == null) {
            return retCode;
        }

        try {
            JSONObject jsonResult = data.getJSONObject("result");
            if (jsonResult == null) {
                return retCode;
            }

            JSONObject rpAuditResult = jsonResult.getJSONObject("rpAuditResult");
            if (rpAuditResult == null) {
                return retCode;
            }

            JSONObject auditStatus = rpAuditResult.getJSONObject("auditStatus");
            if (auditStatus == null) {
                return retCode;
            }
            retCode = auditStatus.getInt("code");
        } catch (JSONException ignored) {

        }

        return retCode;
    }
}
