/**
 * Stand-in for the UT SDK's UTHybridHelper: takes a web page's tracking calls. Its url goes to the
 * default tracker; its records are sent through the default tracker as they come (no upload here).
 */
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public class UTHybridHelper {
    private static final UTHybridHelper INSTANCE = new UTHybridHelper();

    public static UTHybridHelper getInstance() {
        return INSTANCE;
    }

    public void setH5Url(String url) {
        UTAnalytics.getInstance().getDefaultTracker().setH5Url(url);
    }

    /** A record of the web page's first tracking form; page is the page it belongs to, or null. */
    public void h5UT(Map<String, String> dataMap, Object page) {
        send(dataMap);
    }

    /** A record of the web page's second tracking form ("page" or "ctrl"); page as in h5UT. */
    public void h5UT2(Map<String, String> dataMap, Object page) {
        send(dataMap);
    }

    private void send(Map<String, String> dataMap) {
        if (dataMap != null && !dataMap.isEmpty()) {
            UTAnalytics.getInstance().getDefaultTracker().send(new HashMap<>(dataMap));
        }
    }
}
