/*
 * WindVane plugin that offers each action to its WebAppInterfaceWvPlugin superclass first, and
 * handles four more itself only when the superclass returns false. The title, navigation-bar and
 * back actions become Messages sent to the handler taken from the host
 * TalvarioBrowserHybridWebView in initialize. When there is no handler, those actions send
 * nothing. addShortcutToDesktop checks title, icon and url, loads the icon through
 * DesignerWindvaneManager, and builds the shortcut once the load finishes.
 */
package com.talvario.designerbrowser.jsbridge.taobao;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.allemex.businessimpl.common.js.WebAppInterfaceWvPlugin;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerbrowser.TalvarioBrowserContants;
import com.talvario.designerbrowser.TalvarioBrowserHybridWebView;
import com.talvario.designerbrowser.jsbridge.DesignerWindvaneManager;
import com.talvario.designerbrowser.utils.BrowserCommonUtil;
import com.talvario.log.DesignerLog;

import java.net.URLDecoder;

/**
 * WebAppInterface插件：设置标题、返回、隐藏导航栏、添加桌面快捷方式
 *
 */
public class TBWebAppInterfaceImpl extends WebAppInterfaceWvPlugin {

	/**
	 * Null unless initialize found a TalvarioBrowserHybridWebView; every send checks for it.
	 */
	private Handler mHandler;

	@Override
	public boolean execute(String action, String params, WVCallBackContext callback) {
		// 当前页面添加到WebAppInterface插件的action优先处理
		if (super.execute(action, params, callback)) {
			return true;
		}
		if ("setCustomPageTitle".equals(action)) {
			setCustomPageTitle(callback, params);
		} else if ("pop".equals(action)) {
			pop(callback, params);
		} else if ("setNaviBarHidden".equals(action)) {
			setNaviBarHidden(callback, params);
		} else if ("addShortcutToDesktop".equals(action)) {
			addShortcutToDesktop(callback, params);
		} else {
			// Returning false leaves the action unhandled by this plugin.
			return false;
		}
		return true;
	}

	@Override
	public void initialize(Context context, IWVWebView webView) {
		super.initialize(context, webView);
		if (webView instanceof TalvarioBrowserHybridWebView) {
			TalvarioBrowserHybridWebView webViewWithHandler = (TalvarioBrowserHybridWebView) webView;
			mHandler = webViewWithHandler.getOutHandler();
		}
	}

	/**
	 * 添加快捷方式到桌面
	 */
	private void addShortcutToDesktop(WVCallBackContext callback, String params) {
		if (TextUtils.isEmpty(params)) {
			callback.c();
			return;
		}
		String title;
		String url, icon;
		try {
			JSONObject paramJson = JSON.parseObject(params);
			title = paramJson.getString("title");
			icon = paramJson.getString("icon");
			url = paramJson.getString("url");
		} catch (JSONException e) {
			e.printStackTrace();
            callback.c();
			return;
		}
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(icon) || TextUtils.isEmpty(url)) {
			callback.c();
			return;
		}
		Uri iconUri = Uri.parse(icon);
		Uri pageUri = Uri.parse(url);
		// Opaque URIs such as "mailto:a@b" are rejected. A relative string like "img.png" has no
		// scheme, so it counts as hierarchical and passes.
		if (!iconUri.isHierarchical() || !pageUri.isHierarchical()) {
			callback.c();
			return;
		}
		// The callback answers only inside this lambda, after the load finishes. A null bitmap
		// reports "fetch icon fail".
		DesignerWindvaneManager.getInstance().loadImage(mContext, icon, bitmap -> {
            if (bitmap != null) {
				// Uses the application context, not mContext.
				boolean success = BrowserCommonUtil.createShortCut(AppGlobals.getApplication(), url, title, bitmap);
				if (success) {
					callback.l();
				} else {
					callback.e("create shortcut fail");
				}
			} else {
				callback.e("fetch icon fail");
			}
		});
	}

	/**
	 * 业务实现，退出操作
	 */
	private void pop(Object callback, String params) {
		// Web history is tried first. MESSAGE_BACK goes to the host only when mWebView is null or
		// back() returns false, and l() follows in every case.
		if (mWebView == null || !mWebView.back()) {
			if (mHandler != null) {
				mHandler.sendMessage(mHandler.obtainMessage(TalvarioBrowserContants.MESSAGE_BACK));
			}
		}
        ((WVCallBackContext)callback).l();
	}

	/**
	 * 业务实现，设置title
	 */
	private void setCustomPageTitle(WVCallBackContext callback, String params) {
		if (TextUtils.isEmpty(params)) {
			// Unlike the other actions, empty params returns without calling the callback.
			return;
		}
		String title;
		try {
			JSONObject paramJson;
			// Params are URL-decoded as UTF-8 before parsing. For example,
			// %7B%22title%22%3A%22Hi%22%7D becomes {"title":"Hi"}, and any decode or parse
			// exception ends with c().
			paramJson = JSON.parseObject(URLDecoder.decode(params, "utf-8"));
			title = paramJson.getString("title");
			if (mHandler != null) {
				Message msg = Message.obtain();
				// Null when "title" is absent, and sent as-is.
				msg.obj = title;
				msg.what = TalvarioBrowserContants.GET_TITLE;
				mHandler.sendMessage(msg);
			}
            callback.l();
		} catch (Exception e) {
			e.printStackTrace();
			DesignerLog.error("WebAppInterface", "getLinkparam: param decode error param=" + params);
			callback.c();
		}
	}

	/**
	 * 业务实现，设置隐藏title
	 */
	private void setNaviBarHidden(WVCallBackContext callback, String params) {
		String value = params;
		try {
			JSONObject paramJson = JSON.parseObject(params);
			// {"hidden":true} sends "true". If parsing throws JSONException, the raw params string
			// is sent instead.
			value = paramJson.getString("hidden");
		} catch (JSONException ignore) {
		}
		Message msg = Message.obtain();
		msg.what = TalvarioBrowserContants.MESSAGE_HIDE_ACTIONBAR;
		msg.obj = value;
		if (mHandler != null) {
			mHandler.sendMessage(msg);
		}
		// Called whether or not a handler received the message.
		callback.l();
	}
}
