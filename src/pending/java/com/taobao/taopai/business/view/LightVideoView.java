/*
 * Shows a poster image that cross-fades to a video once playback starts, using a VideoCore
 * supplied by the caller. play resets the core and posts playTask to run after 100 ms. On first
 * use, playTask creates the video view, then loads the URL with this view as the callback. The
 * VideoCore callbacks then drive the fades: onStart hides the poster after another 100 ms, onStop
 * and onError bring it back, and onCompletion reloads the video when looping is on.
 */
package com.taobao.taopai.business.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.taobao.ihomed.ResourceIds;
import com.taobao.taobaoavsdk.widget.media.TaoLiveVideoView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class LightVideoView extends FrameLayout implements VideoCore.Callback {

    private static final String TAG= "LightVideoView: ";

    private FrameLayout videoContainer;
    private TUrlImageView posterImg;

    private VideoCore videoCore;

    private String posterUrl;
    private String videoUrl;
    private boolean isLoop=true;
    /**
     * Looping and muting are both on by default.
     */
    private boolean isMuted=true;
    /**
     * The handler uses the main looper, so the delayed tasks and fades run on the UI thread. Each
     * task's pending copy is removed before it is posted again.
     */
    private Handler handler=new Handler(Looper.getMainLooper());

    public LightVideoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LightVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(ResourceIds.layout.taopai_light_video_layout,this,true);
        videoContainer=this.findViewById(ResourceIds.id.light_video_container);
        // The video container starts fully transparent, so only the poster shows until playback
        // starts.
        videoContainer.setAlpha(0);
        posterImg=this.findViewById(ResourceIds.id.light_poster_img);
    }

    public TUrlImageView getPosterImg() {
        return posterImg;
    }

    public void setVideoCore(VideoCore videoCore) {
        this.videoCore = videoCore;
    }

    public void setVideoPath(String videoUrl) {
        // This only stores the URL; it takes effect on the next play.
        this.videoUrl = videoUrl;
    }

    public void setPoster(String posterUrl) {
        this.posterUrl = posterUrl;
        posterImg.setImageUrl(this.posterUrl);
    }
    public void play(boolean isMuted,boolean isLoop){
        // A VideoCore must be set first. Without a video URL, only the flags are stored and
        // nothing plays. Removing the pending tasks before posting means rapid repeated calls lead
        // to a single delayed load.
        if (videoCore == null) {
            throw new NullPointerException("You must set a LightVideoCore instance");
        }
        setMuted(isMuted);
        setLoop(isLoop);
        if (isVideo()) {
            videoCore.reset();
            handler.removeCallbacks(playTask);
            handler.removeCallbacks(hidePosterTask);
            handler.postDelayed(playTask, 100);
        }
    }
    public void play() {
        play(isMuted,isLoop);
    }

    public int getCurrentState() {
        // Returns the core's state once a video view exists, and the fixed value 4 otherwise;
        // isPlaying counts state 3 as playing.
        return hasVideo() ? videoCore.getState() : 4;
    }
    private boolean isVideo() {
        return !TextUtils.isEmpty(videoUrl);
    }

    private boolean hasVideo() {
        // True only after playTask has added the player view, unlike isVideo, which checks only
        // for a URL.
        return videoCore != null && videoContainer.getChildCount() > 0;
    }
    public boolean isPlaying() {
        return getCurrentState() == 3;
    }
    public void setMuted(boolean isMuted){
        this.isMuted=isMuted;
        // Before the video view exists, the flag is only stored; playTask applies it when it
        // creates the view.
        if (hasVideo()){
            videoCore.setMuted(isMuted);
        }
    }

    public void setLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }


    @Override
    public void onCompletion() {
        // Looping works by loading the same URL again when playback completes.
        if (isLoop && hasVideo()) {
            videoCore.load(videoUrl, this);
        }
    }

    @Override
    public void onStart() {
        // Reposting on every start keeps a single pending hide, 100 ms after the latest start.
        handler.removeCallbacks(hidePosterTask);
        handler.postDelayed(hidePosterTask, 100);
    }

    @Override
    public void onError() {
        showPoster();
    }

    @Override
    public void onStop() {
        // Pending play and hide tasks are cancelled, so a late task cannot restart playback or
        // hide the poster after a stop.
        handler.removeCallbacks(playTask);
        handler.removeCallbacks(hidePosterTask);
        showPoster();
    }
    private void showPoster() {
        // Cancelling the running animation first lets the new 200 ms fade start from the current
        // alpha; each end action then sets the final alpha.
        posterImg.animate().cancel();
        posterImg.animate().alpha(1f).setDuration(200L).withEndAction(new Runnable() {
            @Override
            public void run() {
                posterImg.setAlpha(1f);
            }
        }).start();
        videoContainer.animate().cancel();
        videoContainer.animate().alpha(0f).setDuration(200L).withEndAction(new Runnable() {
            @Override
            public void run() {
                videoContainer.setAlpha(0f);
            }
        }).start();
    }

    private void hidePoster() {
        posterImg.animate().cancel();
        posterImg.animate().alpha(0f).setDuration(200L).withEndAction(new Runnable() {
            @Override
            public void run() {
                posterImg.setAlpha(0f);
            }
        }).start();
        videoContainer.animate().cancel();
        videoContainer.animate().alpha(1f).setDuration(200L).withEndAction(new Runnable() {
            @Override
            public void run() {
                videoContainer.setAlpha(1f);
            }
        }).start();
    }

    private Runnable playTask=new Runnable() {
        @Override
        public void run() {
            // The conditions are checked again at run time, because the core or the URL may have
            // changed during the 100 ms delay.
            if (videoCore != null && isVideo()) {
                if (!hasVideo()) {
                    TaoLiveVideoView taoLiveVideoView = videoCore.createView(getContext());
                    // If the core returns no view, nothing is loaded and the poster stays visible.
                    if (taoLiveVideoView != null) {
                        videoContainer.addView(taoLiveVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                        videoCore.setMuted(isMuted);
                        videoCore.load(videoUrl, LightVideoView.this);
                    }
                } else {
                    videoCore.load(videoUrl, LightVideoView.this);
                }
            }
        }
    };
    private Runnable hidePosterTask=new Runnable() {
        @Override
        public void run() {
            // The poster is faded out only once a video view exists.
            if (hasVideo()) {
                hidePoster();
            }
        }
    };
}
