/**
 * Stand-in for the video player SDK's IDWUserTrackAdapter: the host's user-tracking of the
 * player's pages and buttons.
 */
package com.taobao.avplayer;

import java.util.Map;

public interface IDWUserTrackAdapter {
    void trackEvent(String page, String arg1, String arg2, Map<String, String> pageParams, Map<String, String> params);
}
