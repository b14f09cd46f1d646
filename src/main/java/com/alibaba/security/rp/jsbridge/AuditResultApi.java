/*
 * Handles the bridge call that ends a verification. It maps the page's auditStatus string to an
 * RPSDK.AUDIT value and hands it to the registered completion listener, then clears that listener.
 * It then closes the hosting Activity, deletes the verification cache directory and calls
 * callbackContext.l(). Because the listener is cleared after use, a repeated call finds no
 * listener and only repeats the cleanup.
 */
package com.alibaba.security.rp.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.security.rp.RPSDK;
import com.alibaba.security.rp.utils.CacheUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditResultApi
  extends BaseJsApi
{
  public AuditResultApi() {}
  
  @Override
  protected boolean handleParams(String paramString)
  {
    // AUDIT_IN_AUDIT is the default, so invalid JSON, a missing auditStatus key or an unknown
    // value such as "DONE" all report in-audit to the listener.
    RPSDK.AUDIT localAUDIT = RPSDK.AUDIT.AUDIT_IN_AUDIT;
    String str;
    try
    {
      str = new JSONObject(paramString).getString("auditStatus");
    }
    catch (JSONException localJSONException)
    {
      Log.e("RPSDKLOG", localJSONException.getLocalizedMessage());
      str = null;
    }
    if ("AUDIT_IN_AUDIT".equals(str)) {
      localAUDIT = RPSDK.AUDIT.AUDIT_IN_AUDIT;
    } else if ("AUDIT_FAIL".equals(str)) {
      localAUDIT = RPSDK.AUDIT.AUDIT_FAIL;
    } else if ("AUDIT_PASS".equals(str)) {
      localAUDIT = RPSDK.AUDIT.AUDIT_PASS;
    } else if ("AUDIT_NOT".equals(str)) {
      localAUDIT = RPSDK.AUDIT.AUDIT_NOT;
    }
    RPSDK.RPCompletedListener localRPCompletedListener = RPSDK.getRPCompletedListener();
    if (localRPCompletedListener != null)
    {
      localRPCompletedListener.onAuditResult(localAUDIT);
      RPSDK.setRPCompletedListener(null);
    }
    Context localContext = this.context;
    // The finish only happens when the bridge's context really is an Activity, so a plain Context
    // host is left running.
    if ((localContext != null) && ((localContext instanceof Activity))) {
      ((Activity)localContext).finish();
    }
    deleteVerifyCache();
    callbackContext.l();
    return true;
  }
  
  private void deleteVerifyCache()
  {
    // Deletion is skipped when no cache directory is known.
    if (CacheUtils.getVerifyCacheDir() != null) {
      CacheUtils.deleteFile(new File(CacheUtils.getVerifyCacheDir()));
    }
  }
}
