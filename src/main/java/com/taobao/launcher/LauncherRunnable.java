/*
 * Defines the contract for a startup task: it receives the application and a parameter map, and it
 * may throw.
 */
package com.taobao.launcher;

import android.app.Application;

import java.util.HashMap;

public interface LauncherRunnable {
    public void run(Application application, HashMap<String, Object> param) throws Exception;
}
