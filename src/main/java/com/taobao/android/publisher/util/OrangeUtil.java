/*
 * Each getter reads one key from the ugc_publisher namespace and falls back to a built-in default.
 * Every getter catches any Throwable, including a failed number parse, so callers never see an
 * exception.
 */
package com.taobao.android.publisher.util;

import android.text.TextUtils;

import com.taobao.orange.OrangeConfig;

/**
 * 该类中所有的参数都通过orange服务端在线配置.
 */
public class OrangeUtil {

    /**
     * Returns null, not an empty array, when the key is unset or empty. Entries are split on
     * commas but not trimmed, e.g. "a, b" gives "a" and " b".
     */
    public static final String[] getDeviceBlackList(){
        String[] deviceBlackLists = null;
        try {
            String devicesLists = OrangeConfig.getInstance().getConfig("ugc_publisher", "devicesBlackList", "");
            if (!TextUtils.isEmpty(devicesLists)) {
                deviceBlackLists = devicesLists.split(",");
            }
        } catch (Throwable t) {
            //just ignore exception.
        }
        return deviceBlackLists;
    }

    public static final int getPicOutputSize(){
        int picOutputSize = 1242;
        try {
            String outputSizeStr = OrangeConfig.getInstance().getConfig("ugc_publisher", "pic_output_size", String.valueOf(picOutputSize));
            if (!TextUtils.isEmpty(outputSizeStr)) {
                // A non-numeric value makes parseInt throw, and the default 1242 is kept.
                picOutputSize = Integer.parseInt(outputSizeStr);
            }
        } catch (Throwable t) {
            //just ignore exception.
        }
        return picOutputSize;
    }

    public static final int getPicOutputQuality(){
        int picOutputQuality = 90;
        try {
            String qualityStr = OrangeConfig.getInstance().getConfig("ugc_publisher", "pic_output_quality", String.valueOf(picOutputQuality));
            if (!TextUtils.isEmpty(qualityStr)) {
                picOutputQuality = Integer.parseInt(qualityStr);
            }
        } catch (Throwable t) {
            //just ignore exception.
        }
        return picOutputQuality;
    }

    /**
     * Works as a percentage rollout. The configured fraction is compared with a new Math.random()
     * draw on each call, so 0.3 returns 2 on about 30% of calls and 0 otherwise. A value of 1 or
     * more always gives 2.
     */
    public static final int getPicResizeStrategy(){
        int result = 0;
        try {
            String vStr = OrangeConfig.getInstance().getConfig("ugc_publisher", "pic_resize_area_precent", String.valueOf(result));
            if (!TextUtils.isEmpty(vStr)) {
                double precent = Double.parseDouble(vStr);
                if (precent >= Math.random()) {
                    result = 2;
                }
            }
        } catch (Throwable t) {
            //just ignore exception.
        }
        return result;
    }

    public static final int getVelocityThreshold(){
        // The default of 100 is used when the key is missing or its value does not parse.
        int velocityThreshold = 100;
        try {
            String vStr = OrangeConfig.getInstance().getConfig("ugc_publisher", "velocity_threshold", String.valueOf(velocityThreshold));
            if (!TextUtils.isEmpty(vStr)) {
                velocityThreshold = Integer.parseInt(vStr);
            }
        } catch (Throwable t) {
            //just ignore exception.
        }
        return velocityThreshold;
    }
}
