/*
 * Computes the server's current time in milliseconds by adding the SDK's time offset, scaled from
 * seconds, to the local clock.
 */
package com.tmall.wireless.awareness_api.utils;

import mtopsdk.mtop.global.SDKUtils;

/**
 * 时间辅助类
 *
 */

public class TimeHelper {

	/**
	 * 获取服务器当前时间
	 * 从系统时间与服务器的时间偏移量获取服务器时间
	 */
	public static long getCurrentTime() {
		long serverCurrentTime = System.currentTimeMillis()
				+ SDKUtils.getTimeOffset() * 1000L;
		return serverCurrentTime;
	}

}
