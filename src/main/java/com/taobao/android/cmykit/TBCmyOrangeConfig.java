/*
 * Reads APNG autoplay switches from one Orange namespace. Only the exact string "true" turns a
 * switch on. A missing key defaults to "" and therefore reads as off.
 */
package com.taobao.android.cmykit;

import android.text.TextUtils;

import com.taobao.orange.OrangeConfig;

public class TBCmyOrangeConfig {
    public static final String ORANGE_NAME_SPACE      = "ihome_maintab_config";

    /**
     * API 判断apng是否自动播放
     */
    public static boolean canAPNGAutoPlay(){
        return TextUtils.equals(OrangeConfig.getInstance().getConfig(ORANGE_NAME_SPACE, "apngAutoPlay", ""),"true");
    }
    /**
     * API 判断移动网络下apng是否自动播放
     */
    public static boolean canAPNG4GAutoPlay(){
        return TextUtils.equals(OrangeConfig.getInstance().getConfig(ORANGE_NAME_SPACE, "apngAuto4GPlay", ""),"true");
    }

}
