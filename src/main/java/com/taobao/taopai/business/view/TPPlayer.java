/*
 * Wraps a VideoView with a cover image, a play/pause button and a progress bar, and reports
 * preparation, completion and a non-Wi-Fi warning through PlayerCallback. setVideoPath hands the
 * source to the VideoView, and a start call made before preparation only records a request that
 * onPrepared carries out. Progress polling begins when onInfo reports the first rendered frame, or
 * directly from start on later starts. A 200 ms task then updates the bar until playback stops.
 * Shared flags decide whether resume restarts playback, and onCompletion resets the controls and
 * restarts when looping is on.
 */
package com.taobao.taopai.business.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.util.NetworkUtils;
import com.taobao.taopai.common.TPAdapterInstance;
import com.taobao.taopai.logging.Log;

public class TPPlayer extends FrameLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "TPPlayer";

    private ProgressBar progressBar;

    private VideoView videoView;

    private ImageView cover;

    private ImageView play;

    /**
     * The wanted play state: set by start, flipped by the play button, and cleared by stop,
     * release and completion. resume restarts playback only while it is true.
     */
    private boolean shouldPlay;

    /**
     * Set when start runs before preparation; onPrepared clears it and calls start again.
     */
    private boolean autoPlayWhenPrepared;

    private boolean showPlayWhenComplete = true;

    /**
     * Set by start so that the next rendering-start info begins polling; beginProgressPolling
     * clears it.
     */
    private boolean shouldProcessProgress;

    private boolean loop = false;

    /**
     * Read only by toggleController and the first onPrepared; start sets it false, which hides the
     * play button.
     */
    private volatile boolean showController = true;

    private boolean isPrepared;

    /**
     * Limits the non-Wi-Fi dialog callback to once per player instance, since no code here resets
     * it.
     */
    private boolean tipsShowed;

    /**
     * Applied only in onPrepared, so a change made after preparation takes effect at the next
     * preparation.
     */
    private boolean mute;

    private String videoPath;

    PlayerCallback callback;

    private boolean isFirstPrepared = true;

    private Handler handler = new Handler();

    /**
     * Polls every 200 ms while playing; for example, 3000 ms of 12000 sets 25. It stops itself
     * when playback is not running, or when the position equals the duration, which sets 100. With
     * a duration of 0 it keeps polling without moving the bar.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            boolean playing = videoView.isPlaying();
            if (!playing) {
                return;
            }
            currentPosition = videoView.getCurrentPosition();
            int total = videoView.getDuration();
            if (currentPosition == total) {
                progressBar.setProgress(100);
            } else {
                if (total > 0) {
                    int progress = (int) (currentPosition * 100.0 / total);
                    progressBar.setProgress(progress);
                }
                handler.postDelayed(this, 200);
            }
        }
    };

    private int currentPosition;

    public TPPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TPPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void init() {
        setForegroundGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(R.layout.taopai_player, this, true);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        play = (ImageView) findViewById(R.id.play);
        cover = (ImageView) findViewById(R.id.player_cover);
        videoView = (VideoView) findViewById(R.id.tp_player);
        videoView.setZOrderOnTop(true);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        play.setOnClickListener(this);
        // onTouch returns false, so touches are not consumed here.
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    private void toggleController() {
        if (isPrepared) {
            // The button changes only after preparation; before that, resume and onPrepared set
            // its visibility.
            play.setVisibility(showController ? VISIBLE : INVISIBLE);
        }
    }

    public void setZorderOnTop(boolean onTop) {
        videoView.setZOrderOnTop(onTop);
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        videoView.setZOrderMediaOverlay(isMediaOverlay);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.play == id) {
            // Flips the wanted state, then acts on it: start sets shouldPlay true again, and pause
            // leaves it false.
            shouldPlay = !shouldPlay;
            if (shouldPlay) {
                start();
            } else {
                pause();
            }
        }
    }

    public void setVideoPath(String path) {
        this.videoPath = path;
        videoView.setVideoPath(path);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }

    public void setShowController(boolean showController) {
        this.showController = showController;
    }

    /**
     * Set by every pause call, even when nothing was playing; cleared on completion.
     */
    private boolean isPaused;

    /**
     * Keeps resume from restarting twice before beginProgressPolling clears it.
     */
    private boolean isResuming;

    /**
     * True after the first rendered frame since the last preparation; start then begins polling
     * itself instead of waiting for onInfo.
     */
    private boolean renderingStarted;

    public void pause() {
        isPaused = true;
        if (videoView.isPlaying()) {
            Log.d(TAG, "pause: enter pause");
            play.setImageResource(R.drawable.taopai_td_icon_play);
            handler.removeCallbacks(progressTask);

            currentPosition = videoView.getCurrentPosition();
            // Integer percent, e.g. 4500 * 100 / 9000 = 50. Polling was removed just before, so
            // the bar stays at this value.
            progressBar.setProgress(currentPosition * 100 / videoView.getDuration());

            videoView.pause();
        }
    }

    public void resume() {
        Log.e(TAG, "resume: " + isPaused + "," + isPrepared + ",resume=" + isResuming + ",should=" + shouldPlay);
        // Only playback paused while shouldPlay was true is restarted. isResuming blocks repeat
        // calls until progress polling begins.
        if (isPaused && !videoView.isPlaying() && isPrepared && !isResuming && shouldPlay) {
            isResuming = true;
            Log.d(TAG, "resume: enter resume");
            start();
        }

        // Before preparation, the cover and button are shown so the view has a still image and a
        // control.
        if (!isPrepared && play != null && cover != null) {
            play.setVisibility(View.VISIBLE);
            cover.setVisibility(View.VISIBLE);
        }
    }

    public void start() {
        // A request made before preparation is remembered and replayed by onPrepared; an empty
        // path on a prepared player does nothing.
        if (TextUtils.isEmpty(videoPath) || !isPrepared) {
            if (!isPrepared) {
                autoPlayWhenPrepared = true;
            }
            return;
        }
        // The dialog is requested only when a callback exists, and tipsShowed is set only then, so
        // a later callback can still get it.
        if (!NetworkUtils.isWifiConnected(getContext()) && !tipsShowed && callback != null) {
            callback.onShowDialog();
            tipsShowed = true;
        }
        shouldPlay = true;
        play.setImageResource(R.drawable.taopai_qn_icon_pause);
        showController = false;
        // isPrepared is true at this point, so toggleController hides the play button.
        toggleController();
        // Tells onInfo to begin polling when the first frame renders.
        shouldProcessProgress = true;
        videoView.start();
        // Once this preparation's first frame has rendered, no further rendering-start info is
        // expected, so polling begins here. Removing pending runs first keeps a single polling
        // loop.
        if (renderingStarted && videoView.isPlaying()) {
            handler.removeCallbacks(progressTask);
            beginProgressPolling();
        }
        cover.setVisibility(View.GONE);
    }

    public void stop() {
        shouldPlay = false;
        // Only flags and the bar change; with isPrepared false, later start calls wait for a new
        // onPrepared.
        isPrepared = false;
        progressBar.setProgress(0);
    }

    public void release() {
        shouldPlay = false;
        // Playback stops and pending polling runs are dropped before the VideoView is suspended.
        videoView.stopPlayback();
        handler.removeCallbacksAndMessages(null);
        videoView.suspend();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Mirrors the visibility onto the VideoView, whose surface init placed on top with
        // setZOrderOnTop.
        videoView.setVisibility(visibility);
    }

    public void setShowPlayWhenComplete(boolean showPlayWhenComplete) {
        this.showPlayWhenComplete = showPlayWhenComplete;
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setCoverUrl(String videoCover) {
        TPAdapterInstance.mImageAdapter.setImage(videoCover, cover);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d(TAG, "onPrepared: ");
        this.isPrepared = true;
        // Reset so the next start after this preparation waits for onInfo before polling.
        this.renderingStarted = false;
        // Captured before it is cleared, so the callback receives true exactly once.
        boolean firstPrepared = isFirstPrepared;
        if (isFirstPrepared) {
            isFirstPrepared = false;
            if (showController) {
                play.setVisibility(VISIBLE);
            }
            if (videoView.isPlaying()) {
                play.setImageResource(R.drawable.taopai_qn_icon_pause);
            } else {
                play.setImageResource(R.drawable.taopai_td_icon_play);
            }
        }
        // Replays a start that was requested before preparation.
        if (autoPlayWhenPrepared) {
            autoPlayWhenPrepared = false;
            start();
        }
        if (mute) {
            // Muting goes through the MediaPlayer handed to this callback.
            mp.setVolume(0, 0);
        }
        if (callback != null) {
            callback.onPrepared(firstPrepared);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "onCompletion() called with: " + "iMediaPlayer = [" + mp + "]");
        if (callback != null) {
            callback.onComplete();
        }
        cover.setVisibility(View.VISIBLE);
        // Clearing isPaused and shouldPlay keeps resume from restarting a finished clip.
        isPaused = false;
        shouldPlay = false;
        play.setImageResource(R.drawable.taopai_td_icon_play);
        if (showPlayWhenComplete) {
            play.setVisibility(VISIBLE);
        }
        progressBar.setProgress(100);
        // isPrepared is still true here, so start restarts playback at once; the Wi-Fi tip is not
        // repeated.
        if (loop) {
            start();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onError() called with: " + "what = [" + what + "], extra = [" + extra + "]");
        // Returning false leaves the error unhandled, so the VideoView's own error handling
        // proceeds.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onInfo() called with: " + "what = [" + what + "], extra = [" + extra + "]");
        // Progress polling starts at the first rendered frame of a preparation; later start()
        // calls begin it directly.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // Recorded so that later start calls in this preparation begin polling themselves.
            renderingStarted = true;
            if (shouldProcessProgress) {
                beginProgressPolling();
            }
        }
        return false;
    }

    private void beginProgressPolling() {
        // Clearing both flags ends the resume guard and stops a later rendering-start info from
        // posting a second loop.
        isResuming = false;
        shouldProcessProgress = false;
        handler.post(progressTask);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public interface PlayerCallback {
        void onPrepared(boolean firstPrepared);

        void onComplete();

        void onShowDialog();
    }
}
