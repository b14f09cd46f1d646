/*
 * Holds one process-wide Context. initAppContext keeps the application context of the first
 * non-null context, and getAppContext falls back to WindVane's GlobalConfig.context when none was
 * set.
 */
package com.taobao.tao.flexbox.layoutmanager.actionservice.core;

import android.content.Context;
import android.taobao.windvane.config.GlobalConfig;

public class Globals {
	private static Context appContext = null;

	public synchronized static Context getAppContext() {
		if (appContext == null) {
			appContext = GlobalConfig.context;
		}
		return appContext;
	}

	public static void initAppContext(Context context) {
		if (appContext == null && context != null) {
			appContext = context.getApplicationContext();
		}
	}
}
