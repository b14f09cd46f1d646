/*
 * Adapts the outcomes of the liveness flow's RpCallback to the bridge callback of the owning
 * LivenessStartApi. Each method wraps the given JSON in a new WVResult through f. Errors and
 * network errors go to callbackContext.d, while success and user cancel both go to
 * callbackContext.m, so the page tells a cancel from a success only by the JSON content.
 */
package com.alibaba.security.rp.jsbridge;

import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.rp.scanface.RpCallback;

import org.json.JSONObject;

class LivenessCallback
  implements RpCallback
{
  final LivenessStartApi owner;
  
  LivenessCallback(LivenessStartApi paramLivenessStartApi)
  {
    owner = paramLivenessStartApi;
  }
  
  public void onError(AuthContext paramAuthContext, JSONObject paramJSONObject)
  {
    WVResult localWVResult = new WVResult();
    localWVResult.f(paramJSONObject);
    owner.callbackContext.d(localWVResult);
  }
  
  public void onNetworkError(AuthContext paramAuthContext, JSONObject paramJSONObject)
  {
    WVResult localWVResult = new WVResult();
    localWVResult.f(paramJSONObject);
    owner.callbackContext.d(localWVResult);
  }
  
  public void onSuccess(AuthContext paramAuthContext, JSONObject paramJSONObject)
  {
    WVResult localWVResult = new WVResult();
    localWVResult.f(paramJSONObject);
    owner.callbackContext.m(localWVResult);
  }
  
  public void onUserCancel(AuthContext paramAuthContext, JSONObject paramJSONObject)
  {
    WVResult localWVResult = new WVResult();
    localWVResult.f(paramJSONObject);
    owner.callbackContext.m(localWVResult);
  }
}
