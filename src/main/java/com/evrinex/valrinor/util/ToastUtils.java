/*
 * Shows short toasts through the shared CommonWidgetManager toast kit, resolving resource ids
 * against the application rather than the passed context; the debug variant shows its message only
 * when AppConfig.inDevelop() is true.
 */
package com.evrinex.valrinor.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.talvario.appinfo.AppConfig;
import com.talvario.appinfo.AppGlobals;
import com.talvario.commonview.CommonWidgetManager;

public class ToastUtils {
	@SuppressLint("ShowToast") 
	public static void showToast(Context activity, String msg){
		CommonWidgetManager.defaultToastKit().showShort(msg);
	}
	
	@SuppressLint("ShowToast") 
	public static void showToast(Context activity, int resId){
		CommonWidgetManager.defaultToastKit().showShort( AppGlobals.getApplication().getString(resId));
	}
	
	@SuppressLint("ShowToast")
	public static void showDebugToast(Context activity, String msg) {
		if (AppConfig.inDevelop()) {
			CommonWidgetManager.defaultToastKit().showShort(msg);
		}
	}
	
	
}
