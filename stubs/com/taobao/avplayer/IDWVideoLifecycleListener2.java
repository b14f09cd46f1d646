/**
 * Stand-in for the video player SDK's IDWVideoLifecycleListener2: told of the player's start,
 * play, pause, end, seeks, progress, screen changes and errors.
 */
package com.taobao.avplayer;

public interface IDWVideoLifecycleListener2 {
    void onVideoStart();

    void onVideoPlay();

    void onVideoPause(boolean fromUser);

    void onVideoComplete();

    void onVideoClose();

    void onVideoSeekTo(int position);

    void onVideoProgressChanged(int position, int duration, int percent);

    void onVideoScreenChanged(DWVideoScreenType screenType);

    void onVideoPrepared(Object player);

    void onVideoError(Object player, int what, int extra);

    void onVideoInfo(Object player, long what, long extra, long ext, Object obj);
}
