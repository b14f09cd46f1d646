/*
 * Decides whether enough time has passed since the last receive.
 */
package com.taobao.geofence.util;

import com.taobao.geofence.config.FenceConfigParams;

public class FenceUtil {

	/**
	 * Configured seconds become milliseconds; a lastReceiveTime of 0 or less always passes.
	 */
	public static boolean isMinInterval(long currentTime, long lastReceiveTime, int lastIntveral) {
		if (lastReceiveTime > 0) {
			if (currentTime - lastReceiveTime < FenceConfigParams.getInstance().getMixFindFenceIntveral() * 1000L) {
				return false;
			}
		}
		return true;
	}
}
