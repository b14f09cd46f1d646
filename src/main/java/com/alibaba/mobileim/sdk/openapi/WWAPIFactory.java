/*
 * Static entry points that build the API implementation; the two-argument form ignores the
 * signature check by default, and the four-argument form names the package sent with requests.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.content.Context;

public class WWAPIFactory {
	public static IWWAPI createWWAPI(Context context, String appId) {
		return new WWAPIImpl(context, appId);
	}

	public static IWWAPI createWWAPI(Context context, String appId, boolean ignoreSignCheck) {
		return new WWAPIImpl(context, appId, ignoreSignCheck);
	}
	
	public static IWWAPI createWWAPI(Context context, String packageName, String appId, boolean ignoreSignCheck) {
		return new WWAPIImpl(context,packageName, appId, ignoreSignCheck);
	}
}
