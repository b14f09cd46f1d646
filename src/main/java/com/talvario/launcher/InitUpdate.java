/*
 * Fills an update Config for this app and hands it to the UpdateManager singleton. The map
 * argument is not read.
 */
package com.talvario.launcher;

import android.app.Application;

import com.taobao.ihomed.R;
import com.taobao.update.Config;
import com.taobao.update.UpdateManager;
import com.taobao.update.wrapper.AppInfoHelper;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 版本更新 sdk
 *
 */
public class InitUpdate implements Serializable{
    public void init(Application application, HashMap<String, Object> map){
        Config config = new Config(application);
        config.logoResourceId = R.drawable.icon;
        // The ttid and display name are read from the application at run time, while the logo,
        // group and foreground flag are fixed values.
        config.ttid = AppInfoHelper.getTTID(application);
        config.group = "talvario_android";
        config.appName = AppInfoHelper.getAppDispName(application);
        config.foregroundRequest = false;

        UpdateManager.getInstance().init(config, true);
    }

}
