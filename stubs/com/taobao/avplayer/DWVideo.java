/**
 * Stand-in for the video player SDK's player control that DWContext hands out: plays nothing, but
 * keeps its state (0 not started, 1 playing, 2 paused) and tells its lifecycle listeners of play
 * and pause.
 */
package com.taobao.avplayer;

import java.util.ArrayList;
import java.util.List;

public class DWVideo {
    private final List<IDWVideoLifecycleListener2> listeners = new ArrayList<>();
    private int state;

    public void addVideoLifecycleListener(IDWVideoLifecycleListener2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int getVideoState() {
        return state;
    }

    public void playVideo() {
        state = 1;
        for (IDWVideoLifecycleListener2 listener : new ArrayList<>(listeners)) {
            listener.onVideoPlay();
        }
    }

    public void pauseVideo() {
        state = 2;
        for (IDWVideoLifecycleListener2 listener : new ArrayList<>(listeners)) {
            listener.onVideoPause(false);
        }
    }
}
