/*
 * Scene tracker for a sub-process that does no scene work itself. Begin, end and update calls pass
 * unchanged to the IUTSubProcessProxy fetched once in the constructor, and endScene returns
 * whatever map the proxy returns.
 */
package com.ut.mini.multiprocess;

import com.taobao.process.interaction.common.PRProxy;
import com.ut.mini.multiprocess.tbadapter.IUTSubProcessProxy;
import com.ut.mini.scene.UTSceneTracker;

import java.util.Map;

/**
 * 子进程scene
 *
 */
public class SubProcessUTSceneTracker extends UTSceneTracker {

    private IUTSubProcessProxy subProcessProxy;

    public SubProcessUTSceneTracker() {
        // Looked up once here, and every later call reuses it.
        subProcessProxy = PRProxy.get(IUTSubProcessProxy.class);
    }

    @Override
    public void beginScene(String scene, Map<String, String> extras, Map<String, String> originalExtras) {
        subProcessProxy.beginScene(scene, extras, originalExtras);
    }

    @Override
    public Map<String, String> endScene(String scene) {
        return subProcessProxy.endScene(scene);
    }

    @Override
    public void updateScene(String scene, Map<String, String> extras) {
        subProcessProxy.updateScene(scene, extras);
    }
}
