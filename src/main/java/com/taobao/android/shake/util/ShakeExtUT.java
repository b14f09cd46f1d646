/*
 * Reports tracking events through TBS.Ext.commitEvent, and both methods build the same Properties
 * bag of Page, Type and any extra arguments, differing only in the event name.
 */
package com.taobao.android.shake.util;

import com.taobao.statistic.TBS;

import java.util.Map;
import java.util.Properties;

/**
 *
 * UT埋点
 *
 *
 */
public class ShakeExtUT {

	public static final String UT_KEY_PAGE = "Page";

	public static final String UT_KEY_TYPE = "Type";

	public static void commitError(String page, String type, Map<String, String> args) {
		// Properties rejects nulls, so a null page or type throws NullPointerException.
		Properties properties = new Properties();
		properties.put(UT_KEY_PAGE, page);
		properties.put(UT_KEY_TYPE, type);
		// The arguments are added last, so an args entry keyed Page or Type replaces the parameter
		// value.
		if (args != null) {
			properties.putAll(args);
		}

		TBS.Ext.commitEvent("TBShakeError", properties);
	}

	public static void commit(String page, String type, Map<String, String> args) {
		Properties properties = new Properties();
		properties.put(UT_KEY_PAGE, page);
		properties.put(UT_KEY_TYPE, type);
		if (args != null) {
			properties.putAll(args);
		}

		TBS.Ext.commitEvent("TBShake", properties);
	}

}
