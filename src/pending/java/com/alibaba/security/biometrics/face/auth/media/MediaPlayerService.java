/*
 * Plays short prompt sounds from raw resources on a dedicated handler thread and wraps a
 * `VideoRecorder` for saving preview frames. `playDelayed` estimates how long the current sound
 * still runs from `playBeginTime` and `duration` and posts `playResource` to run after it, so
 * queued prompts do not overlap. `playResource` rebuilds or resets the `MediaPlayer`, opens the
 * resource descriptor, and prepares and starts it synchronously. It then replaces the estimates
 * with the real start time and length. `playDelayed` runs on the caller's thread while
 * `playResource` runs on the play thread, and both write the same timing fields. `release` ends
 * the thread and the player and is meant as the last call. Recording is gated by a flag that
 * `startRecording` sets and `stopRecording` clears.
 */
package com.alibaba.security.biometrics.face.auth.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.security.biometrics.face.auth.service.AuthTracker;
import com.alibaba.security.biometrics.face.auth.util.VideoRecorder;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 使用mediaPlayer服务, 接口为非线程安全
 */
public class MediaPlayerService implements MediaService {

    /**
     * 是否静音
     */
    protected boolean muted = false;

    protected Context context;

    /**
     * 播放线程
     */
    protected HandlerThread playThread;

    /**
     * 播放handler
     */
    protected Handler playHandler;

    /**
     * mediaPlayer
     */
    protected MediaPlayer player;

    /**
     * 当前播放的资源id
     */
    protected int resId;
    /**
     * 资源文件
     */
    protected AssetFileDescriptor assetFd;

    protected ArrayList<Integer> pendingResIds = new ArrayList<Integer>();

    // 录制视频使用用的参数
    private boolean recording = false;

    protected VideoRecorder recorder;

    private int duration;

    private long playBeginTime;

    /**
     * 构造函数
     *
     * @param context context
     */
    public MediaPlayerService(Context context) {
        // 此类会持有context的引用，应用需传入不会导致内存泄漏的context
        this.context = context;
        // The thread must be started before its looper is taken for `playHandler`; every posted
        // playback runs on this thread.
        this.playThread = new HandlerThread("face-sound-play-thread");
        this.playThread.start();
        this.playHandler = new Handler(playThread.getLooper());
        // On KitKat and later `playResource` discards this instance and creates a new one per
        // sound; on older versions this one is reused.
        this.player = new MediaPlayer();
    }

    @Override
    public void stop() {
        stopPlayer();

    }

    @Override
    public synchronized void release() {
        // Queued and delayed plays are dropped before the looper quits, so none of them runs
        // against the released player.
        playHandler.removeCallbacksAndMessages(null);
        playThread.quit();
        releasePlayer();
        try {
            if (assetFd != null) {
                assetFd.close();
                assetFd = null;
            }
        } catch (IOException e) {
            LogUtil.e(e.toString());
        }
    }

    private synchronized void releasePlayer() {
        if (player != null) {
            try {
                player.setOnCompletionListener(null);
                player.reset();
                player.release();
                // Nulling the field makes `isPlaying` and `stopPlayer` skip it; only the
                // KitKat-and-later path in `playResource` creates a new one.
                player = null;
            } catch (Throwable e) {
                AuthTracker.getInstance().trackException(e);
            }
        }
    }

