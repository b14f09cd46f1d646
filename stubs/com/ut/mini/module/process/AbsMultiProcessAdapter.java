/** Stand-in for the UT SDK's AbsMultiProcessAdapter: what an app gives UT so that pages and events of its other UI processes reach the main process's tracker. */
package com.ut.mini.module.process;

import android.taobao.windvane.jsbridge.WVApiPlugin;

import com.ut.mini.UTTracker;
import com.ut.mini.scene.UTSceneTracker;

public abstract class AbsMultiProcessAdapter {
    public abstract void initProxy();

    public abstract Class<? extends UTTracker> getSubProcessUTTrackerClass();

    public abstract Class<? extends WVApiPlugin> getSubProcessWVApiPluginClass();

    public abstract UTSceneTracker getSubProcessUTSceneTracker();

    public abstract void registerActivityLifecycleCallbacks();

    public abstract boolean isUiSubProcess();
}
