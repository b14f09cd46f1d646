/*
 * Wraps one MediaPlayer so that callers on a single Looper thread drive it through a small state
 * machine: idle, preparing, paused, playing and seeking. Public calls set targetState and then
 * call performTransition, which compares it with state and runs at most one step (prepare, play or
 * pause). The player's callbacks move state forward and call performTransition again, so a play
 * request made before preparation finishes is carried out once onPrepared arrives. A Handler on
 * the constructing thread polls the position every 16 ms while playing, posts play/pause
 * notifications and posts synthetic seek completions. Every event goes to the registered
 * IVideoProgressListener list, and close() drops the Handler, which marks the proxy dead.
 */
package com.taobao.taopai.business.media.decoder;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import com.taobao.taopai.business.util.MediaUtil;
import com.taobao.taopai.common.IVideoProgressListener;
import com.taobao.taopai.exception.CalledFromWrongThreadException;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.util.MathUtil;
import com.taobao.taopai.util.ThreadCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * a proxy that thinly wraps {@link android.media.MediaPlayer} to protect itself from several multi-threading problems.
 */
public class MediaPlayerProxyV2 implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        Handler.Callback {

    private static final String TAG = "MediaPlayerProxyV2";

    private static final int STATE_IDLE = 0;

    private static final int STATE_PREPARING = 1;

    private static final int STATE_PAUSED = 2;

    private static final int STATE_PLAYING = 3;

    private static final int STATE_SEEKING = 4;

    // 时长上限（毫秒）
    private static final int DURATION_LIMIT = 300000;

    // Surface是View的一个窗口，包含了用于展示帧数据的原生Surface。来自SDK的帮助文档。
    private Surface mSurface;

    private Handler mHandler;

    private String mVideoPath;

    private boolean mLoop;

    /**
     * Where the player actually is; only the do* helpers and the player callbacks change it.
     */
    private int state = STATE_IDLE;

    /**
     * What callers asked for, PAUSED or PLAYING; it starts as PAUSED, so setSource alone prepares
     * the player without starting it.
     */
    private int targetState = STATE_PAUSED;

    private final MediaPlayer mMediaPlayer;

    /**
     * Registration order is kept, and addVideoProgressListener ignores null and duplicates.
     */
    private final List<IVideoProgressListener> listeners = new ArrayList<>();

    // 时间戳
    private static final int MSG_PROGRESS_SYNC = 0;

    private static final int MSG_PLAYBACK_STATE_CHANGED = 1;

    /**
     * Posted instead of a real seek when the requested position already equals the current one, so
     * that listeners still get a progress update.
     */
    private static final int MSG_FAKE_SEEK_COMPLETE = 2;

    // 音量
    private float volume = 1;

    /**
     * new Handler(this) binds to the calling thread's Looper, so this must run on a thread that
     * has one; threadGuard later compares callers against that thread.
     */
    public MediaPlayerProxyV2() {
        // 获取当前线程
        mHandler = new Handler(this); // bind to the current thread.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnInfoListener(this);
    }

    // 是否可用
    private boolean isClosed() {
        // close() nulls mHandler, so a null Handler is the single marker of a dead proxy.
        return mHandler == null;
    }

    // 对Surface的赋值操作。
    public void setSurface(Surface surface) {
        threadGuard();
        if (isClosed()) {
            return;
        }
        mSurface = surface;
        try{
            mMediaPlayer.setSurface(mSurface);
        }catch (Exception e){
            Log.e(TAG,"",e);
        }
    }

    // 对视频路径的赋值操作。
    public void setSource(String source) {
        // Reset returns the player to IDLE, and performTransition then prepares it because
        // targetState is PAUSED or PLAYING; playback is kept or dropped according to the last
        // play() or pause().
        threadGuard();
        doReset();
        mVideoPath = source;
        performTransition();
    }

    // 添加监听器
    public void addVideoProgressListener(IVideoProgressListener listener) {
        threadGuard();
        if ((listener != null) && (!listeners.contains(listener))) {
            listeners.add(listener);
        }
    }

