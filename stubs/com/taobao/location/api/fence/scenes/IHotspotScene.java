/** Stand-in for the location SDK's IHotspotScene: the near-field scene of a Wi-Fi hotspot. */
package com.taobao.location.api.fence.scenes;

import com.taobao.location.api.fence.INFScene;

public interface IHotspotScene extends INFScene {
    String getSSID();
}
