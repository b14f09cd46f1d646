/**
 * Stand-in for the video player SDK's DWVideoScreenType: how the player is shown (in the page,
 * full screen landscape, full screen portrait).
 */
package com.taobao.avplayer;

public enum DWVideoScreenType {
    NORMAL,
    LANDSCAPE_FULL_SCREEN,
    PORTRAIT_FULL_SCREEN
}
