/*
 * Holds one process-wide Mission; until one is set, each getMission call builds a new, uncached
 * Mission.
 */
package com.taobao.taopai.tracking;

import com.taobao.taopai.business.session.SessionBootstrap;

public class RuntimeVariable {

    private static Mission sMission;

    public static Mission getMission() {
        return sMission == null ? new Mission(SessionBootstrap.generateMissionId(), 0) : sMission;
    }

    public static void setMission(Mission mission) {
        sMission = mission;
    }
}
