/*
 * Lazily created singleton that holds the auto-filter switch: an enable flag and a string returned
 * as the auto-filter parameter text, which TMAutoFilterHelper parses as JSON.
 */
package com.taobao.android.publisher.imageEdit.filter.common;

import android.text.TextUtils;

import java.util.ArrayList;

public class TMImlabSwitchHelper {

    private static TMImlabSwitchHelper sInstance;
    /**
     * Static and shared across the process; the constructor replaces it when the instance is first
     * built.
     */
    private static Switch sAutoFilterSwitch;

    private TMImlabSwitchHelper(){
        sAutoFilterSwitch = new Switch();
        initSwitch(null);
    }

    public static TMImlabSwitchHelper getInstance(){
        if(sInstance==null){
            sInstance = new TMImlabSwitchHelper();
        }
        return sInstance;
    }

    /**
     * 初始化开关
     */
    private void initSwitch(ArrayList<String> config){
        sAutoFilterSwitch.enable = false;
    }

    /**
     * 是否启用自动美化算法
     */
    public boolean isUseAutoFilter(){
        // Both conditions must hold: the flag is set, and url is non-null and non-empty.
        return sAutoFilterSwitch.enable && !TextUtils.isEmpty(sAutoFilterSwitch.url);
    }

    /**
     * 获取接口下发的相关参数 String
     */
    public String getAutoFilterParams(){
        return sAutoFilterSwitch.url;
    }

    private class Switch{
        public boolean enable = false;
        public String url;
    }

}
