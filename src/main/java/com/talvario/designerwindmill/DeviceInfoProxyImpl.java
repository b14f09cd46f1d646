/*
 * Reports device level and score to the container from values read out of ApmManager's app
 * preferences.
 */
package com.talvario.designerwindmill;

import com.alibaba.triver.kit.api.proxy.IDeviceInfoProxy;
import com.alibaba.triver.utils.CommonUtils;
import com.taobao.application.common.ApmManager;

public class DeviceInfoProxyImpl implements IDeviceInfoProxy {
    @Override
    public int getDeviceLevel() {
        // A missing key reads as -1, which falls through every branch.
        int ln = ApmManager.getAppPreferences().getInt("deviceLevel",-1);
        // Only stored values 0 to 5 map to Level0 to Level5, so stored 3 returns Level3's ordinal;
        // -1, 6 or any other value returns UNKNOWN's ordinal.
        if(ln == 0){
            return CommonUtils.DeviceLevel.Level0.ordinal();
        } else if(ln == 1){
            return CommonUtils.DeviceLevel.Level1.ordinal();
        } else if(ln == 2){
            return CommonUtils.DeviceLevel.Level2.ordinal();
        } else if(ln == 3){
            return CommonUtils.DeviceLevel.Level3.ordinal();
        } else if(ln == 4){
            return CommonUtils.DeviceLevel.Level4.ordinal();
        }else if(ln == 5){
            return CommonUtils.DeviceLevel.Level5.ordinal();
        }
        return CommonUtils.DeviceLevel.UNKNOWN.ordinal();
    }

    @Override
    public int getDeviceScore() {
        float score = ApmManager.getAppPreferences().getFloat("newDeviceScore",0);
        // The cast truncates toward zero, so a stored 87.9 returns 87, and a missing key returns
        // 0.
        return (int)score;
    }
}
