/*
 * Reports editing actions for a session: the constructor builds one TixelMission and turns on its
 * compositor collector, and turns on its face collector only for the RECORE sub-mission. Each
 * callback then commits a fixed label such as "effect", "text" or "beauty" through that same
 * mission.
 */
package com.taobao.taopai.tracking.impl;

import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.tracking.CompositorTracker;
import com.taobao.taopai.tracking.TixelMission;

public class CompositorTrackerImpl implements CompositorTracker {
    private SessionClient mSessionClient;
    private TixelMission mTixelMission;

    public CompositorTrackerImpl(SessionClient sessionClient) {
        mSessionClient = sessionClient;
        mTixelMission = new TixelMission(sessionClient);
        mTixelMission.setNeedCompositorCollector(true);
        // Face collection is switched on only when the session's sub-mission is RECORE; for every
        // other sub-mission the flag is left untouched.
        SubMission subMission = mSessionClient.getSubMission();
        if (SubMission.RECORE == subMission) {
            mTixelMission.setNeedFaceCollector(true);
        }
    }

    @Override
    public void onAddEffectTrack() {
        mTixelMission.commit("effect");
    }

    @Override
    public void onAddCaption() {
        mTixelMission.commit("text");
    }

    @Override
    public void onAddFilter() {
        mTixelMission.commit("filter");
    }

    @Override
    public void onAddSticker() {
        mTixelMission.commit("sticker");
    }

    @Override
    public void updateBeautyData() {
        mTixelMission.commit("beauty");
    }

    @Override
    public void updateShapeData() {
        mTixelMission.commit("face");
    }
}
