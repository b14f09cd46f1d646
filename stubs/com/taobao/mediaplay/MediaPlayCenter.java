/**
 * Stand-in for the media-play engine's MediaPlayCenter: a plain player that decodes nothing. It
 * keeps the URL, the play state and the position (which runs on the clock while playing), and it
 * reports the play events to its listener on the main thread, after the call that caused them, as a
 * real player does. Its view is an empty frame whose tap goes to the root-view click listener.
 */
package com.taobao.mediaplay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.mediaplay.common.IRootViewClickListener;
import com.taobao.mediaplay.player.IMediaLoopCompleteListener;
import com.taobao.mediaplay.player.IMediaPlayLifecycleListener;

public class MediaPlayCenter {

    /** The error code a start with no media URL reports (the platform's "unknown" error). */
    private static final int MEDIA_ERROR_NO_SOURCE = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private IMediaPlayLifecycleListener lifecycleListener;
    private IMediaLoopCompleteListener loopCompleteListener;
    private IRootViewClickListener rootViewClickListener;
    private View fullScreenCustomView;

    private String mediaUrl;
    private boolean localVideo;
    private MediaType mediaType;
    private String configGroup;
    private String mediaSource;
    private String businessId;
    private int playerType;
    private int scenarioType;
    private boolean needPlayControlView = true;
    private boolean controllerShown;

    private boolean setUp;
    private boolean started;
    private boolean playing;
    private boolean destroyed;
    private long position;
    private long playingSince;

    public MediaPlayCenter(Context context) {
        view = new FrameLayout(context);
        view.setOnClickListener(v -> {
            IRootViewClickListener listener = rootViewClickListener;
            if (listener != null) {
                listener.hook();
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setMediaUrl(String url) {
        mediaUrl = url;
    }

    public void setLocalVideo(boolean local) {
        localVideo = local;
    }

    public void setMediaType(MediaType type) {
        mediaType = type;
    }

    public void setConfigGroup(String group) {
        configGroup = group;
    }

    public void setMediaSource(String source) {
        mediaSource = source;
    }

    public void setPlayerType(int type) {
        playerType = type;
    }

    public void setBusinessId(String id) {
        businessId = id;
    }

    public void setScenarioType(int type) {
        scenarioType = type;
    }

    public void setNeedPlayControlView(boolean need) {
        needPlayControlView = need;
    }

    public void showController() {
        controllerShown = needPlayControlView;
    }

    public void hideController() {
        controllerShown = false;
    }

    /** Kept for the full-screen mode, which this stand-in never enters. */
    public void addFullScreenCustomView(View customView) {
        fullScreenCustomView = customView;
    }

    public void setMediaLifecycleListener(IMediaPlayLifecycleListener listener) {
        lifecycleListener = listener;
    }

    public void setIMediaLoopCompleteListener(IMediaLoopCompleteListener listener) {
        loopCompleteListener = listener;
    }

    public void setRootViewClickListener(IRootViewClickListener listener) {
        rootViewClickListener = listener;
    }

    /** Readies the player for the URL set; start() plays. */
    public void setup() {
        if (!destroyed) {
            setUp = true;
        }
    }

    /**
     * Plays from the current position. The first start reports prepared then start; a later one
     * (after pause) reports play. With no URL it reports an error instead.
     */
    public void start() {
        if (destroyed || !setUp || playing) {
            return;
        }
        if (TextUtils.isEmpty(mediaUrl)) {
            post(() -> lifecycleListener.onMediaError(null, MEDIA_ERROR_NO_SOURCE, 0));
            return;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        if (!started) {
            started = true;
            post(() -> lifecycleListener.onMediaPrepared(null));
            post(() -> lifecycleListener.onMediaStart());
        } else {
            post(() -> lifecycleListener.onMediaPlay());
        }
    }

    public void pause() {
        if (destroyed || !playing) {
            return;
        }
        position = getPosition();
        playing = false;
        post(() -> lifecycleListener.onMediaPause(false));
    }

    public void seekTo(int msec) {
        if (destroyed || !setUp) {
            return;
        }
        position = Math.max(0, msec);
        playingSince = SystemClock.uptimeMillis();
        post(() -> lifecycleListener.onMediaSeekTo(msec));
    }

    /** Milliseconds played: the position the play started or was sought to, plus the time since. */
    public int getCurrentPosition() {
        return (int) Math.min(Integer.MAX_VALUE, getPosition());
    }

    /** Stops the play and forgets the setup; a new setup() is needed to play again. */
    public void release() {
        if (playing) {
            position = getPosition();
        }
        playing = false;
        started = false;
        setUp = false;
    }

    /** Releases the player for good and drops its listeners; pending events are not reported. */
    public void destroy() {
        release();
        destroyed = true;
        main.removeCallbacksAndMessages(null);
        lifecycleListener = null;
        loopCompleteListener = null;
        rootViewClickListener = null;
    }

    private long getPosition() {
        return playing ? position + SystemClock.uptimeMillis() - playingSince : position;
    }

    private void post(Runnable event) {
        main.post(() -> {
            if (!destroyed && lifecycleListener != null) {
                event.run();
            }
        });
    }
}
