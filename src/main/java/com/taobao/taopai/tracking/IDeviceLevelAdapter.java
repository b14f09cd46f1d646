/*
 * Supplies a device score that TixelMission attaches to each tracking record.
 */
package com.taobao.taopai.tracking;

public interface IDeviceLevelAdapter
{
	/**
	 * 获取设备评分
	 */
	int getDeviceLevel();
}
