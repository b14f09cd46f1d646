/*
 * Supplies the sub-process side of UT tracking: initProxy hands extension metadata and a
 * UTSubProcessProxyImpl to the process-interaction library, and the getters return the tracker,
 * WindVane plugin and scene tracker that a UI sub-process uses. Each of those three classes
 * fetches an IUTSubProcessProxy through PRProxy.get in its constructor, which is the same
 * interface type registered in initProxy. Subclasses decide only isUiSubProcess.
 */
package com.ut.mini.multiprocess;

import android.taobao.windvane.jsbridge.WVApiPlugin;

import com.taobao.process.interaction.BaseEntry;
import com.taobao.process.interaction.common.PRProxy;
import com.taobao.process.interaction.extension.registry.ExtensionMetaInfo;
import com.taobao.process.interaction.lifecycle.MainProcessLifeManager;
import com.ut.mini.UTTracker;
import com.ut.mini.module.process.AbsMultiProcessAdapter;
import com.ut.mini.multiprocess.tbadapter.IUTSubProcessProxy;
import com.ut.mini.multiprocess.tbadapter.UTSubProcessMethodExtension;
import com.ut.mini.multiprocess.tbadapter.UTSubProcessProxyImpl;
import com.ut.mini.scene.UTSceneTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * UI 多进程适配器
 *
 */
public abstract class MultiUiProcessAdapter extends AbsMultiProcessAdapter {

    @Override
    public void initProxy() {
        // 注册proxy
        List<ExtensionMetaInfo> infos = new ArrayList<ExtensionMetaInfo>();
        // One entry named UserTracker, which ties UTSubProcessMethodExtension to the single
        // UTSubProcessMethod interface name.
        infos.add(new ExtensionMetaInfo("UserTracker",
                UTSubProcessMethodExtension.class.getName(),
                Collections.singletonList(IUTSubProcessProxy.UTSubProcessMethod.class.getName())));
        BaseEntry.f(infos);

        // 注册UserTracker的proxy
        PRProxy.c(IUTSubProcessProxy.class, new UTSubProcessProxyImpl());
    }

    @Override
    public Class<? extends UTTracker> getSubProcessUTTrackerClass() {
        return SubProcessUTTracker.class;
    }

    @Override
    public Class<? extends WVApiPlugin> getSubProcessWVApiPluginClass() {
        return SubProcessWVUserTrack.class;
    }

    @Override
    public UTSceneTracker getSubProcessUTSceneTracker() {
        // Builds a new scene tracker on each call, unlike the two getters above, which return
        // classes.
        return new SubProcessUTSceneTracker();
    }

    @Override
    public void registerActivityLifecycleCallbacks() {
        MainProcessLifeManager.a().b(new UTMultiProcessLifeCycleCallback());
    }

    @Override
    public abstract boolean isUiSubProcess();
}
