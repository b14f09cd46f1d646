/*
 * Answers the client-info bridge call. handleParams calls collect() on the SdkInfo singleton
 * before sendClientInfo reads it, so the values sent are the freshly gathered ones. sendClientInfo
 * copies every SdkInfo entry into a JSON object and adds a versionTag, which is computed natively
 * from the request's verifyToken and then Base64-encoded. The object is then placed under
 * clientInfo in a WVResult that goes to callbackContext.m.
 */
package com.alibaba.security.rp.jsbridge;

import android.os.Handler;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.security.facelivenessjni.LivenessJni;
import com.alibaba.security.rp.utils.InfoCollector;
import com.alibaba.security.rp.utils.SdkInfo;
import com.alibaba.security.rp.scanface.util.ParamUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientInfoApi
  extends BaseJsApi
{
  private static final String TAG = "h";
  public boolean isLivenessAtLocal = true;
  private boolean collecting = false;
  private InfoCollector collector = new InfoCollector();
  private Handler handler = new Handler();
  
  public ClientInfoApi() {}
  
  private void sendClientInfo(String paramString)
  {
    this.collecting = true;
    JSONObject localObject1 = null;
    try
    {
      // An empty or unparsable body is not an error here: the token simply stays the empty string
      // and the info is still sent.
      if (!ParamUtils.isEmptyString(paramString)) {
        localObject1 = new JSONObject(paramString);
      }
    }
    catch (JSONException localJSONException)
    {
      Log.i("RPSDKLOG", localJSONException.getMessage());
    }
    String str = "";
    if (localObject1 != null) {
      str = localObject1.optString("verifyToken", "");
    }
    WVResult localWVResult = new WVResult();
    JSONObject localObject2 = new JSONObject();
    for (Map.Entry<String, String> localEntry : SdkInfo.getInstance().toMap().entrySet())
    {
      String str1 = localEntry.getKey();
      String str2 = localEntry.getValue();
      try
      {
        // A failing entry is logged and skipped, so one bad value does not drop the rest of the
        // map.
        localObject2.put(str1, str2);
      }
      catch (JSONException localJSONException1)
      {
        Log.e("RPSDKLOG", localJSONException1.getLocalizedMessage());
      }
    }
    try
    {
      // Any failure in the native call, including a Throwable that is not an Exception, is logged
      // and the info is sent without versionTag.
      localObject2.put("versionTag", ParamUtils.toBase64String(LivenessJni.getVersionTag(str)));
    }
    catch (Throwable localThrowable)
    {
      Log.e("RPSDKLOG", localThrowable.getMessage(), localThrowable);
    }
    if (TextUtils.isEmpty(localObject2.toString()))
    {
      localWVResult.b("errorMsg", "NO_INFO");
    }
    else
    {
      localWVResult.h();
      localWVResult.d("clientInfo", localObject2);
      Log.i(TAG, "clientInfo:" + localWVResult.i());
      callbackContext.m(localWVResult);
    }
  }
  
  @Override
  protected boolean handleParams(String paramString)
  {
    SdkInfo.getInstance().collect();
    sendClientInfo(paramString);
    return true;
  }
}
