/*
 * Sends one liveness payload to the verification backend and reports the outcome through the
 * owning flow's callback. The payload is wrapped in a single element named Biometric. That element
 * goes into a JSON array string under "elements", next to the flow's verify token. The request is
 * sent with MtopHelper to an API chosen from mode and sessionless. An API-level failure reports
 * the response code and message; otherwise LivenessFlow.isUploadSuccess maps the response data to
 * errorCode 0 or 2, and the elapsed time is traced.
 */
package com.alibaba.security.rp.scanface.deviceinfo;

import android.util.Log;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.rp.trace.VerifyConfig;
import com.alibaba.security.rp.utils.MtopHelper;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApiUploadRunnable implements Runnable {

    final LivenessFlow flow;

    final JSONObject payload;

    /**
     * 0 selects the upload API, or its sessionless variant, depending on sessionless; any other
     * value selects the cloud upload API.
     */
    final int mode;

    /**
     * Only read when mode is 0.
     */
    final boolean sessionless;

    final AuthContext context;

    ApiUploadRunnable(LivenessFlow livenessFlow, JSONObject json, int i, boolean flag, AuthContext authContext) {

        this.flow = livenessFlow;
        this.payload = json;
        this.mode = i;
        this.sessionless = flag;
        this.context = authContext;
    }

    public void run() {

        Log.d("RPSDKLOG", "bio doUpload");
        long startTs = System.currentTimeMillis();
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("name", "Biometric");
            localJSONObject.put("valueMeta", "JsonType");
            String api;
            localJSONObject.put("value", payload);
            Map localMap = new HashMap();
            localMap.put("verifyToken", flow.globalParams.verifyToken);
            JSONArray localJSONArray = new JSONArray();
            localJSONArray.put(localJSONObject);
            localMap.put("elements", localJSONArray.toString());
            if (this.mode == 0) {

                if (this.sessionless) {
                    api = "mtop.verifycenter.rp.upload.sessionless";
                }
                else {
                    api = "mtop.verifycenter.rp.upload";
                }
            }
            else {
                api = "mtop.verifycenter.rp.cloud.upload";
            }
            MtopResponse mtopResponse = MtopHelper.callMtopSync(this.flow.context, api, "1.0", false, localMap);
            // A fresh object holds the callback result, so the request element built above is not
            // handed to the caller.
            localJSONObject = new JSONObject();
            if (!mtopResponse.isApiSuccess()) {
                localJSONObject.put("errorCode", mtopResponse.getResponseCode());
                localJSONObject.put("errorMsg", mtopResponse.getRetMsg());
                flow.callback.onError(context, localJSONObject);
                return;
            }
            if (LivenessFlow.isUploadSuccess(mtopResponse.getDataJsonObject())) {
                localJSONObject.put("errorCode", 0);
                flow.callback.onSuccess(context, localJSONObject);
            }
            else {
                localJSONObject.put("errorCode", 2);
                flow.callback.onError(context, localJSONObject);
            }
            // Timing is traced only when the API call itself succeeded, because the early return
            // above leaves before this point.
            long endTs = System.currentTimeMillis();
            Map extraMap = new HashMap();
            // Elapsed milliseconds as a string: a start of 1000 and an end of 1450 gives "450".
            extraMap.put("api_upload", String.valueOf(endTs - startTs));
            VerifyConfig.sdkTrace("api_upload", null, null, null, null, extraMap);
        } catch (JSONException e) {
        }
    }
}