    @Override
    public boolean isMuted() {
        return this.muted;
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    /**
     * 停止播放
     */
    public synchronized void stopPlayer() {
        try {
            // Pause and stop only when playing, but reset in every case, so the player is left
            // idle and ready for a new data source.
            if (isPlaying()) {
                player.pause();
                player.stop();
            }
            if (player != null) {
                player.reset();
            }
        } catch (Throwable e) {
            AuthTracker.getInstance().trackException(e);
        }
    }

    /**
     * 获取当前正在播放资源的剩余时间
     *
     */
    public long getRemainPlayTime() {
        // Example: `duration` 1600 with play begun at 10000 ms and now 10500 gives 1100 ms left. A
        // negative result, meaning the sound has ended, or anything above 3000 is returned as 0.
        long remainTime = (duration + playBeginTime) - System.currentTimeMillis();
        if (remainTime < 0 || remainTime > 3000) {
            remainTime = 0;
        }
        LogUtil.d("=play getRemainPlayTime remainTime=" + remainTime + ",playtime=" + duration + ",playBeginTime="
                + playBeginTime);

        return remainTime;
    }

    /**
     * 当前状态是否在播放
     *
     * @return boolean
     */
    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            // An exception from `isPlaying`, for example in an invalid player state, is reported
            // as not playing.
            if (player != null && player.isPlaying()) {
                isPlaying = true;
            }
        } catch (Throwable e) {
            isPlaying = false;
        }
        return isPlaying;
    }

    @Override
    public void stopRecording(final ActionCallback callback) {
        LogUtil.debug("MediaService", "stopRecorder start...");
        // Clearing the flag first makes `recordFrame` stop adding frames while the recorder shuts
        // down.
        if (recording) {
            recording = false;
        }
        if (recorder != null) {
            // The callback fires only once the recorder reports it has stopped. Without a recorder
            // it fires at once. In both cases an exception from the callback is tracked, not
            // thrown.
            recorder.stop(new VideoRecorder.StopCallback() {

                @Override
                public void onStopped() {
                    try {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    } catch (Throwable e) {
                        AuthTracker.getInstance().trackException(e);
                    }
                    LogUtil.debug("MediaService", "stopRecorder ...end");
                }
            });
        } else {
            try {
                if (callback != null) {
                    callback.onComplete();
                }
            } catch (Throwable e) {
                AuthTracker.getInstance().trackException(e);
            }
            LogUtil.debug("MediaService", "stopRecorder ...end");
        }

    }

    /**
     * 获取播放某资源的播放时间
     *
     */
    public int getDurationForRes(int resid) {
        int time;
        // These are fixed millisecond estimates used for scheduling before the real length is
        // known; `face_ding` and any other resource both get 200.
        if (resid == R.raw.face_pitch_up) {
            time = 1620;
        } else if (resid == R.raw.face_open_mouth) {
            time = 1350;
        } else if (resid == R.raw.face_yaw_left_right) {
            time = 1600;
        } else if (resid == R.raw.face_blink) {
            time = 1400;
        } else if (resid == R.raw.face_ding) {
            time = 200;
        } else {
            time = 200;
        }
        return time;
    }

    /**
     * 播放某个资源id
     *
     */
    @Override
    public int playDelayed(final int resid) {
        // When muted nothing is scheduled, the timing fields stay as they were, and 0 is returned.
        if (muted) {
            return 0;
        }
        long delayTime = getRemainPlayTime();

        LogUtil.d("=play delayTime=" + delayTime);
        // Begin time is set to now plus the delay, so a following call measures this
        // sound's remaining time including the wait before it.
        playBeginTime = System.currentTimeMillis() + delayTime;
        // Example: with 500 ms left on the previous sound and `face_blink`, this posts after 500
        // ms, sets the begin time to now plus 500 and returns 1400 + 500 = 1900.
        duration = getDurationForRes(resid);
        if (delayTime > 0) {
            playHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    playResource(resid, null);
                }
            }, delayTime);
        } else {
            playHandler.post(new Runnable() {

                @Override
                public void run() {
                    playResource(resid, null);
                }
            });
        }

        return (int) (duration + delayTime);
    }

    /**
     * 注意这里是耗时操作
     */
    public synchronized int playResource(final int resid, final ActionCallback callback) {
        LogUtil.d("=play:resid=" + resid);
        try {
            if (muted) {
                LogUtil.d("isMuted");
                if (callback != null) {
                    callback.onComplete();
                }
                return 0;
            }
            // Setting the estimate first means that if playback fails below, the estimate is still
            // what gets returned.
            duration = getDurationForRes(resid);
            this.resId = resid;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                releasePlayer();
                // `MediaPlayer.create` may return null, in which case nothing is played and the
                // estimate is returned.
                player = MediaPlayer.create(context, resid);
            }
            if (player != null) {
                if (player.isPlaying()) {
                    player.pause();
                }
                // Reset returns the player to idle, which `setDataSource` requires even for a
                // player that `create` has already prepared.
                player.reset();

                try {
                    // The previous descriptor is closed before a new one is opened, so at most one
                    // is held.
                    if (assetFd != null) {
                        assetFd.close();
                    }
                    assetFd = context.getResources().openRawResourceFd(resid);
                    player.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
                    // When playback completes, the descriptor for this sound is closed and the
                    // field cleared, so `release` has nothing left to close.
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            try {
                                if (assetFd != null) {
                                    assetFd.close();
                                    assetFd = null;
                                }
                            } catch (IOException e) {
                                LogUtil.e(e.toString());
                            }
                        }
                    });
                    // `prepare` blocks until decoding is ready, which is why playback is posted to
                    // `playThread` instead of running on the caller's thread.
                    player.prepare();
                    player.start();
                    // The real start time and length overwrite the values `playDelayed` set, so
                    // the next remaining-time calculation measures from the actual start.
                    playBeginTime = System.currentTimeMillis();
                    duration = player.getDuration();
                    LogUtil.i("media time t:" + duration);
                } catch (Throwable e) {
                    AuthTracker.getInstance().trackException(e);
                    LogUtil.e("faild to play " + e.toString());
                }
            }
            return duration;
        } catch (Throwable e) {
            AuthTracker.getInstance().trackException(e);
            LogUtil.e("faild to play:resid=" + resid);
            return 0;
        }
    }

    @Override
    public void setMuted(boolean mute) {
        this.muted = mute;
        // Muting stops the current sound, and plays that are already queued still run but return
        // at once because `playResource` checks `muted`.
        if (this.muted) {
            stop();
        }
    }

    @Override
    public void startRecording(int videoWidth, int videoHeight, int videoFps, String savePath) {
        // Does nothing while already recording.
        if (!isRecording()) {
            LogUtil.debug("MediaService", "startRecorder start...");
            try {
                if (recorder == null) {
                    // The first call builds the recorder with these dimensions, frame rate, the
                    // fixed value 20 and `videoWidth * videoHeight * 3`. Later calls reuse it with
                    // only the new path, so changed sizes or frame rates are ignored.
                    recorder = new VideoRecorder(videoWidth, videoHeight, videoFps, 20, videoWidth * videoHeight * 3,
                            savePath);
                    recorder.start();
                } else {
                    recorder.start(savePath);
                }
                // The flag is set only if creating or starting the recorder did not throw.
                recording = true;

                LogUtil.debug("MediaService", "startRecorder recording=true");
            } catch (Throwable e) {
                AuthTracker.getInstance().trackException(e);
            }
            LogUtil.debug("MediaService", "startRecorder ...end");
        }
    }

    @Override
    public void recordFrame(byte[] data) {
        // Frames passed in while not recording, or before any recorder exists, are dropped.
        if (recorder != null && isRecording()) {
            LogUtil.debug("MediaService", "record start...");
            recorder.addFrame(data);
            LogUtil.debug("MediaService", "record ...end");
        }
    }

}
