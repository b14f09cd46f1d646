package com.ut.mini;

import com.ut.mini.scene.UTSceneTracker;

/** Stand-in for the usage-tracking SDK's UTAnalytics: the default tracker and scene tracker (see UTTracker), and the signed-in account it tags events with. */
public class UTAnalytics {
    private static final UTAnalytics INSTANCE = new UTAnalytics();
    private final UTTracker defaultTracker = new UTTracker();
    private final UTSceneTracker sceneTracker = new UTSceneTracker();

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public UTTracker getDefaultTracker() {
        return defaultTracker;
    }

    public UTSceneTracker getUTSceneTracker() {
        return sceneTracker;
    }

    public void updateUserAccount(String nick, String userId) {
        defaultTracker.setGlobalProperty("_user_nick", nick);
        defaultTracker.setGlobalProperty("_user_id", userId);
    }
}
