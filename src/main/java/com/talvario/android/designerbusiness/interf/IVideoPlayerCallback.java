/*
 * Callback contract for a video player covering play-state changes, preparation, completion,
 * refresh and back requests.
 */
package com.talvario.android.designerbusiness.interf;

public interface IVideoPlayerCallback {

    void onPlayStateChanged(boolean isPlaying);

    void refresh();

    void back();

    void onComplete();

    void onPrepared();
}
