/*
 * Stores the page's verifyToken in VerifyConfig, then answers with SDK names and versions from the
 * SdkInfo singleton. When both rp name and version are present, those values, the liveness pair
 * and an sdkNoUI flag go to callbackContext.m; otherwise an errorMsg of NO_INFO goes to
 * callbackContext.d.
 */
package com.alibaba.security.rp.jsbridge;

import android.taobao.windvane.jsbridge.WVResult;
import android.util.Log;

import com.alibaba.security.rp.activity.RPH5Activity;
import com.alibaba.security.rp.config.VerifyConfig;
import com.alibaba.security.rp.utils.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInfoApi extends BaseJsApi {
    @Override
    protected boolean handleParams(String params) {
        String verifyToken = "";
        try {
            JSONObject jsonObject = new JSONObject(params);
            verifyToken = jsonObject.getString("verifyToken");
        } catch (JSONException e) {
            Log.e("RPSDKLOG", e.getLocalizedMessage());
        }
        // This also runs after a parse failure, in which case an empty token is stored.
        VerifyConfig.setVerifyToken(verifyToken);

        WVResult wvResult = new WVResult();
        SdkInfo sdkInfo = SdkInfo.getInstance();
        String rpSdkName = sdkInfo.rpSdkName;
        String rpSdkVersion = sdkInfo.rpSdkVersion;

        String livenessSdkName = sdkInfo.livenessSdkName;
        String livenessSdkVersion = sdkInfo.livenessSdkVersion;
        // Only the rp pair is checked here; the liveness values are added exactly as read.
        if (rpSdkName != null && rpSdkVersion != null) {
            wvResult.b("rpSdkName", rpSdkName);
            wvResult.b("rpSdkVersion", rpSdkVersion);

            wvResult.b("livenessSdkName", livenessSdkName);
            wvResult.b("livenessSdkVersion", livenessSdkVersion);

            // sdkNoUI is "false" only when the call came from an RPH5Activity; a null context or
            // any other context yields "true".
            if (context != null && context instanceof RPH5Activity) {
                wvResult.b("sdkNoUI", "false");
            } else {
                wvResult.b("sdkNoUI", "true");
            }
            callbackContext.m(wvResult);
        } else {
            wvResult.b("errorMsg", "NO_INFO");
            callbackContext.d(wvResult);
        }
        // Both branches return true, including after a parse failure.
        return true;
    }
}
