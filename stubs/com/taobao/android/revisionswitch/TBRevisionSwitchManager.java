package com.taobao.android.revisionswitch;

import com.taobao.orange.OrangeConfig;

/**
 * Stand-in for the revision switch manager: a named switch of the app's revision, read from the
 * remote config group "revision_switch" ("true" turns it on; off when unset).
 */
public class TBRevisionSwitchManager {

    private static final TBRevisionSwitchManager sInstance = new TBRevisionSwitchManager();

    public static TBRevisionSwitchManager getInstance() {
        return sInstance;
    }

    public boolean getRevisionSwitchValue(String name) {
        return "true".equals(OrangeConfig.getInstance().getConfig("revision_switch", name, "false"));
    }
}
