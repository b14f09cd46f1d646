/**
 * Stand-in for the video player SDK's DWContext: the state one player instance shares with its
 * controllers, here how it is shown (in the page until it goes full screen). The video engine
 * here is a stand-in that plays nothing.
 */
package com.taobao.avplayer;

public class DWContext {
    private DWVideoScreenType screenType = DWVideoScreenType.NORMAL;

    public DWVideoScreenType screenType() {
        return screenType;
    }
}
