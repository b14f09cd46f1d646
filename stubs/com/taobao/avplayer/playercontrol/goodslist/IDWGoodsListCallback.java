/**
 * Stand-in for the video player SDK's IDWGoodsListCallback: told when the goods list closes, and
 * whether the video should play on.
 */
package com.taobao.avplayer.playercontrol.goodslist;

public interface IDWGoodsListCallback {
    void closeViewEvent(boolean autoResume);
}
