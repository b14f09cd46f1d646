/**
 * Stand-in for the video player SDK's DWComponentManager: finds the copy of an interactive piece
 * made for another screen type. The SDK's layer that makes a copy of each piece for every screen
 * type is not here, so no copy is found.
 */
package com.taobao.avplayer.core.component;

import com.taobao.avplayer.DWVideoScreenType;

public class DWComponentManager {
    public DWComponent findComponent(IDWComponentInstance instance, DWVideoScreenType from, DWVideoScreenType to) {
        return null;
    }
}
