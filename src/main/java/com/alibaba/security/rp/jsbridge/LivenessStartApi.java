/*
 * Parses the JSON string handed to this bridge API into a new GlobalParams and starts a new
 * LivenessFlow with the context, the parsed JSON object, those params and a LivenessCallback built
 * around this API. Any exception thrown while parsing or starting is caught and reported through
 * sendError. The inherited context and callbackContext fields are used directly.
 */
package com.alibaba.security.rp.jsbridge;

import android.taobao.windvane.jsbridge.WVResult;
import android.util.Log;

import com.alibaba.security.rp.scanface.beans.GlobalParams;
import com.alibaba.security.rp.scanface.deviceinfo.LivenessFlow;
import com.alibaba.security.rp.scanface.util.ParamUtils;

import org.json.JSONObject;

public class LivenessStartApi
  extends BaseJsApi
{
  public LivenessStartApi() {}
  
  /**
   * Builds a new WVResult carrying the message under the errorMsg key and passes it to the
   * inherited callbackContext.
   */
  private void sendError(String paramString)
  {
    WVResult localWVResult = new WVResult();
    localWVResult.b("errorMsg", paramString);
    callbackContext.d(localWVResult);
  }
  
  @Override
  protected boolean handleParams(String paramString)
  {
    try
    {
      Log.i("RPSDKLOG", "input params received");
      // Malformed JSON throws here and jumps to the catch, so no flow is started.
      JSONObject localJSONObject = new JSONObject(paramString);
      // The opt getters don't throw on missing keys; absent serviceType and sessionless become 0
      // and false.
      String str3 = localJSONObject.optString("verifyToken");
      String str4 = localJSONObject.optString("identityInfo");
      GlobalParams localGlobalParams = new GlobalParams();
      localGlobalParams.verifyToken = str3;
      // Only the user name that ParamUtils derives from identityInfo is kept, not the raw
      // identityInfo string.
      localGlobalParams.userName = ParamUtils.getUserName(str4);
      localGlobalParams.localModelPath = localJSONObject.optString("localModelPath");
      localGlobalParams.serviceType = localJSONObject.optInt("serviceType");
      localGlobalParams.livenessConfig = localJSONObject.optString("livenessConfig");
      localGlobalParams.skinColor = localJSONObject.optString("skinColor");
      localGlobalParams.sessionless = localJSONObject.optBoolean("sessionless");
      LivenessFlow localLivenessFlow = new LivenessFlow();
      Log.e("RPSDKLOG", "bio LivenessApi start");
      // The flow gets both the raw JSON object and the extracted params, and the callback is given
      // this API instance.
      localLivenessFlow.start(context, localJSONObject, localGlobalParams, new LivenessCallback(this));
    }
    catch (Exception localException)
    {
      sendError("liveness start failed");
    }
    // True is returned even if parsing or starting threw. In that case an error reply is sent from here.
    return true;
  }
}
