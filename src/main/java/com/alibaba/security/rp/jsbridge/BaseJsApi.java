/*
 * Base class for JavaScript bridge calls from a WindVane web view. executeApi stores the caller's
 * context, web view and callback context in fields, then passes the raw parameter string to the
 * subclass's handleParams. Subclasses that open a screen call startActivity, which tags the intent
 * with a filter name and can register a local broadcast receiver on that name. onActivityResult is
 * an empty hook that subclasses override.
 */
package com.alibaba.security.rp.jsbridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BaseJsApi {


    protected WVCallBackContext callbackContext;
    protected Context context;
    protected IWVWebView webView;

    /**
     * The receiver listens only for the action returned by getFilterName(), the same string that
     * startActivity puts in the launched intent's FilterName extra.
     */
    private void registerFinishReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        String filterName = getFilterName();
        IntentFilter intentFilter = new IntentFilter(filterName);
        BroadcastReceiver finishReceiver = new RPJSApi$1(this, filterName, localBroadcastManager);
        localBroadcastManager.registerReceiver(finishReceiver, intentFilter);
    }

    /**
     * Defaults to this instance's toString(), so each API object gets its own broadcast action
     * unless a subclass overrides this method.
     */
    protected String getFilterName() {
        return BaseJsApi.this.toString();
    }

    /**
     * The fields must be set before handleParams runs, because subclasses read context and
     * callbackContext from them.
     */
    public boolean executeApi(Context context, IWVWebView webView, String params, WVCallBackContext callbackContext) {
        this.callbackContext = callbackContext;
        this.context = context;
        this.webView = webView;
        return handleParams(params);
    }

    public void startActivity(Intent intent, boolean isNeedOnActivityResultListener) {
        intent.putExtra("FilterName", getFilterName());
        // Android rejects startActivity from a non-Activity context unless FLAG_ACTIVITY_NEW_TASK
        // is set, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Registration uses the context stored by executeApi, so executeApi must have run first.
        if (isNeedOnActivityResultListener) {
            registerFinishReceiver();
        }
    }

    protected void onActivityResult(Intent intent) {
    }

    protected abstract boolean handleParams(String params);
}
