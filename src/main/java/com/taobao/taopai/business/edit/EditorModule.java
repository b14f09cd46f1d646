/*
 * Callbacks that EditorModel forwards to every registered module for save, cut, time and playback
 * events.
 */
package com.taobao.taopai.business.edit;

import com.taobao.taopai.TPEditVideoInfo;

public interface EditorModule {
    void save();

    void videoCut(TPEditVideoInfo outputInfo);

    void onPlaybackCompleted();

    void onTimeChanged(long presentationTimeUs);

    void onTimelineChanged();

    void onPlaybackStateChanged(boolean isPlaying);
}
