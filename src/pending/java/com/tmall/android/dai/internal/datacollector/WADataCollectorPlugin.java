/*
 * Hands a single UserTrackListener to WADataCollector; the synchronized registered flag turns
 * later calls into no-ops.
 */
package com.tmall.android.dai.internal.datacollector;

import com.taobao.walle.datacollector.WADataCollector;

public class WADataCollectorPlugin {

    private static boolean registered;

    public synchronized static void registerListener() {
        if (registered) {
            return;
        }

        WADataCollector.f().h(new UserTrackListener());
        registered = true;
    }

}
