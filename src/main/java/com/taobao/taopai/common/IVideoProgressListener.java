/*
 * Receives media player lifecycle and position callbacks; the integer constants 1 to 5 name player
 * states and are passed to no method declared here.
 */
package com.taobao.taopai.common;

public interface IVideoProgressListener {
    public static final int PLAYER_CREATED = 0x00000001;
    public static final int PLAYER_PAUSED = 0x00000002;
    public static final int PLAYER_PLAYING = 0x00000003;
    public static final int PLAYER_PREPARED = 0x00000004;
    public static final int PLAYER_COMPLETED = 0x00000005;

    void onMediaPlayerPrepared();
    void onMediaPlayerPlaying();
    void onMediaPlayerPaused();
    void onMediaPlayerCompleted(boolean isComplete);
    void onMediaPlayerSeekCompleted(boolean isComplete);
    void progressChanged(long currentPosition);
}
