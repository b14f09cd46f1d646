/** Stand-in for the remote-config (Orange) SDK's after-login launch task: with no server, there is nothing to fetch for the new user. */
package com.taobao.orange.launch;

import android.app.Application;

import java.io.Serializable;
import java.util.HashMap;

public class TaobaoLaunchOrangeLogin implements Serializable {

    public void init(Application application, HashMap<String, Object> params) {
    }
}
