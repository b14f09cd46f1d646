/*
 * Stores geofence sync state (server data version and data time, last pull date, pull status, user
 * id and the serialized fence list) in the app's default SharedPreferences, and builds geohash
 * strings from coordinates. Each saver opens the preferences, writes one key and commits with
 * apply(). Each getter reads the same key back, with an empty-string or false default. Fence lists
 * are turned into FenceDataDO objects whose semicolon-separated geohash fields become sets, with
 * compressed ranges in type-1 fences expanded, and are stored as one JSON array string.
 */
package com.taobao.geofence.util;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.geofence.offline.domain.FenceDO;
import com.taobao.geofence.offline.domain.FenceDataDO;
import com.taobao.nonetwork.util.NoNetworkUtils;
import com.taobao.tao.Globals;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.jgeohash.GeoHashUtils;

public class GeofenceUtils {

	public final static String GEOFENCE_CLIENT_PULL_STATUS_KEY = "lbs_fence_client_pull_status_key";

	public final static String GEOFENCE_CLIENT_PULL_USERID_KEY = "lbs_fence_client_pull_userId_key";
	
	public final static String GEOFENCE_CLIENT_PULL_TIME_KEY = "lbs_fence_client_pull_time_key";

	public static final String GEOFENCE_SERVER_DATA_VERSION_KEY = "lbs_fence_server_data_version_key";
	
	public static final String GEOFENCE_SERVER_DATA_DATATIME_KEY = "lbs_fence_server_data_dataTime_key";

	public static final String FENCEDOS_INFO_KEY = "lbs_fence_doc_info_key";

	public static void saveVersion(String version) {
		SharedPreferences sychInfo = PreferenceManager.getDefaultSharedPreferences(Globals.getApplication());
		SharedPreferences.Editor editor = sychInfo.edit();
		editor.putString(GEOFENCE_SERVER_DATA_VERSION_KEY, version);
		editor.apply();
	}

	/**
	 * Returns "" when no version has been saved yet.
	 */
	public static String getVersion() {
		SharedPreferences sychInfo = PreferenceManager.getDefaultSharedPreferences(Globals.getApplication());
		return sychInfo.getString(GEOFENCE_SERVER_DATA_VERSION_KEY, "");
	}

	public static void saveDataTime(String dataTime) {
		SharedPreferences sychInfo = PreferenceManager.getDefaultSharedPreferences(Globals.getApplication());
		SharedPreferences.Editor editor = sychInfo.edit();
		editor.putString(GEOFENCE_SERVER_DATA_DATATIME_KEY, dataTime);
		editor.apply();
	}

	/**
	 * Stamps the current clock time; the string is formatted by NoNetworkUtils.formatPullDate, not
	 * by this class's formatPullDate.
	 */
	public static void savePullTime() {
		savePullTime(System.currentTimeMillis());
	}
	
	public static void savePullTime(long pullTime) {
		SharedPreferences sychInfo = PreferenceManager.getDefaultSharedPreferences(Globals.getApplication());
		SharedPreferences.Editor editor = sychInfo.edit();
		editor.putString(GEOFENCE_CLIENT_PULL_TIME_KEY, NoNetworkUtils.formatPullDate(pullTime));
		editor.apply();
	}

