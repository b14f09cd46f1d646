/** Stand-in for ultron's container switches: keeps the download-refresh switch the debug screen sets, and says what it set. */
package com.taobao.android.ultron.common.utils;

import android.content.Context;

public class ContainerSwitchUtils {

    private static volatile boolean sDownloadRefresh;

    public static String switchDownloadRefresh(Context context, boolean useDownloadRefresh) {
        sDownloadRefresh = useDownloadRefresh;
        return "downloadRefresh: " + useDownloadRefresh;
    }
}
