/*
 * Carries a fence type, a key and an equality-check flag, all set in the constructor and printed
 * by toString.
 */
package com.taobao.geofence.service.interval;

import com.taobao.geofence.util.Constants;

public class IntervalEvent {
	
	/**
	 * 围栏类型
	 */
	private Constants.FenceTypeEnum  type;
	
	private String key;
	
	private boolean isEqualCheck;

	public IntervalEvent(Constants.FenceTypeEnum type, String key, boolean isEqualCheck) {
		super();
		this.type = type;
		this.key = key;
		this.isEqualCheck = isEqualCheck;
	}

	@Override
	public String toString() {
		return "IntervalEvent [type=" + type + ", key=" + key + ", isEqualCheck=" + isEqualCheck + "]";
	}

	


}
