/*
 * Initializes the Orange config SDK, which InitFlutter's adapter later reads through
 * OrangeConfig.getInstance(). The app key and version come from AppPackageInfo and the environment
 * index from params. All remaining options are fixed values, and OConfig is built and then passed
 * to OrangeConfig.init.
 */
package com.talvario.launcher.init;

import android.app.Application;

import com.talvario.appinfo.AppPackageInfo;
import com.talvario.log.DesignerLog;
import com.taobao.orange.OConfig;
import com.taobao.orange.OConstant;
import com.taobao.orange.OrangeConfig;

import java.io.Serializable;
import java.util.HashMap;

public class InitOrange implements Serializable {

    private static final String TAG = "InitOrange";

    public void init(Application app, HashMap<String, Object> params) {
        DesignerLog.debug(TAG, "init orange start");
        String appKey = AppPackageInfo.getEnvKey();
        String appVersion = AppPackageInfo.getVersionName();

        // params must hold an Integer under "envIndex". A missing value throws on unboxing, and
        // nothing here catches it.
        int orangeEnv = (int) params.get("envIndex");

        DesignerLog.debug(TAG, "init orange orangeEnv = " + orangeEnv + " appkey is: " + appKey);
        OConfig intiConfig = new OConfig.Builder()
                .setAppKey(appKey)      //appkey
                .setAppVersion(appVersion)   //业务app版本号
                .setEnv(orangeEnv)          //初识环境
                .setServerType(OConstant.SERVER.TAOBAO.ordinal())   //运行服务器
                .setIndexUpdateMode(OConstant.UPDMODE.O_XMD.ordinal())  //配置任务触发模式
                .setReportAck(false)      //是否向服务器返回拉取结果回执
                .setStatUsedConfig(false)   //是否开启配置使用统计
                .setTime(0)               //最小配置更新周期
                .build();
        OrangeConfig.getInstance().init(app, intiConfig);// 初始化OrangeSDK
    }
}
