/*
 * Holds an untyped interval value alongside an IntervalTypeEnum tag; toString prints both.
 */
package com.taobao.geofence.service.interval;

import com.taobao.geofence.util.Constants;

public class IntervalResult {
	

	/**
	 * interval 的类型: Constants.IntervalTypeEnum.SINGLETYPE 或 Constants.IntervalTypeEnum.MULTIPLETYPE
	 */
	private Constants.IntervalTypeEnum type;
	private Object interval;


	@Override
	public String toString() {
		return "IntervalResult [type=" + type + ", interval=" + interval + "]";
	}
	
	

}
