/**
 * Stand-in for the live-video Weex component's AbsVideoView: the video view behind the component
 * (its source, playback switches, position and size); each kind of player fills it in.
 */
package com.taobao.tbliveweexvideo;

import android.view.View;

public abstract class AbsVideoView {
    public abstract View getView();

    public abstract void setSrc(String src);

    public abstract void setAutoPlay(boolean autoPlay);

    public abstract void setControls(boolean showController);

    public abstract void setMuted(boolean muted);

    public abstract boolean getMuted();

    public abstract void setLoop(boolean loop);

    public abstract void setScale(String scale);

    public abstract void setLandscape(boolean isLandscape);

    public abstract void setVolume(float volume);

    public abstract void setCurrentTime(long time);

    public abstract long getCurrentTime();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract boolean isPlaying();

    public abstract void pause();

    public abstract void play();

    public abstract void destroy();

    public abstract void setOnVideoStatusListener(IOnVideoStatusListener listener);
}
