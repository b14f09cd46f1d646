/**
 * Stand-in for the video player SDK's IctUpdateWeexCmpAnchorCallback: lets the host move an
 * interactive piece's anchor; answers "x", "y", "isFullMode" and "renderOrientation".
 */
package com.taobao.avplayer;

import java.util.Map;

public interface IctUpdateWeexCmpAnchorCallback {
    Map<String, String> calculateAnchor(float[] anchor, String renderOrientation, String source);
}
