/*
 * Sends SDK events to the user-track service. logEvent joins its extra params with commas and
 * commits them under event id 9004, with the event name in the tpl slot and an sdkversion
 * argument.
 */
package com.o2o.ad.utils;

import android.text.TextUtils;

import com.taobao.alimama.services.BaseServices;

public class UserTrackLogs {

	/**
	 * Null or empty varargs give "", so logEvent("x") sends "" as params, while ("x","a","b")
	 * sends "a,b".
	 */
	private static String joinWithComma(String...params){
		return (params != null && params.length > 0)
                ? TextUtils.join(",", params)
                : "";
	}
	
    public static void logEvent(String event, String... params) {
    	sendLog(9004, event, "", "", joinWithComma(params));
    }
	
    private static void sendLog(int eventID, String tpl, String event, String page, String params) {
    	BaseServices.getInstance().getUserTrackService().commitEvent("O2OAdSDK", eventID, tpl, event, page, String.format("sdkversion=%s", "5.9.1"), params);
    }

}
