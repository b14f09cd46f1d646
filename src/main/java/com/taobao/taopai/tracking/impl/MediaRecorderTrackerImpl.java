/*
 * Wraps a recording in a "record" TixelMission function: startRecord enables the compositor and
 * face collectors and then opens it, and stopRecord closes it.
 */
package com.taobao.taopai.tracking.impl;

import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.tracking.MediaRecorderTracker;
import com.taobao.taopai.tracking.TixelMission;

public class MediaRecorderTrackerImpl implements MediaRecorderTracker {
    private TixelMission mTixelMission;

    public MediaRecorderTrackerImpl(SessionClient sessionClient) {
        mTixelMission = new TixelMission(sessionClient);
    }

    @Override
    public void startRecord() {
        // The collector flags are set on each start, before functionStart, so they are in place
        // when the record function opens.
        mTixelMission.setNeedCompositorCollector(true);
        mTixelMission.setNeedFaceCollector(true);
        mTixelMission.functionStart("record");
    }

    @Override
    public void stopRecord() {
        mTixelMission.functionEnd("record");
    }
}
