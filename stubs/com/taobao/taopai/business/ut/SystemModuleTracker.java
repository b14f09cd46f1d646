package com.taobao.taopai.business.ut;

import com.taobao.taopai.logging.Log;

/** Stand-in for the video SDK's system-module tracker: the odd states it reports are written to the log. */
public class SystemModuleTracker {
    public static final SystemModuleTracker TRACKER = new SystemModuleTracker();

    public void onRecyclerViewFindViewHolderForAdapterPositionNull(int position) {
        Log.w("SystemModuleTracker", "no view holder for adapter position " + position);
    }
}
