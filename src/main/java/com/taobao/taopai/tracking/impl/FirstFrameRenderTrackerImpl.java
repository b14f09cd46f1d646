/*
 * Measures the time from onStart to onStop and commits it, in seconds, under the "FirstFrame"
 * action, so onStart must run first.
 */
package com.taobao.taopai.tracking.impl;

import android.os.SystemClock;

import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.tracking.FirstFrameRenderTracker;
import com.taobao.taopai.tracking.TixelMission;

public class FirstFrameRenderTrackerImpl implements FirstFrameRenderTracker {
    public static final String ACTION_FIRST_FRAME = "FirstFrame";
    private TixelMission mTixelMission;
    private long mStartTime;

    public FirstFrameRenderTrackerImpl(SessionClient sessionClient) {
        mTixelMission = new TixelMission(sessionClient);
    }

    @Override
    public void onStart() {
        // elapsedRealtime is monotonic, so changes to the wall clock do not skew the measurement.
        mStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onStop() {
        // Milliseconds are divided by 1000 as a float: 1250 ms gives 1.25, committed as the string
        // "1.25".
        final float cost = 1.0F * (SystemClock.elapsedRealtime() - mStartTime) / 1000;
        mTixelMission.commit(ACTION_FIRST_FRAME, String.valueOf(cost));
    }
}
