/** Stand-in for the Liquid container library's IUserTrackAdapter: reports a click. */
package com.taobao.liquid.protocol;

import java.util.Map;

public interface IUserTrackAdapter {
    void clickTrack(String pageName, String eventName, Map<String, String> args);
}
