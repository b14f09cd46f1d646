/*
 * Logging shorthands: logD and logE go through TaoLog under one fixed tag, while the mm variants
 * go through android.util.Log under a second fixed tag.
 */
package com.taobao.android.shake.util;

import android.taobao.util.TaoLog;
import android.util.Log;

/**
 *
 * 日志相关
 *
 *
 */
public class ShakeLogger {

	public static void logD(String msg) {
		TaoLog.Logd("shake", msg);
	}

	public static void logE(String msg) {
		TaoLog.Loge("shake", msg);
	}

	public static void mmLogD(String msg) {
		Log.d("alimama_shake", msg);
	}

	public static void mmLogI(String msg) {
		Log.i("alimama_shake", msg);
	}

	public static void mmLogE(String msg) {
		Log.e("alimama_shake", msg);
	}

}
