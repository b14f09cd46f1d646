/*
 * Wraps one lazily created TaoLiveVideoView and forwards its player callbacks to the LightVideo
 * that last called start. getClearVideoView detaches the view from its current parent, and stops
 * it if it is playing, before handing it to a new host. start tells the previous listener onStop,
 * stops the player, and queues the new path to begin on the next idle of the calling thread's
 * message queue. hasStopped lets a stop() that runs before that idle moment cancel the queued
 * start.
 */
package com.taobao.android.cmykit.lightvideo;

import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.taobao.adapter.ConfigAdapter;
import com.taobao.homeai.foundation.utils.LtLogUtils;
import com.taobao.taobaoavsdk.widget.media.TaoLiveVideoView;
import com.taobao.taobaoavsdk.widget.media.TaoLiveVideoViewConfig;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class VideoCore implements TaoLiveVideoView.OnStartListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {
    /**
     * Created once by getClearVideoView and reused across every host view.
     */
    private TaoLiveVideoView videoView;
    /**
     * The host that last called start; it is the only one notified of player events.
     */
    private OnVideoStateChangedListener onVideoStateChangedListener;
    private boolean needResume = false;
    /**
     * Cleared by start and set by stop; checked by the idle handler so a stop issued before the
     * queue goes idle cancels playback.
     */
    private boolean hasStopped = true;
    private boolean isDestroy = false;
    /**
     * Updated on buffering updates and reset to 0 on completion and stop.
     */
    private int position;

    public static final String TBLIVE_ORANGE_USE_VIDEO_CACHE = "UseVideoCache";

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Position is reset before the listener runs, because the listener may restart playback at
        // once.
        position = 0;
        if (onVideoStateChangedListener != null) {
            onVideoStateChangedListener.onCompletion();
        }
        LtLogUtils.Loge(LightVideo.TAG, "onCompletion");
    }

    @Override
    public void onStart(IMediaPlayer iMediaPlayer) {
        if (onVideoStateChangedListener != null) {
            onVideoStateChangedListener.onStart();
        }
        LtLogUtils.Loge(LightVideo.TAG, "onStart");
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        if (onVideoStateChangedListener != null) {
            onVideoStateChangedListener.onError();
        }
        LtLogUtils.Loge(LightVideo.TAG, "onError");
        // Only reports the error to the host listener and the log.
        return false;
    }

    /**
     * @param context 实例化 {@link  TaoLiveVideoView} 或获取已经实例化的 {@link  TaoLiveVideoView} 。
     * @return 返回 {@link  TaoLiveVideoView} 并做相应的初始化。
     */
    public TaoLiveVideoView getClearVideoView(Context context) {
        if (videoView == null) {
            videoView = new TaoLiveVideoView(context);
            TaoLiveVideoViewConfig config = new TaoLiveVideoViewConfig("ihome");
            // Render and scenario types are set before initConfig so they apply to the new view.
            config.mRenderType = 2;
            config.mScenarioType = 2;
            videoView.initConfig(config);
            videoView.setConfigAdapter(new ConfigAdapter() {
                @Override
                public String getConfig(String group, String key, String defaultValue) {
                    // The "UseVideoCache" key always reads "true"; every other key gets the
                    // caller's default.
                    if (TBLIVE_ORANGE_USE_VIDEO_CACHE.equals(key)) {
                        return "true";
                    }
                    return defaultValue;
                }
            });
            // New views start muted.
            setMute(true);
            videoView.registerOnCompletionListener(this);
            videoView.registerOnStartListener(this);
            videoView.registerOnErrorListener(this);
            videoView.registerOnBufferingUpdateListener(this);
        }
        // The view can have only one parent, so it is removed from the previous host before being
        // returned. Playback is stopped if it was still running.
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
            if (videoView.isPlaying()) {
                stop();
            }
        }
        return videoView;
    }

    /**
     * @param videoPath 视频文件地址。
     */
    public void start(final String videoPath, OnVideoStateChangedListener onVideoStateChangedListener) {
        if (isDestroy) {
            return;
        }
        // Switching hosts sends onStop to the old host so it shows its poster again.
        if (this.onVideoStateChangedListener != null && this.onVideoStateChangedListener != onVideoStateChangedListener) {
            this.onVideoStateChangedListener.onStop();
        }
        this.onVideoStateChangedListener = onVideoStateChangedListener;
        if (!TextUtils.isEmpty(videoPath)) {
            // The current playback is released before the new path is queued.
            stop();
            hasStopped = false;
            // Uses the calling thread's Looper, so start must run on a thread that has one.
            // Returning false removes the handler after a single run.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    if (!hasStopped) {
                        videoView.setVideoPath(videoPath);
                        videoView.start();
                    }
                    return false;
                }
            });
        }
        // An empty path still updates the listener but starts nothing.
        needResume = false;
        LtLogUtils.Loge(LightVideo.TAG, "start: " + videoPath);
    }

    public void stop() {
        position = 0;
        if (videoView != null) {
            // Pause then release frees the player; hasStopped changes only when a view exists.
            videoView.pause();
            videoView.release();
            hasStopped = true;
        }
        LtLogUtils.Loge(LightVideo.TAG, "stop");
    }

    public void setMute(boolean isMute) {
        if (videoView != null) {
            videoView.setMuted(isMute);//mute
        }
    }

    public interface OnVideoStateChangedListener {
        void onStart();

        void onStop();

        void onError();

        void onCompletion();
    }

    public int getCurrentState() {
        // 4 is returned when no view has been created yet.
        return videoView != null ? videoView.getCurrentState() : 4;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        position = videoView.getCurrentPosition();
    }
}
