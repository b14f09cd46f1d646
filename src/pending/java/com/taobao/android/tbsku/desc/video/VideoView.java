/*
 * A FrameLayout that hosts the player run by a lazily created VideoManager: setVideoInfo stores
 * the video data, start attaches and resumes the player, and pause and destroy forward to the
 * manager. When an aspect ratio is set, the height is derived from the measured width. Losing
 * window focus pauses playback unless the manager is in fullscreen.
 */
package com.taobao.android.tbsku.desc.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoView extends FrameLayout {
    public VideoView(@NonNull Context context) {
        super(context);
    }

    public VideoView(@NonNull Context context,
                     @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created on the first setVideoInfo call; until then start, pause and destroy do nothing.
     */
    private VideoManager mVideoManager;

    private float mAspectRatio;

    public void destroy() {
        if (mVideoManager != null) {
            mVideoManager.release();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ratios at or below about 1e-7, including the default 0, keep the parent's height spec.
        // Example: width 1080 with ratio 0.5625 gives 607.5, which is truncated to an exact height
        // of 607.
        if (mAspectRatio > 0.0000001f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * mAspectRatio);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            // In fullscreen the dialog holds window focus, so pausing there would stop the video
            // that is being watched.
            if (mVideoManager != null && !mVideoManager.isFullScreen()) {
                pause();
            }
        }
    }

    public void pause() {
        if (mVideoManager != null) {
            mVideoManager.pause();
        }
    }

    public void setAspectRatio(float aspectRatio) {
        // An unchanged ratio is skipped. requestLayout asks the hierarchy for a new layout pass.
        if (mAspectRatio == aspectRatio) {
            return;
        }
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    public void setVideoInfo(final String videoUrl, final String videoId, final String thumbnailUrl) {
        // Any Throwable from creating or updating the manager is swallowed, and the earlier state
        // is kept.
        try {
            if (mVideoManager == null) {
                mVideoManager = new VideoManager(getContext());
            }
            mVideoManager.updateVideoInfo(videoUrl, videoId, thumbnailUrl);
        } catch (Throwable ignore) {
        }
    }

    public void start() {
        if (mVideoManager != null) {
            // attachTo must run first because it builds the player and places its view here, so
            // resume has an instance to act on.
            mVideoManager.attachTo(this);
            mVideoManager.resume();
        }
    }
}