	/**
	 * Yields a ten-character year-month-day string in the device's default time zone; a new
	 * formatter is built per call so concurrent callers never share one.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatPullDate(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date(time));
	}
	
	/**
	 * Uses a 24-hour clock, so a time of 1:05 pm local time gives "13:05".
	 */
	@SuppressLint("SimpleDateFormat")
	public static String convertTime2HHmm(long time) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		return format.format(new Date(time));
	}
	
	public static String getPullTime() {
		SharedPreferences sychInfo = PreferenceManager.getDefaultSharedPreferences(Globals.getApplication());
		return sychInfo.getString(GEOFENCE_CLIENT_PULL_TIME_KEY, "");
	}
	
	/**
	 * pullStatus must not be null, because putBoolean takes a primitive and unboxing null throws
	 * NullPointerException.
	 */
	public static void savePullStatus(Boolean pullStatus) {
		SharedPreferences sychInfo = PreferenceManager.getDefaultSharedPreferences(Globals.getApplication());
		SharedPreferences.Editor editor = sychInfo.edit();
		editor.putBoolean(GEOFENCE_CLIENT_PULL_STATUS_KEY, pullStatus);
		editor.apply();
	}

	public static Boolean getPullStatus() {
		SharedPreferences sychInfo = PreferenceManager.getDefaultSharedPreferences(Globals.getApplication());
		return sychInfo.getBoolean(GEOFENCE_CLIENT_PULL_STATUS_KEY, false);
	}

	public static void saveUserId(String userId) {
		SharedPreferences sychInfo = PreferenceManager.getDefaultSharedPreferences(Globals.getApplication());
		SharedPreferences.Editor editor = sychInfo.edit();
		editor.putString(GEOFENCE_CLIENT_PULL_USERID_KEY, userId);
		editor.apply();
	}

	public static String getUserId() {
		SharedPreferences sychInfo = PreferenceManager.getDefaultSharedPreferences(Globals.getApplication());
		return sychInfo.getString(GEOFENCE_CLIENT_PULL_USERID_KEY, "");
	}

	/**
	 * Any exception from conversion or JSON serialization is swallowed, and the previously stored
	 * value stays in place.
	 */
	public static void saveFenceDOsInfo(List<FenceDO> fenceDOList) {
		try {
			SharedPreferences cellsInfo = PreferenceManager.getDefaultSharedPreferences(Globals.getApplication());
			SharedPreferences.Editor editor = cellsInfo.edit();
			editor.putString(FENCEDOS_INFO_KEY, processFenceDOList(fenceDOList));
			editor.apply();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns "[]" for a null list. A fence whose data string is empty is left out of the output
	 * entirely, even if it has geohash5 values.
	 */
	private static String processFenceDOList(List<FenceDO> fenceDOList) {
		String value = "[]";
		if (fenceDOList == null) {
			return value;
		}
		List<FenceDataDO> fenceDataDOList = new ArrayList<FenceDataDO>();
		FenceDataDO fenceDataDO;
		for (int i = 0; i < fenceDOList.size(); i++) {
			fenceDataDO = new FenceDataDO();
			copyData(fenceDataDO, fenceDOList.get(i));

			String geohash5Str = fenceDOList.get(i).getGeohash5();
			if (!TextUtils.isEmpty(geohash5Str)) {
				// Duplicates collapse in the set; an empty piece between two adjacent ';' is kept
				// as "", while trailing empty pieces are dropped by split.
				String[] geohash5Array = geohash5Str.split(";");
				if (geohash5Array != null && geohash5Array.length > 0) {
					HashSet<String> geohash5Set = new HashSet<String>();
					for (String geohash5 : geohash5Array) {
						geohash5Set.add(geohash5);
					}
					fenceDataDO.setGeohash5(geohash5Set);
				}
			}

			String fenceStr = fenceDOList.get(i).getData();
			if (!TextUtils.isEmpty(fenceStr)) {
				String[] fenceArray = fenceStr.split(";");
				HashSet<String> set = new HashSet<String>();
				int len;
				int j = 0;
				// type为1时, 开头倒数第二位为'-'的压缩段先展开, 其余原样加入
				if (fenceDataDO.getType() == 1) {
					// j is shared with the loop below, so only a leading run of compressed
					// segments is expanded; the verbatim loop resumes at the segment that stopped
					// the scan.
					for (; j < fenceArray.length; j++) {
						len = fenceArray[j].length();
						// A segment shorter than two chars is not compressed, so it ends the scan
						// and is added verbatim below.
						if (len < 2) {
							break;
						}
						// The second-to-last char is where the '-' sits in a three-char range tail
						// such as "0-3".
						char c = fenceArray[j].substring(len - 2, len - 1).toCharArray()[0];
						if (c != '-') {
							break;
						}
						// For example, "wx4g0-3" expands to wx4g0, wx4g1, wx4g2 and wx4g3.
						decompressionGeo(set, fenceArray[j]);
					}
				}
				// For fences of any other type, j is still 0, so every segment is added verbatim.
				for (; j < fenceArray.length; j++) {
					set.add(fenceArray[j]);
				}
				fenceDataDO.setData(set);
				fenceDataDOList.add(fenceDataDO);
			}
		}

		value = JSON.toJSONString(fenceDataDOList);

		return value;
	}

	/**
	 * The last three chars are taken as begin, separator and end, and head plus each char from
	 * begin to end is added in geohash order. Trace "wx4g8-c": head "wx4g" gives wx4g8, wx4g9,
	 * wx4gb and wx4gc, then 'd' is above 'c' and the loop stops.
	 */
	private static void decompressionGeo(HashSet<String> set, String geo) {
		String head = geo.substring(0, geo.length() - 3);
		char[] tail = geo.substring(geo.length() - 3, geo.length()).toCharArray();
		char begin = tail[0];
		char end = tail[2];
		if (begin >= '0' && end <= 'z') {
			// The body runs once before the bound check, so a reversed range such as "5-2" still
			// adds only head plus "5".
			while (true) {
				set.add(head + begin);
				begin = plusChar(begin);
				if (begin > end) {
					break;
				}
			}
		}
	}

	/**
	 * Steps through the geohash base32 alphabet (0-9, then b-z without a, i, l and o): '9' becomes
	 * 'b', 'h' becomes 'j', 'k' becomes 'm' and 'n' becomes 'p'. 'z' steps to '{', which is above
	 * any valid end and ends the range loop.
	 */
	private static char plusChar(char c) {
		char c1;
		if (c < '9') {
			c1 = (char) (c + 1);
		} else if (c == '9') { // '9'之后跳到'b'
			c1 = 'b';
		} else {
			c1 = (char) (c + 1);
			if (checkInvalidCode(c1)) {
				c1 = (char) (c1 + 1);
			}
		}
		return c1;
	}

	private static boolean checkInvalidCode(char c) {
		return c == 'a' || c == 'l' || c == 'i' || c == 'o';
	}

	/**
	 * Copies the scalar fields only; geohash5 and data are filled in afterwards from the split
	 * strings.
	 */
	private static void copyData(FenceDataDO fenceDataDO, FenceDO fenceDO) {
		fenceDataDO.setId(fenceDO.getId());
		fenceDataDO.setBroadcastType(fenceDO.getBroadcastType());
		fenceDataDO.setChannelType(fenceDO.getChannelType());
		fenceDataDO.setType(fenceDO.getType());
		fenceDataDO.setName(fenceDO.getName());
		fenceDataDO.setCitycode(fenceDO.getCitycode());
		fenceDataDO.setSource(fenceDO.getSource());
		fenceDataDO.setTag(fenceDO.getTag());
		fenceDataDO.setStatus(fenceDO.getStatus());
		fenceDataDO.setStartTime(fenceDO.getStartTime());
		fenceDataDO.setEndTime(fenceDO.getEndTime());
		fenceDataDO.setLifeCycle(fenceDO.getLifeCycle());
		fenceDataDO.setExtData(fenceDO.getExtData());
	}
	
	

	/**
	 * 根据传入的位置参数获取当前定位的geohashcode
	 * 
	 * @param p
	 *            Point 封装的定位点对象（含经纬度属性）
	 * @return String 经纬度对应geohash code
	 */
	public static String createGeoHashCode(Point p) {
		// The point's longitude becomes dx and its latitude dy, matching the order of the
		// BigDecimal overload.
		BigDecimal dx = new BigDecimal(p.getLongitude());
		BigDecimal dy = new BigDecimal(p.getLatitude());
		return createGeoHashCode(dx, dy);
	}

	/**
	 * 
	 * 根据经纬度信息创建geohashcode
	 * 
	 * @param longitude 经度信息
	 * @param latitude 纬度信息
	 * @return String 经纬度对应geohash code
	 */
	public static String createGeoHashCode(double longitude, double latitude) {
		BigDecimal dx = new BigDecimal(longitude);
		BigDecimal dy = new BigDecimal(latitude);
		return createGeoHashCode(dx, dy);
	}

	/**
	 * 根据经纬度信息创建geohashcode
	 * 
	 * return String 经纬度对应geohash code
	 */
	public static String createGeoHashCode(BigDecimal dx, BigDecimal dy) {
		// new BigDecimal(double) holds the exact binary value, so both coordinates are rounded
		// half-up to six decimal places before going back to double.
		double fx = dx.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
		double fy = dy.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
		// encode takes latitude first, so fy is passed ahead of fx.
		return GeoHashUtils.encode(fy, fx);
	}
	
	/**
	 * 根据原始经纬度坐标 转换 坐标系统并生成geohashcode
	 * 
	 * @param longitude ：经度
	 * @param latitude :维度
	 * @return String 转换后坐标对应geohash code
	 */
	public static String createGeoHashCodeWithConvert(double longitude, double latitude) {
		// The Point constructor takes longitude then latitude; the point goes through wgsToChina
		// before it is hashed.
		Point location = CoordinateConvertUtils.wgsToChina(new Point(longitude, latitude));
		return createGeoHashCode(location);
	}

}