    // 是否在播放中
    public boolean isPlaying() {
        // mediaPlayer.isPlaying 代表了是否正在播放音频视频。
        return mMediaPlayer.isPlaying();
    }

    // 暂停播放
    public void pause() {
        threadGuard();
        targetState = STATE_PAUSED;
        performTransition();
    }

    // 播放
    public void play() {
        threadGuard();
        targetState = STATE_PLAYING;
        performTransition();
    }

    // 视频定位
    public void seekTo(int milliseconds) {
        // This method does not call threadGuard; it only returns early once the proxy is closed.
        if (mHandler == null) {
            Log.e(TAG, "seekTo called on a dead player");
            return;
        }
        // Drops any pending synthetic completion so that only the newest seek request reports.
        mHandler.removeMessages(MSG_FAKE_SEEK_COMPLETE);
        // mediaPlayer.getCurrentPosition() 即视频当前位置。单位是毫秒。
        // 获得当前视频时间并决策。
        final int currentPosition = getCurrentPosition();
        // Seeking to the current position would produce no real completion, so a message carrying
        // the position is posted; it reports progress only if the player is still paused when it
        // is handled.
        if (milliseconds == currentPosition) {
            mHandler.obtainMessage(MSG_FAKE_SEEK_COMPLETE, milliseconds, 0).sendToTarget();
            return;
        }
        // A seek while playing leaves state as PLAYING; a paused or seeking player goes to SEEKING
        // and remembers the target. Seeks in IDLE or PREPARING are ignored.
        switch (state) {
            case STATE_PLAYING: {
                doSeek(milliseconds);
            }
            break;

            case STATE_PAUSED:
            case STATE_SEEKING: {
                doPausedSeek(milliseconds);
            }
            break;
            default:
                break;
        }
    }

    // 对音频大小的设定
    public void setVolume(float v) {
        threadGuard();
        volume = v;
        guardedUpdateVolume();
    }

    // 对是否重播的设定
    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public int getDuration() {
        final int duration;
        if (mMediaPlayer == null) {
            duration = 0;
        } else {
            // Once the player is prepared, it gives the duration; before that, the file's metadata
            // is read from mVideoPath, or 0 when there is no path.
            switch (state) {
                case STATE_PAUSED:
                case STATE_SEEKING:
                case STATE_PLAYING: {
                    duration = mMediaPlayer.getDuration();
                }
                break;

                default: {
                    Log.e(TAG, "accessing duration when the player is not ready");
                    duration = mVideoPath == null ? 0 : MediaUtil.getVideoDuration(mVideoPath);
                }
            }

            // the duration is extremely long (in ms)
            if (duration <= 0) {
                // Results are clamped to 0..DURATION_LIMIT, so 400000 ms comes back as 300000 and
                // -1 comes back as 0.
                return 0;
            } else if (duration > DURATION_LIMIT) {
                Log.fe(TAG, "duration is too large %d", duration);
                return DURATION_LIMIT;
            }
        }

        return duration;
    }

