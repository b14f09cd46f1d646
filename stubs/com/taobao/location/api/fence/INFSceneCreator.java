/** Stand-in for the location SDK's near-field scene factory: a scene for a beacon (id, major, minor), a hotspot (BSSID) or a sound signal (content). */
package com.taobao.location.api.fence;

public interface INFSceneCreator {
    INFScene createBeaconScene(String display, String uuid, String major, String minor);

    INFScene createHotspotScene(String display, String bssid);

    INFScene createSonicScene(String display, String content);
}
