/*
 * Implements AbsVideoView with no behaviour at all. The constructor ignores its Context, every
 * setter and control method does nothing, and every getter returns a fixed default. Callers
 * therefore get a null view, a player that never reports playing, and zero for time and size.
 */
package com.taobao.tbliveweexvideo;

import android.content.Context;
import android.view.View;

public class InteractVideoView extends AbsVideoView {

    public InteractVideoView(Context context) {

    }

    @Override
    public View getView() {
        // Any caller that adds this result to a layout receives null.
        return null;
    }

    @Override
    public void setSrc(String src) {

    }

    @Override
    public void setAutoPlay(boolean autoPlay) {

    }

    @Override
    public void setControls(boolean showController) {
    }

    @Override
    public void setMuted(boolean muted) {

    }

    @Override
    public boolean getMuted() {
        // Always false, whatever was passed to setMuted.
        return false;
    }

    @Override
    public void setLoop(boolean loop) {
    }

    @Override
    public void setScale(String scale) {
    }

    @Override
    public void setLandscape(boolean isLandscape) {
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void setCurrentTime(long time) {
    }

    @Override
    public long getCurrentTime() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void play() {
    }

    @Override
    public void destroy() {

    }

    @Override
    public void setOnVideoStatusListener(IOnVideoStatusListener listener) {

    }
}
