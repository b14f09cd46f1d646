/*
 * WindVane plugin that handles two JavaScript actions, "nativeBack" and "openWindow", routed by
 * execute; any other action returns false. initialize takes the handler from the host web view
 * when it is a TalvarioBrowserHybridWebView, and onDestroy clears it. nativeBack uses that handler
 * if it is present, and otherwise finishes the Activity. openWindow reads "url" from JSON params,
 * stops early when nav.A(url) returns true, and otherwise starts BrowserUpperActivity with the
 * URL.
 */
package com.talvario.designerbrowser.jsbridge.taobao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.jsbridge.WindVaneInterface;
import android.taobao.windvane.webview.IWVWebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.talvario.designerbrowser.TalvarioBrowserContants;
import com.talvario.designerbrowser.TalvarioBrowserHybridWebView;
import com.talvario.designerbrowser.ext.BrowserUpperActivity;
import com.talvario.log.DesignerLog;
import com.taobao.android.nav.Nav;

/**
 *
 * 实现TB的WindVane中的WVNative插件
 */
public class TBWVNativeImpl extends WVApiPlugin {

	/**
	 * Null when the host is another web view type, and again after onDestroy.
	 */
	Handler mHandler;

	@Override
	protected boolean execute(String action, String params, WVCallBackContext callback) {
		if ("nativeBack".equals(action)) {
			this.nativeBack(callback, params);
			return true;
		} else if ("openWindow".equals(action)) {
			openWindow(params, callback);
			return true;
		}
		return false;
	}

	@Override
	public void initialize(Context context, IWVWebView webView) {
		super.initialize(context, webView);
		if(webView instanceof TalvarioBrowserHybridWebView){
			TalvarioBrowserHybridWebView webViewWithHandler = (TalvarioBrowserHybridWebView) webView;
			mHandler = webViewWithHandler.getOutHandler();
		}
	}

	/**
	 * 处理native back
	 */
	@WindVaneInterface
	public final void nativeBack(WVCallBackContext result,
								 String param) {
		// With a handler, the host receives MESSAGE_BACK and the Activity is not finished here.
		if(mHandler!=null){
			mHandler.sendEmptyMessage(TalvarioBrowserContants.MESSAGE_BACK);
			result.l();
		}else{
			// Only an Activity context can be finished; any other context, or a throw from finish,
			// ends with c().
			try {
				if(this.mContext instanceof Activity){
					((Activity)this.mContext).finish();
					result.l();
				}else {
					result.c();
				}
			} catch (Throwable e) {
				e.printStackTrace();
				result.c();
			}
		}
	}


	@Override
	public void onDestroy() {
		// Cleared before the superclass teardown, so a later nativeBack takes the finish path and
		// sends no message.
		mHandler = null;
		super.onDestroy();
	}

	/**
	 * 命令 openWindow
	 * 
	 * @param param
	 *            请求参数
	 * @param callback
	 *            回调接口
	 */
	private void openWindow(String param, WVCallBackContext callback) {
		String url = "";
		try {
			JSONObject paramJson = JSON.parseObject(param);
			// A params object without "url" leaves url null, which the next check catches.
			url = paramJson.getString("url");
		} catch (JSONException e) {
			DesignerLog.error("TBWVNativeImpl", "<openWindow> param parse to JSON error, param=" + param);
            callback.c();
			return;
		}

		// For example, {"title":"x"} ends here with c().
		if (url == null) {
			DesignerLog.error("TBWVNativeImpl", "<openWindow> url missing, param=" + param);
			callback.c();
			return;
		}
		Intent intent = new Intent();
		Uri uri = Uri.parse(url);
		Nav nav = Nav.f(this.mContext);
		nav.d();
		// When this returns true, no Intent is built or sent.
		if (nav.A(url)) {
            callback.l();
			return;
		}
		intent.setData(uri);
		// An explicit class target, so the URI and category travel as data rather than choosing
		// the component.
		intent.setClass(this.mContext, BrowserUpperActivity.class);
		intent.addCategory("com.taobao.intent.category.MORE_WINDOW");
		// Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so that
		// case returns errorInfo instead.
		if (this.mContext instanceof Activity) {
			this.mContext.startActivity(intent);
            callback.l();
		} else {
			WVResult wvResult = new WVResult();
			wvResult.b("errorInfo", "Your context is not Activity");
			callback.d(wvResult);
		}
	}
}
