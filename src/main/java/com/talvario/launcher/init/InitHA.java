/*
 * Starts AliHaAdapter with a config built from the launch params map. Four plugins are removed
 * before start is called.
 */
package com.talvario.launcher.init;

import android.app.Application;

import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.ha.adapter.AliHaConfig;
import com.alibaba.ha.adapter.Plugin;

import java.util.HashMap;

public class InitHA {

    /**
     * Each value is read from params by key and cast to String. An absent key gives null, while a
     * value of another type throws ClassCastException.
     */
    private AliHaConfig buildConfig(Application application, HashMap<String, Object> params) {
        AliHaConfig aliHaConfig = new AliHaConfig();
        aliHaConfig.isAliyunos = false;
        aliHaConfig.appKey = (String) params.get("onlineAppKey");
        aliHaConfig.userNick = (String) params.get("userId");
        aliHaConfig.channel = (String) params.get("ttid");
        aliHaConfig.appVersion = (String) params.get("appVersion");
        aliHaConfig.application = application;
        aliHaConfig.context = application;
        return aliHaConfig;
    }


    public void start3(Application application, HashMap<String, Object> params) {
        AliHaAdapter.getInstance().removePugin(Plugin.ut);
        AliHaAdapter.getInstance().removePugin(Plugin.tlog);
        AliHaAdapter.getInstance().removePugin(Plugin.telescope);
        AliHaAdapter.getInstance().removePugin(Plugin.onlineMonitor);
        // The config is built only at this point, after the four plugin removals.
        AliHaAdapter.getInstance().start(buildConfig(application, params));
    }

}
