/*
 * Collects the geofence module's enums and default values: interval kinds, interval-setting modes,
 * fence types with numeric codes, and default weights, interval levels, time-range strings, on/off
 * switches and geohash settings. The fence-type enum can be resolved both from its numeric code
 * and from its constant name.
 */
package com.taobao.geofence.util;

public class Constants {

	/**
	 * 更新间隔类型 SINGLETYPE, MULTIPLETYPE
	 * **/
	public enum IntervalTypeEnum {
		/**
		 * These two values are the tags IntervalResult.type is documented to hold.
		 */
		SINGLETYPE, MULTIPLETYPE
	}

	/**
	 * Constants.IntervalSetTypeEnum 更新间隔设置类型 EVERYTIME, NOTEQUAL
	 * **/
	public enum IntervalSetTypeEnum {
		EVERYTIME, NOTEQUAL
	}

	/**
	 * 围栏类型 GEOMETRYFENCETYPE(1),WIFIFENCETYPE(2),CELLFENCETYPE(3),SYSTEMTYPE(4),IBEACONTYPE(5)
	 * 呼应IntervalEvent中的type
	 * */
	public enum FenceTypeEnum {
		/**
		 * Codes run 1 to 5 in declaration order; getFenceTypeEnum(int) searches on these codes,
		 * not on ordinal().
		 */
		GEOMETRYFENCETYPE(1), WIFIFENCETYPE(2), CELLFENCETYPE(3), SYSTEMTYPE(4), IBEACONTYPE(5);

		/**
		 * The 0 initializer is always overwritten by the constructor, so no constant carries code
		 * 0.
		 */
		private int type = 0;

		private FenceTypeEnum(int type) {
			this.type = type;
		}

		public int getType() {
			return this.type;
		}

		/**
		 * Linear scan over values(); an unknown code such as 0 or 6 returns null, so callers must
		 * null-check.
		 */
		public static FenceTypeEnum getFenceTypeEnum(int type) {
			FenceTypeEnum[] list = FenceTypeEnum.values();
			for (FenceTypeEnum item : list) {
				if (type == item.getType()) {
					return item;
				}
			}
			return null;
		}
		
		/**
		 * Matches the Java constant name case-sensitively, e.g. "CELLFENCETYPE" gives
		 * CELLFENCETYPE while "cellfencetype" or null gives null.
		 */
		public static FenceTypeEnum getFenceTypeEnum(String name) {
			FenceTypeEnum[] list = FenceTypeEnum.values();
			for (FenceTypeEnum item : list) {
				if (item.name().equals(name)) {
					return item;
				}
			}
			return null;
		}
	}

	// 默认在家的权重
	public static final int DEFAULT_HOME_WEIGHT_VALUE = 2;

	// 默认在公司的权重
	public static final int DEFAULT_WORK_WEIGHT_VALUE = 3;

	// 默认在某天的时段的权重
	public static final int DEFAULT_SOME_DAY_WEIGHT_VALUE = 2;

	// 默认在周末的权重
	public static final int DEFAULT_WEEK_END_WEIGHT_VALUE = 1;

	// 默认在静止的权重
	public static final int DEFAULT_STATIC_WEIGHT_VALUE = 1;

	// 默认在驾驶的权重
	public static final int DEFAULT_DRIVE_WEIGHT_VALUE = 1;

	// 默认在行走的权重
	public static final int DEFAULT_WALK_WEIGHT_VALUE = 4;

	// 默认地理围栏最小间隔
	public static final int DEFAULT_FENCE_DISTANCE_INTERVAL_MIN_LEVEL_VALUE = 5;

	// 默认地理围栏间隔等级1
	public static final int DEFAULT_FENCE_DISTANCE_INTERVAL_LEVEL1_VALUE = 10;

	// 默认地理围栏间隔等级2
	public static final int DEFAULT_FENCE_DISTANCE_INTERVAL_LEVEL2_VALUE = 30;

	// 精细模式下 默认地理围栏间隔等级2
	public static final int DEFAULT_FINE_FENCE_DISTANCE_INTERVAL_LEVEL2_VALUE = 15;

	// 默认地理围栏间隔等级3
	public static final int DEFAULT_FENCE_DISTANCE_INTERVAL_LEVEL3_VALUE = 60;
	
	// 默认地理围栏间隔最大等级
	public static final int DEFAULT_FENCE_DISTANCE_INTERVAL_MAX_LEVEL_VALUE = 60;
	
	// 默认地理围栏间隔最小等级
	public static final int DEFAULT_FENCE_SIMPLE_INTERVAL_MIN_LEVEL_VALUE = 10;
	
	// 默认地理围栏间隔最大等级
	public static final int DEFAULT_FENCE_SIMPLE_INTERVAL_MAX_LEVEL_VALUE = 30;

	// 默认围栏数据更新等级
	public static final int DEFAULT_ALGORITHM_ALL_WEIGHT_VALUE = 20;
	
	public static final int DEFAULT_ALGORITHM_BEACON_ALL_WEIGHT_VALUE = 30;

	public static final int DEFAULT_FINE_ALGORITHM_ALL_WEIGHT_VALUE = 10;

	// 默认围栏数据精度值
	public static final int DEFAULT_FENCE_ACCURACY_VALUE = 100;

	// 默认强制按狭义间隔更新围栏
	public static final int DEFAULT_FIND_FENCE_INTERVAL_VALUE = 5 * 60;

	// 默认静止时间段值
	public static final String DEFAULT_STILL_TIME_VALUE = "23-6";

	// 默认其他一天内的时间段值
	public static final String DEFAULT_SOME_DAY_TIME_VALUE = "6-9|18-22";

	// 默认地理围栏拉取开关值
	public static final String DEFAULT_FENCE_PULL_SWITCH_VALUE = "on";

	public static final String DEFAULT_FENCE_SWITCH_VALUE = "on";

	// 地理围栏拉取时段默认值
	public static final String DEFAULT_GEOFENCEIING_PULL_DATA_TIME_VALUE = "06:00";

	public static final String DEFAULT_FENCE_CFG_VERSION_VALUE = "1.0";
	
	public static final boolean DEFAULT_IBEACON_BROADCAST_VALUE = true;
	
	public static final String DEFAULT_BIZ_FENCE_SWITCH_VALUE = "on";

	// geohash 第三级缓存默认开关
	public static final boolean DEFAULT_GEOHASH_THIRD_CACHE_VALUE = false;

	// geohash 第四级缓存默认开关
	public static final boolean DEFAULT_GEOHASH_FOURTH_CACHE_VALUE = false;

	// 判断位置相同时所用geohash长度的默认值
	public static final int DEFAULT_LOCATION_EQUAL_GEOHASH_LENGTH_VALUE = 8;

}
