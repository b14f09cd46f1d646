/*
 * A FrameLayout that wraps a VideoView with a play/pause button, a cover image and a progress bar,
 * and acts as the listener for the player's prepared, completion, error and info events and for
 * button clicks. A start requested before preparation is remembered in autoPlayWhenPrepared and
 * replayed from onPrepared. Off Wi-Fi, playback waits for the PlayerCallback dialog to report
 * agreement through an OnAgreementListener. progressTask polls the position every 200 ms on
 * handler. It is first posted when onInfo reports that rendering has started, and again by
 * startInternal on later starts.
 */
package com.taobao.taopai.business.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.util.NetworkUtils;
import com.taobao.taopai.common.TPAdapterInstance;
import com.taobao.taopai.logging.Log;

/**
 *
 * 可存在controller的播放组
 */
public class TPPlayer2 extends FrameLayout implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, View.OnClickListener {

    private static final String TAG = "TPPlayer";

    private ProgressBar progressBar;

    private ImageView play;

    private ImageView cover;

    private VideoView videoView;

    private int currentPosition;

    private boolean showPlayWhenComplete = true;

    private boolean loop = false;

    private boolean mute;

    /**
     * Set only by the agreement listeners. Once true, playback on mobile data skips any further
     * dialog.
     */
    private boolean AGREE_PLAY = false;//用户已同意非wifi下播放

    //直接播放视频
    private boolean autoPlayWhenPrepared;
    //是否已经加载完成
    private boolean isPrepared;
    //是否开始播放
    private boolean shouldPlay;

    /**
     * Carries only the delayed cover-hide task, and is cleared on detach. Progress polling uses
     * the separate handler below, which is cleared in release.
     */
    private Handler mHandler = new Handler();

    //进度条
    private Handler handler = new Handler();

    //是否可以处理进度条变化
    private boolean shouldProcessProgress;

    //是否是暂停后又开始播放的事件
    private boolean isPaused;
    private boolean isResuming;
    private boolean renderingStarted;

    //视频地址
    private String videoPath;

    private volatile boolean showController = true;

    /**
     * 是否首次加载完成
     */
    private boolean isFirstPrepared = true;

    //准备好回调,播放完成回调,非wifi提示回调
    PlayerCallback callback;

    /**
     * Static, so it is shared by every instance and is not reset in this class. After the first
     * dialog from start, later starts on mobile data reach startInternal only when AGREE_PLAY is
     * true; otherwise they do nothing.
     */
    public static boolean DIALOG_IS_SHOW = false;

    public void setZorderOnTop(boolean onTop) {
        videoView.setZOrderOnTop(onTop);
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        videoView.setZOrderMediaOverlay(isMediaOverlay);
    }

    /**
     * 禁掉点击事件
     */
    private boolean mForbid;

    public void forbidOnClickEvent(boolean forbidOnClickEvent) {
        mForbid = forbidOnClickEvent;
    }

    @Override
    public void onClick(View v) {
        if (!mForbid) {
            // Each click flips the intent, so clicks alternate between a start request and pause.
            shouldPlay = !shouldPlay;
            if (shouldPlay) {
                //方式一:未开始播放
                if (NetworkUtils.isWifiConnected(getContext()) || AGREE_PLAY) {
                    start();
                } else {
                    if (callback != null) {
                        callback.onShowDialog(new OnAgreementListener() {
                            @Override
                            public void onAgree() {
                                AGREE_PLAY = true;
                                startInternal();
                            }
                        });
                    }
                }
            } else {
                //方式二:暂停
                pause();
            }
        }
    }

    /**
     * The stored path is what start checks. An empty path makes start a no-op.
     */
    public void setVideoPath(String path) {
        videoPath = path;

        videoView.setVideoPath(path);
    }

    /**
     * 是否循环播放
     *
     * @param loop
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }

    /**
     * 是否显示开始暂停按钮
     *
     * @param showController
     */
    public void setShowController(boolean showController) {
        this.showController = showController;
    }

    /**
     * 播放暂停
     */
    public void pause() {
        // Acts only while playing, so a repeated pause or a pause before playback changes nothing.
        // Example: position 15000 of 60000 ms sets the bar to 25.
        if (videoView.isPlaying()) {
            videoView.setZOrderOnTop(false);
            Log.d(TAG, "pause: enter pause");
            isPaused = true;
            if (showController) {
                play.setVisibility(VISIBLE);
            }
            // Removed first so a pending poll cannot overwrite the progress frozen below.
            handler.removeCallbacks(progressTask);
            currentPosition = videoView.getCurrentPosition();
            progressBar.setProgress(currentPosition * 100 / videoView.getDuration());
            videoView.pause();
        }
    }

