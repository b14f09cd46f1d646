/** Stand-in for the location SDK's INFScene: a near-field scene, by name and device type code (1 beacon, 2 sound, 4 hotspot). */
package com.taobao.location.api.fence;

public interface INFScene {
    String getName();

    int getDeviceTypeCode();
}
