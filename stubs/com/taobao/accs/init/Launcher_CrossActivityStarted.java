package com.taobao.accs.init;

import android.app.Application;

import java.util.HashMap;

/** Stand-in for the push SDK's start-up task Launcher_CrossActivityStarted: with no push server there is nothing to start. */
public class Launcher_CrossActivityStarted {
    public void init(Application application, HashMap<String, Object> params) {
    }
}