    // mediaPlayer ，mSurface的注销操作。
    public void close() {
        // Removing all messages stops the 16 ms progress loop and any pending notifications before
        // the Handler is dropped.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // The surface is released only while it is still valid; the field is kept when it is not
        // valid.
        if (mSurface != null && mSurface.isValid()) {
            mSurface.release();
            mSurface = null;
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

    // 获取当前播放位置
    public int getCurrentPosition() {
        int currentPosition = 0;
        try{
            currentPosition = mMediaPlayer.getCurrentPosition();
        }catch (Exception e){
            Log.e(TAG,"",e);
        }
        return currentPosition;
    }

    /**
     * Passes silently once closed; while open, it throws when called from any thread other than
     * the Handler's.
     */
    private void threadGuard() {
        if (!isClosed() && !ThreadCompat.isCurrentThread(mHandler)) {
            // 如果mHandler的Looper是当前线程的Looper，gotcha!否则lol都不让您玩了。
            throw new CalledFromWrongThreadException();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PROGRESS_SYNC: {
                // The poll reschedules itself only while playing, so leaving PLAYING ends the
                // loop; doPlay starts it again.
                if (STATE_PLAYING == state) {
                    // 设定下一次进度同步。
                    mHandler.sendEmptyMessageDelayed(MSG_PROGRESS_SYNC, 16);
                    // 调度进度。
                    dispatchProgress();
                }
                break;
            }

            case MSG_PLAYBACK_STATE_CHANGED: {
                // 调度播放状态的改变。
                dispatchPlaybackStateChanged();
                break;
            }

            case MSG_FAKE_SEEK_COMPLETE: {
                // 收到SeekComplete的消息表明Seek操作已经完成。
                onFakeSeekComplete(msg.arg1);
                break;
            }

            default:
                break;
        }

        // Returning false only reports the message as unhandled to the Handler; each case has
        // already run.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.fd(TAG, "onPrepared state=%d", state);
        // A callback that arrives in any other state, for example after a reset, is ignored.
        if (STATE_PREPARING == state) {
            state = STATE_PAUSED;
            for (final IVideoProgressListener listener : listeners) {
                listener.onMediaPlayerPrepared();
            }
            // If play() was called while preparing, targetState is PLAYING and this starts
            // playback at once.
            performTransition();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.fd(TAG, "onCompletion state=%d", state);

        // in case there is an incoming seek request,
        // we should not insist the STATE_PAUSED.
        boolean dispatchEvent = true;
        // A completion during SEEKING is ignored so that a pending seek decides the next state.
        switch (state) {
            case STATE_SEEKING: {
                break;
            }
            // No break here: a paused completion still runs the state updates below but tells no
            // listener.
            case STATE_PAUSED: {
                Log.i(TAG, "dropping onCompletion in paused state");
                dispatchEvent = false;
            }
            // Without looping, targetState drops to PAUSED, so the next performTransition does not
            // restart; with looping, a PLAYING target starts playback again from the player's
            // current position.
            default: {
                state = STATE_PAUSED;
                if (!mLoop) {
                    targetState = STATE_PAUSED;
                }
                if (dispatchEvent) {
                    dispatchProgress();
                    for (final IVideoProgressListener listener : listeners) {
                        listener.onMediaPlayerCompleted(mLoop);
                    }
                }
                // 状态一致并且，支持重播后继续播放。
                if ((STATE_PLAYING == targetState) && (STATE_PAUSED == state) && mLoop) {
                    performTransition();
                }
            }
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.fd(TAG, "onSeekComplete state=%d", state);

        switch (state) {
            case STATE_SEEKING: {
                // After a paused seek, progress is reported from the stored target clamped to
                // 0..getDuration(), e.g. a target of 9000 on a 5000 ms clip reports 5000.
                int duration = MathUtil.clamp(seekTarget, 0, getDuration());
                dispatchProgress(duration);
                break;
            }

            default:
                break;
        }

        // From SEEKING, this resumes play if targetState is PLAYING; with a PAUSED target, state
        // stays SEEKING, which seekTo and getDuration both accept.
        performTransition();

        // 监听器调度seek完成的事件。
        for (final IVideoProgressListener listener : listeners) {
            listener.onMediaPlayerSeekCompleted(mLoop);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Set only by doPausedSeek; onSeekComplete reads it because the player's position may differ
     * from the request.
     */
    private int seekTarget;

    /**
     * The message's arg1 carries the position, and nothing is reported unless the player is paused
     * by the time the message is handled.
     */
    private void onFakeSeekComplete(int msec) {
        if (STATE_PAUSED == state) {
            dispatchProgress(msec);
        }
    }

    // 处理不同状态之间的切换
    private void performTransition() {
        // Every public path runs through this check, so calls after close() only log.
        if (isClosed()) {
            Log.e(TAG, "attempting to operate on a dead MediaPlayer", new Exception());
            return;
        }

        // Each pair of state and target maps to at most one action; pairs not listed here, such as
        // PREPARING, wait for the next callback.
        switch (state) {

            case STATE_IDLE: {
                switch (targetState) {
                    case STATE_PAUSED:
                    case STATE_PLAYING: {
                        doPrepare();
                        break;
                    }
                    default:
                        break;
                }
                break;
            }

            case STATE_PLAYING: {
                switch (targetState) {
                    case STATE_PAUSED: {
                        doPause();
                        break;
                    }
                    default:
                        break;
                }
                break;
            }

            case STATE_PAUSED: {
                switch (targetState) {
                    case STATE_PLAYING: {
                        doPlay();
                        break;
                    }
                    default:
                        break;
                }
                break;
            }

            case STATE_SEEKING: {
                switch (targetState) {
                    case STATE_PLAYING: {
                        doPlay();
                        break;
                    }
                    default:
                        break;
                }
                break;
            }

            default:
                break;
        }
    }

    private void doPrepare() {
        try {
            // On failure, state stays IDLE, so a later play() or pause() tries to prepare again.
            mMediaPlayer.setDataSource(mVideoPath);
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return;
        }
        try {
            mMediaPlayer.setSurface(mSurface);
            // prepareAsync 是一个异步准备的方法。
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        // This is set even when prepareAsync threw, so the proxy then waits for an onPrepared that
        // may not come.
        state = STATE_PREPARING;
    }

    private void doPlay() {
        // Volume is applied again before each start, so a value set earlier takes effect on this
        // start.
        guardedUpdateVolume();
        try {
            mMediaPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        state = STATE_PLAYING;
        // The listener dispatch reads mMediaPlayer.isPlaying() when the message is handled, not
        // the state field.
        mHandler.sendEmptyMessage(MSG_PLAYBACK_STATE_CHANGED);
        if (!mHandler.hasMessages(MSG_PROGRESS_SYNC)) {
            // 每16ms发送一次。约等于1000/60ms
            mHandler.sendEmptyMessageDelayed(MSG_PROGRESS_SYNC, 16);
        }
    }

    private void doPause() {
        try {
            mMediaPlayer.pause();
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        state = STATE_PAUSED;
        mHandler.sendEmptyMessage(MSG_PLAYBACK_STATE_CHANGED);
    }

    private void doSeek(int msec) {
        mHandler.removeMessages(MSG_FAKE_SEEK_COMPLETE);
        try {
            // called on MediaPlayer can throw an illegal state exception.
            mMediaPlayer.seekTo(msec);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    private void doPausedSeek(int msec) {
        // Stored before the seek so that onSeekComplete can clamp and report it.
        seekTarget = msec;
        try {
            // called on MediaPlayer can throw an illegal state exception.
            mMediaPlayer.seekTo(msec);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        state = STATE_SEEKING;
    }

    private void doReset() {
        try {
            mMediaPlayer.reset();
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        // IDLE lets the next performTransition call doPrepare for the new source.
        state = STATE_IDLE;
    }

    private void guardedUpdateVolume() {
        if (mMediaPlayer != null) {
            try{
                mMediaPlayer.setVolume(volume, volume);
            }catch (Throwable e){
                Log.e(TAG, "failed to set volume", e);
            }
        }
    }

    // 调度播放状态的改变
    private void dispatchPlaybackStateChanged() {
        // Each listener gets either a paused or a playing callback, chosen from the player's live
        // state.
        if (!mMediaPlayer.isPlaying()) {
            for (final IVideoProgressListener listener : listeners) {
                listener.onMediaPlayerPaused();
            }
        } else {
            for (final IVideoProgressListener listener : listeners) {
                listener.onMediaPlayerPlaying();
            }
        }
    }

    private void dispatchProgress() {
        final int msec = getCurrentPosition();
        dispatchProgress(msec);
    }

    // 调度监听器。
    private void dispatchProgress(int msec) {
        // Listeners receive microseconds: a position of 1500 ms is sent as 1500000.
        msec *= 1000;
        for (final IVideoProgressListener listener : listeners) {
            listener.progressChanged(msec);
        }
    }
}
