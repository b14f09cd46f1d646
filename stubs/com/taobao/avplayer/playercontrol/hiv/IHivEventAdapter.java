/**
 * Stand-in for the video player SDK's IHivEventAdapter: the host opens and closes the layers an
 * interactive page asks for (a Weex layer, a full-screen layer).
 */
package com.taobao.avplayer.playercontrol.hiv;

import com.taobao.avplayer.component.weex.DWWXSDKInstance;

import java.util.Map;

public interface IHivEventAdapter {
    void openWeexViewLayer(DWWXSDKInstance instance, Map<String, String> params);

    void closeWeexViewLayer(DWWXSDKInstance instance);

    void openViewOnFullScreenLayer(DWWXSDKInstance instance, Map<String, String> params);

    void closeFullScreenLayer(DWWXSDKInstance instance);
}