    public void resume() {
        Log.e(TAG, "resume: " + isPaused + "," + isPrepared + ",resume=" + isResuming + ",should=" + shouldPlay);
        // Resumes only a real pause of a prepared video that the user still wants playing.
        // isResuming blocks repeat calls until playback has started again.
        if (isPaused && !videoView.isPlaying() && isPrepared && !isResuming && shouldPlay) {
            isResuming = true;
            Log.d(TAG, "resume: enter resume");
            start();
        }

        // Before preparation, the cover and play button stay visible so the user has something to
        // tap.
        if (!isPrepared && play != null && cover != null) {
            play.setVisibility(View.VISIBLE);
            cover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 播放
     */
    public void start() {
        // Called too early, start sets autoPlayWhenPrepared so onPrepared calls it again. With an
        // empty path but a prepared player, it returns without setting the flag.
        if (TextUtils.isEmpty(videoPath) || !isPrepared) {
            //如果无视频地址或播放组件未准备好视频
            if (!isPrepared) {
                autoPlayWhenPrepared = true;
            }
            return;
        }

        boolean mobile = false;//有数据网络
        if (!NetworkUtils.isWifiConnected(getContext())) {
            mobile = true;
        }
        // Mobile data with no dialog shown yet asks the callback. Wi-Fi plays at once. Mobile data
        // after the dialog plays only with AGREE_PLAY. With no callback set, the first mobile
        // start does nothing.
        if (mobile && !DIALOG_IS_SHOW) {
            if (callback != null) {
                callback.onShowDialog(new OnAgreementListener() {
                    @Override
                    public void onAgree() {
                        AGREE_PLAY = true;
                        startInternal();
                    }
                });
                DIALOG_IS_SHOW = true;
            }
        } else if (!mobile || AGREE_PLAY) {
            startInternal();
        }
    }

    /**
     * Performs no network checks. It runs only after start's checks pass or after the user agrees.
     */
    private void startInternal() {
        shouldPlay = true;
        play.setVisibility(View.GONE);
        //开启进度条
        shouldProcessProgress = true;

        // On a first start, progress polling is not started here. onInfo posts progressTask when
        // it sees rendering start while shouldProcessProgress is set.
        videoView.start();
        if (renderingStarted && videoView.isPlaying()) {
            // A player that has rendered since its preparation sends no new rendering-start
            // event, so polling restarts here (after a pause, a stop or a completion).
            handler.removeCallbacks(progressTask);
            beginProgressPolling();
        }

        // Hides the cover 500 ms after starting. onDetachedFromWindow removes the task if the view
        // leaves the window first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //缩略图隐藏，视频显示
                cover.setVisibility(View.INVISIBLE);
            }
        }, 500);

    }

    /**
     * 停止
     */
    public void stop() {
        // Clearing isPaused and shouldPlay keeps resume from restarting playback. progressTask
        // stops on its own once the player is paused.
        isPaused = false;
        shouldPlay = false;
        progressBar.setProgress(0);
        cover.setVisibility(View.VISIBLE);
        play.setImageResource(R.drawable.taopai_td_icon_play);
        if (showController) {
            play.setVisibility(View.VISIBLE);
        }
        videoView.seekTo(0);
        videoView.pause();
    }


    /**
     * 释放player
     */
    public void release() {
        // Clearing shouldPlay first keeps a later resume from restarting. Removing every handler
        // callback stops progress polling.
        shouldPlay = false;
        videoView.stopPlayback();
        handler.removeCallbacksAndMessages(null);
        videoView.suspend();
    }

    @Override
    public void setVisibility(int visibility) {
        // Passed on to the VideoView so that its surface is hidden or shown together with the
        // container.
        super.setVisibility(visibility);
        videoView.setVisibility(visibility);
    }

    /**
     * 播放完成时，是否显示播放图标，默认显示
     */
    public void setShowPlayWhenComplete(boolean yes) {
        showPlayWhenComplete = yes;
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setCoverUrl(String videoCover) {
        TPAdapterInstance.mImageAdapter.setImage(videoCover, cover);
    }

    /**
     * Applied only in onPrepared, so a change after preparation takes effect only at the next
     * preparation.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * 播放组件加载完成后，显示播放按钮
     *
     * @param mediaPlayer
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onPrepared: ");
        isPrepared = true;
        // A freshly prepared player will send a new rendering-start event, so startInternal leaves
        // polling to onInfo until that event arrives.
        renderingStarted = false;
        // Captured before the flag is cleared, so the callback can tell the first preparation
        // apart from later ones.
        boolean isFirst = isFirstPrepared;
        if (isFirstPrepared) {
            isFirstPrepared = false;
            if (showController) {
                play.setVisibility(View.VISIBLE);
            }
            if (videoView.isPlaying()) {
                play.setImageResource(R.drawable.taopai_qn_icon_pause);
            } else {
                play.setImageResource(R.drawable.taopai_td_icon_play);
            }
        }
        // Replays a start that was requested before preparation. That start goes through the same
        // network checks as any other.
        if (autoPlayWhenPrepared) {
            autoPlayWhenPrepared = false;
            start();
        }
        if (mute) {
            mediaPlayer.setVolume(0, 0);
        }
        if (callback != null) {
            callback.onPrepared(isFirst);
        }
    }

    /**
     * 播放结束，重置播放组件
     *
     * @param iMediaPlayer
     */
    @Override
    public void onCompletion(MediaPlayer iMediaPlayer) {
        Log.d(TAG, "onCompletion() called with: iMediaPlayer = [" + iMediaPlayer + "]");
        if (callback != null) {
            callback.onComplete();
        }
        cover.setVisibility(VISIBLE);
        isPaused = false;
        shouldPlay = false;
        play.setImageResource(R.drawable.taopai_td_icon_play);
        if (showPlayWhenComplete) {
            play.setVisibility(View.VISIBLE);
        }
        progressBar.setProgress(0);
        // Looping calls start rather than startInternal, so the network checks run again.
        // renderingStarted is still true, so startInternal restarts polling itself.
        if (loop) {
            start();
        }
    }

    @Override
    public boolean onError(MediaPlayer iMediaPlayer, int what, int extra) {
        Log.e(TAG, "onError() called with: what = [" + what + "], extra = [" + extra + "]");
        // Returning true reports the error as handled. Nothing else here reacts, so the buttons
        // and cover keep their current state.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer iMediaPlayer, int what, int extra) {
        Log.d(TAG, "onInfo() called with: what = [" + what + "], extra = [" + extra + "]");
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            renderingStarted = true;
            // Only the first rendering-start after startInternal posts the task, because
            // beginProgressPolling clears the flag.
            if (shouldProcessProgress) {
                // 播放开始，处理进度条
                beginProgressPolling();
            }
        }
        return false;
    }

    /**
     * Clearing isResuming lets resume act again after the next pause. Clearing
     * shouldProcessProgress keeps a later rendering-start event from posting a second polling
     * chain.
     */
    private void beginProgressPolling() {
        isResuming = false;
        shouldProcessProgress = false;
        handler.post(progressTask);
    }

    public TPPlayer2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TPPlayer2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 循环发送消息更新进度条
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task stops rescheduling itself once playback stops. The next rendering-start
            // event in onInfo, or a later start, restarts it.
            if (videoView.isPlaying()) {
                currentPosition = videoView.getCurrentPosition();
                int duration = videoView.getDuration();
                // 播放到结尾，进度条置满，不再更新
                if (currentPosition == duration) {
                    progressBar.setProgress(100);
                } else {
                    // 更新进度
                    if (duration > 0) {
                        // Example: 12345 ms of 60000 gives 20.575, stored as 20. The duration
                        // check avoids dividing by zero while the duration is unknown, and polling
                        // continues.
                        int progress = (int) (currentPosition * 100.0 / duration);
                        progressBar.setProgress(progress);
                    }
                    handler.postDelayed(this, 200);
                }
            }
        }
    };

    /**
     * Both constructors call this. Every view field is null until it runs, and play clicks and
     * player events are routed back to this object.
     */
    @TargetApi(17)
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.taopai_player2, this, true);
        //播放整体区域
        progressBar = (ProgressBar) findViewById(R.id.progress);
        play = (ImageView) findViewById(R.id.play);
        cover = (ImageView) findViewById(R.id.player_cover);
        videoView = (VideoView) findViewById(R.id.tp_player);
        videoView.setZOrderMediaOverlay(true);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        play.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the cover-hide task is removed here. Progress polling is cleared by release.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Handed to onShowDialog. Its onAgree sets AGREE_PLAY and starts playback directly.
     */
    public interface OnAgreementListener {
        void onAgree();
    }

    public interface PlayerCallback {
        /**
         * 播放组件是否已准备好，可以开始播放
         */
        void onPrepared(boolean isFirst);

        /**
         * 播放已结束
         */
        void onComplete();

        void onShowDialog(OnAgreementListener listener);
    }
}
