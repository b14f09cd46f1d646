/*
 * Holds a fixed set of bridge names that isBridgeAllowed checks against by exact, case-sensitive
 * match.
 */
package com.alibaba.triver.permission;

import android.text.TextUtils;

import com.alibaba.triver.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BridgeWhiteList {
    private static List<String> whiteList = new ArrayList<>();

    static {
        whiteList.add("sendMtop");
        whiteList.add("remoteLog");
        whiteList.add("tyroRequest");
        whiteList.add("showRemoteDebugPanel");
        whiteList.add("showRemoteDebugMask");
        whiteList.add("needShowAuthSettingEntry");
        whiteList.add("reportCicadaStatus");
        whiteList.add("getPrefetchData");
    }

    public static boolean isBridgeAllowed(String bridgeName) {
        // While CommonUtils.u() is true, the first "remoteLog" query removes that name from the
        // shared static list. It then stays denied for the rest of the process, even if that check
        // later changes.
        if (TextUtils.equals(bridgeName, "remoteLog") && whiteList.contains("remoteLog") && CommonUtils.u()) {
            whiteList.remove("remoteLog");
        }
        return whiteList.contains(bridgeName);
    }
}
