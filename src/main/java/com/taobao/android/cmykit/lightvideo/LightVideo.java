/*
 * Shows a rounded card whose poster image stays visible until a video is playing. play() takes a
 * VideoCore from VideoCoreManager, inserts its TaoLiveVideoView at index 0 beneath the poster, and
 * starts the path set by setVideoPath; without a path it does nothing. The child count doubles as
 * the marker of whether a video view is attached. VideoCore reports back through onStart,
 * onCompletion, onError and onStop, which hide or show the poster and decide on looping.
 */
package com.taobao.android.cmykit.lightvideo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taobao.homeai.foundation.utils.LtLogUtils;
import com.taobao.tao.Globals;
import com.taobao.taobaoavsdk.widget.media.TaoLiveVideoView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * Video：集成 {@link TUrlImageView} 和 {@link TaoLiveVideoView} 实现视频的播放和图片替代。
 *
 */
public class LightVideo extends CardView implements VideoCore.OnVideoStateChangedListener {
    /**
     * Also set as this view's tag in init, besides serving as the log tag.
     */
    public static final String TAG = "Page_iHomeAPP_Home";

    // 封面
    private TUrlImageView posterImg;
    // 视频播放
    private VideoCore videoCore;
    // 是否循环播放
    private boolean loop = true;
    // 是否静音
    private boolean muted = true;
    // 封面图片
    private String poster;
    // 视频Url
    private String videoPath;
    /**
     * Only canPlay reads this; play() starts regardless of it.
     */
    private boolean mAutoPlay;
    // 是否已停止
    private boolean stopped;

    public LightVideo(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LightVideo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The poster is added first, and the video view later goes in at index 0, so the poster stays
     * on top and covers the video until it is hidden.
     */
    private void init(Context context) {
        posterImg = new TUrlImageView(context);
        posterImg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        posterImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(posterImg);
        setTag(TAG);
        setCardElevation(0);
        setRadius(dip2px(10));
    }

    public TUrlImageView getPosterImg(){
        return posterImg;
    }

    /**
     * @param videoPath 视频地址。
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setPoster(String posterImageUrl){
        poster = posterImageUrl;
        posterImg.setImageUrl(poster);
    }

    /**
     * @param muted 设置是否静音播放。
     * @param loop  是否重复播放视频。
     */
    public void play(boolean muted, boolean loop) {
        // Each log turns nanoseconds into milliseconds, so a 2,500,000 ns gap logs as 2.5.
        long playStart = System.nanoTime();
        setMuted(muted);
        setLoop(loop);
        // The flags are updated even when there is no path and play returns early.
        stopped = false;
        // 判断是否有视频源
        if (!isVideo()) {
            return;
        }
        LtLogUtils.Loge(TAG, "LightVideo#beforeNetWorkState: "+(System.nanoTime()-playStart)*1.0f/1e6f);
        // A core is fetched on every call and replaces the field, so hasVideo then depends on the
        // child count alone.
        videoCore = VideoCoreManager.getInstance().obtainVideoCore(getContext());
        LtLogUtils.Loge(TAG, "LightVideo#obtainVideoCore: "+(System.nanoTime()-playStart)*1.0f/1e6f);
        // Only the poster is a child, so a video view is requested and attached; if none is
        // returned, playback does not start.
        if (!hasVideo()) {
            TaoLiveVideoView clearVideoView = videoCore.getClearVideoView(getContext());
            LtLogUtils.Loge(TAG, "LightVideo#getClearVideoView: "+(System.nanoTime()-playStart)*1.0f/1e6f);
            if (clearVideoView != null) {
                addView(clearVideoView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                LtLogUtils.Loge(TAG, "LightVideo#addView: "+(System.nanoTime()-playStart)*1.0f/1e6f);
                // Repeated now that hasVideo is true: the earlier call could only store the flag,
                // because no video view was attached yet.
                setMuted(muted);
                videoCore.start(videoPath, this);
                LtLogUtils.Loge(TAG, "LightVideo#start: "+(System.nanoTime()-playStart)*1.0f/1e6f);
            }
        } else {
            // The video view is already attached, so the same path is simply started again.
            videoCore.start(videoPath, this);
        }
        long playEnd = System.nanoTime();
        LtLogUtils.Loge(TAG, "LightVideo#play: "+(playEnd-playStart)*1.0f/1e6f);
    }

    public void play() {
        play(muted, loop);
    }

    public void stop() {
        long stopStart = System.nanoTime();
        // Marking stopped keeps onCompletion from restarting playback.
        stopped = true;
        if(hasVideo()) {
            videoCore.stop();
            LtLogUtils.Loge(TAG, "LightVideo#afterStop: "+(System.nanoTime()-stopStart)*1.0f/1e6f);
        }
        setVideoVisible(false);
        LtLogUtils.Loge(TAG, "LightVideo#setVideoVisible: "+(System.nanoTime()-stopStart)*1.0f/1e6f);
    }


    /**
     * Reports 4 when no video view is attached; isPlaying compares against 3.
     */
    public int getCurrentState() {
        return hasVideo() ? videoCore.getCurrentState() : 4;
    }

    /**
     * The argument is the inverse of the poster's state: false shows the poster, true hides it.
     */
    private void setVideoVisible(boolean isVisible) {
        posterImg.setVisibility(isVisible ? GONE : VISIBLE);
    }

    private boolean isVideo() {
        return !LightUtils.isEmpty(videoPath);
    }

    /**
     * More than one child means the video view sits beside the poster; this holds only while no
     * other children are added.
     */
    private boolean hasVideo() {
        return videoCore != null && getChildCount() > 1;
    }

    public boolean isPlaying() {
        return getCurrentState() == 3;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (hasVideo()) {
            videoCore.setMute(muted);
        }
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Looping restarts only on a network state of "WIFI" (any case); otherwise stop() sets stopped
     * and shows the poster. Without looping, the core is stopped and the poster shown.
     */
    @Override
    public void onCompletion() {
        if (loop && !stopped && hasVideo()) {
            String netState = LightUtils.getNetWorkState();
            if (!"WIFI".equalsIgnoreCase(netState)) {
                stop();
                return;
            } else {
                videoCore.start(videoPath, this);
            }
        } else {
            videoCore.stop();
            setVideoVisible(false);
        }
        LtLogUtils.Loge(TAG, "onCompletion: " + loop);
    }

    /**
     * If playback has not begun yet, the check runs again 10 ms later, and the poster is hidden
     * only if the video is playing by then.
     */
    @Override
    public void onStart() {
        if(isPlaying()) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hasVideo() && isPlaying()) {
                    posterImg.setVisibility(INVISIBLE);
                    LtLogUtils.Loge(TAG, "onStart");
                }
            }
        }, 10);
    }

    @Override
    public void onError() {
        posterImg.setVisibility(VISIBLE);
        LtLogUtils.Loge(TAG, "onError");
    }

    @Override
    public void onStop() {
        posterImg.setVisibility(VISIBLE);
        LtLogUtils.Loge(TAG, "onStop");
    }


    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void startPlay() {
        play();
    }

    public void stopPlay() {
        stop();
    }

    /**
     * Needs both the auto-play flag and a non-empty path; isAutoPlay returns the same result.
     */
    public boolean canPlay() {
        return mAutoPlay && !TextUtils.isEmpty(videoPath);
    }

    public boolean isAutoPlay() {
        return canPlay();
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    private static int dip2px(float dpValue) {
        final float scale = Globals.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
