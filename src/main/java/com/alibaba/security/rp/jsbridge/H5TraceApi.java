/*
 * Forwards a trace event from the page to VerifyConfig.h5Trace and then calls callbackContext.l().
 * Only a body that is not valid JSON is rejected, with UNKNOWN_ERROR sent to callbackContext.d.
 * pageName, eventId and params are each optional and read independently, so a missing one becomes
 * null or an empty map without affecting the others.
 */
package com.alibaba.security.rp.jsbridge;

import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.security.rp.trace.VerifyConfig;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class H5TraceApi extends BaseJsApi
{
  public H5TraceApi() {}
  
  @Override
  protected boolean handleParams(String paramString)
  {
    HashMap<String, String> localHashMap = new HashMap<>();
    JSONObject localJSONObject;
    String str1 = null;
    String str2 = null;
    try
    {
      localJSONObject = new JSONObject(paramString);
    }
    catch (JSONException localJSONException)
    {
      WVResult localWVResult = new WVResult();
      localWVResult.b("errorMsg", "UNKNOWN_ERROR");
      callbackContext.d(localWVResult);
      return false;
    }
    try
    {
      str2 = localJSONObject.getString("pageName");
    }
    catch (Exception localException) {}
    try
    {
      str1 = localJSONObject.getString("eventId");
    }
    catch (Exception localException) {}
    try
    {
      // If params is missing or not an object, the map stays empty; if getString fails on a later
      // key, the loop stops and the entries already copied are kept.
      JSONObject localParams = localJSONObject.getJSONObject("params");
      Iterator<String> localIterator = localParams.keys();
      while (localIterator.hasNext())
      {
        String str3 = localIterator.next();
        localHashMap.put(str3, localParams.getString(str3));
      }
    }
    catch (Exception localException) {}
    VerifyConfig.h5Trace(str2, str1, localHashMap);
    callbackContext.l();
    return true;
  }
}
