/*
 * Receives player lifecycle callbacks as an IMediaPlayLifecycleListener and holds on to the frame
 * layout it is given, but none of its callbacks or destroy act on anything, so registering it with
 * the player changes nothing visible.
 */
package com.taobao.mediaplay.playercontrol;

import android.widget.FrameLayout;

import com.taobao.mediaplay.MediaContext;
import com.taobao.mediaplay.MediaPlayScreenType;
import com.taobao.mediaplay.player.IMediaPlayLifecycleListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlaySmallBarViewController implements IMediaPlayLifecycleListener {
    private FrameLayout container;
    /**
     * The MediaContext argument is accepted but not kept, and the container reference is stored
     * without adding any view to it.
     */
    public MediaPlaySmallBarViewController(MediaContext mediaContext,FrameLayout container){
        this.container = container;



    }
    /**
     * Called by the owning control view controller during its own destroy; it has nothing to
     * release.
     */
    public void destroy(){}

    @Override
    public void onMediaStart() {

    }

    @Override
    public void onMediaPlay() {

    }

    @Override
    public void onMediaProgressChanged(int currentPosition, int duration, int bufferedPosition) {

    }

    @Override
    public void onMediaError(IMediaPlayer mp, int what, int extra) {

    }

    @Override
    public void onMediaPause(boolean pause) {

    }

    @Override
    public void onMediaSeekTo(int time) {

    }

    @Override
    public void onMediaComplete() {

    }

    @Override
    public void onMediaInfo(IMediaPlayer mp, long what, long extra, long nowPlayPos, Object object) {

    }

    @Override
    public void onMediaScreenChanged(MediaPlayScreenType type) {

    }

    @Override
    public void onMediaPrepared(IMediaPlayer mp) {

    }
}
