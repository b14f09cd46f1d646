/*
 * One-shot local broadcast receiver. When an Intent with the expected action arrives, it forwards
 * the Intent to the api's onActivityResult and then unregisters itself from the same
 * LocalBroadcastManager. After that, later broadcasts no longer reach it.
 */
package com.alibaba.security.rp.jsbridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

class RPJSApi$1
  extends BroadcastReceiver
{
  final BaseJsApi api;
  final String action;
  final LocalBroadcastManager broadcastManager;
  
  RPJSApi$1(BaseJsApi paramBaseJsApi, String paramString, LocalBroadcastManager paramLocalBroadcastManager)
  {
    api = paramBaseJsApi;
    action = paramString;
    broadcastManager = paramLocalBroadcastManager;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    if (action.equals(paramIntent.getAction()))
    {
      api.onActivityResult(paramIntent);
      broadcastManager.unregisterReceiver(this);
    }
  }
}
