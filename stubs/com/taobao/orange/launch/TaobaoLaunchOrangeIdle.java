/** Stand-in for the remote-config (Orange) SDK's idle-time launch task: re-reads the local config file and tells the listeners. */
package com.taobao.orange.launch;

import android.app.Application;

import com.taobao.orange.OrangeConfig;

import java.io.Serializable;
import java.util.HashMap;

public class TaobaoLaunchOrangeIdle implements Serializable {

    public void init(Application application, HashMap<String, Object> params) {
        OrangeConfig.getInstance().forceCheckUpdate();
    }
}
