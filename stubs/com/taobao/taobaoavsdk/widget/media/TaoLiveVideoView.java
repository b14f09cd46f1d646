/*
 * Unlike the SDK's player, this stub never reaches the playing state: start() goes straight to
 * error, so isPlaying() stays false, pause() does nothing and only error listeners are ever
 * called.
 */
package com.taobao.taobaoavsdk.widget.media;

import android.content.Context;
import android.widget.FrameLayout;

import com.taobao.adapter.ConfigAdapter;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for the media SDK's video view, a plain engine: there is no decoder here, so starting a
 * video with a path reports an error to the error listeners and the view stays paused; without a
 * path nothing happens. States: 0 idle, 3 playing, 4 paused, -1 error.
 */
public class TaoLiveVideoView extends FrameLayout implements IMediaPlayer {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    public interface OnStartListener {
        void onStart(IMediaPlayer mp);
    }

    private TaoLiveVideoViewConfig config;
    private ConfigAdapter configAdapter;
    private String videoPath;
    private boolean muted;
    private int state = STATE_IDLE;
    private final List<IMediaPlayer.OnCompletionListener> completionListeners = new ArrayList<>();
    private final List<OnStartListener> startListeners = new ArrayList<>();
    private final List<IMediaPlayer.OnErrorListener> errorListeners = new ArrayList<>();
    private final List<IMediaPlayer.OnBufferingUpdateListener> bufferingListeners = new ArrayList<>();

    public TaoLiveVideoView(Context context) {
        super(context);
    }

    public void initConfig(TaoLiveVideoViewConfig config) {
        this.config = config;
    }

    public void setConfigAdapter(ConfigAdapter configAdapter) {
        this.configAdapter = configAdapter;
    }

    public void registerOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListeners.add(listener);
    }

    public void registerOnStartListener(OnStartListener listener) {
        startListeners.add(listener);
    }

    public void registerOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListeners.add(listener);
    }

    public void registerOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        bufferingListeners.add(listener);
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public void start() {
        if (videoPath == null || videoPath.length() == 0) {
            return;
        }
        state = STATE_ERROR;
        for (IMediaPlayer.OnErrorListener listener : new ArrayList<>(errorListeners)) {
            listener.onError(this, 1, 0);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
        }
    }

    public void release() {
        state = STATE_IDLE;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public int getCurrentState() {
        return state;
    }

    /**
     * Always 0 in this stub, where the SDK's view reports the playback position.
     */
    public int getCurrentPosition() {
        return 0;
    }
}
