/** Stand-in for the media-play engine's IMediaPlayLifecycleListener: the play events a MediaPlayCenter reports. */
package com.taobao.mediaplay.player;

import com.taobao.mediaplay.MediaPlayScreenType;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IMediaPlayLifecycleListener {
    void onMediaError(IMediaPlayer mediaPlayer, int what, int extra);

    void onMediaInfo(IMediaPlayer mediaPlayer, long what, long extra, long ext, Object obj);

    void onMediaPrepared(IMediaPlayer mediaPlayer);

    void onMediaComplete();

    void onMediaSeekTo(int position);

    void onMediaStart();

    void onMediaProgressChanged(int position, int duration, int percent);

    void onMediaPlay();

    void onMediaPause(boolean fromUser);

    void onMediaScreenChanged(MediaPlayScreenType screenType);
}
