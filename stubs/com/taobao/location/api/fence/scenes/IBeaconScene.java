/** Stand-in for the location SDK's IBeaconScene: the near-field scene of an iBeacon. */
package com.taobao.location.api.fence.scenes;

import com.taobao.location.api.fence.INFScene;

public interface IBeaconScene extends INFScene {
    String getUUID();

    String getMajor();

    String getMinor();
}
