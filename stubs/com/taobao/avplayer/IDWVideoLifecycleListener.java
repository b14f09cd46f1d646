/**
 * Stand-in for the video player SDK's IDWVideoLifecycleListener: told of the player's start,
 * pause, screen changes, progress and errors.
 */
package com.taobao.avplayer;

public interface IDWVideoLifecycleListener {
    void onVideoStart();

    void onVideoComplete();

    void onVideoPause(boolean fromTLog);

    void onVideoPlay();

    void onVideoFullScreen();

    void onVideoNormalScreen();

    void onVideoClose();

    void onVideoSeekTo(int seekPos);

    void onVideoInfo(Object videoView, int what, int extra);

    void onVideoError(Object videoView, int errType, int errCode);

    void onVideoPrepared(Object videoView);

    void onVideoProgressChanged(int currentPosition, int totalDuration, int percentage);
}
