/*
 * Serializable holder of an init(application, params) startup hook whose body takes no action.
 */
package com.talvario.launcher.init;

import android.app.Application;

import java.io.Serializable;
import java.util.HashMap;

public class InitDesignerConfig implements Serializable {

    private static final String TAG = "InitDesignerConfig";


    public void init(Application application, HashMap<String, Object> params) {
    }
}
