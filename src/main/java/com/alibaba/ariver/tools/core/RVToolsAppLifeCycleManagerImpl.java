/*
 * Passes app start and exit events to each callback in the list, in list order, skipping null
 * entries.
 */
package com.alibaba.ariver.tools.core;

import com.alibaba.ariver.app.api.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RVToolsAppLifeCycleManagerImpl implements RVToolsAppLifeCycleManager {

    private List<RVToolsAppLifeCycleCallback> mCallbacks;

    public RVToolsAppLifeCycleManagerImpl() {
        // Starts empty; with no entries, both notify methods return without calling anything.
        mCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    public void notifyAppStart(App app) {
        for (RVToolsAppLifeCycleCallback c : mCallbacks) {
            if (c != null) {
                c.onAppStart(app);
            }
        }
    }

    public void notifyAppExit(App app) {
        for (RVToolsAppLifeCycleCallback c : mCallbacks) {
            if (c != null) {
                c.onAppExit(app);
            }
        }
    }
}
