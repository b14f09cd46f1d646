/*
 * Lets a user pick a time window from a media source. A horizontal RecyclerView strip of frames
 * (thumbnails from a Thumbnailer, or a waveform drawable for music) scrolls under a RangeSeekBar,
 * and a position image is animated across the selection during playback. initData must run first,
 * since it builds the frame list, the pixel/ms scales and the seek bar that the other methods
 * read. Strip scrolling and seek bar drags both rewrite leftProgress and rightProgress as seek bar
 * values plus a scroll offset. The shared handTouched flag decides whether the seek and restart
 * callbacks fire.
 */
package com.taobao.taopai.business.module.seekLine;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taobao.ihomed.ResourceIds;
import com.taobao.taopai.business.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import tb.DensityUtil;
import tb.Thumbnailer;

public class SeekLineLayout extends FrameLayout {
    /**
     * Set only when autoFrame is true; receives the extraction request and reports each finished
     * frame back by index.
     */
    private Thumbnailer mThumbnailer;

    public interface SeekTimelineCallback {

        void onSeek(int position);

        /**
         * Called with leftProgress when a touch ends or playback reaches the right edge, so the
         * player can replay from the selection start.
         */
        void onRestart(int position, boolean isMusic);

        /**
         * Receives the selection length capped at 3000, e.g. a 5000 ms selection reports 3000 and
         * a 2000 ms one reports 2000.
         */
        void onSelectionDurationChanged(long duration);

    }

    /**
     * One entry per strip cell; thumbnail bitmaps are written into it by index as extraction
     * progresses.
     */
    private List<ClipVideoFrameAdapter.FrameInfo> mFrameInfoList = new ArrayList<>();

    private RecyclerView mFrameRecycleView;

    private FrameLayout mSeekChooseLayout;

    private ImageView mPositionImageView;

    private RangeSeekBar mRangeSeekBar;

    private LinearLayout mSeekBarLayout;

    private ClipVideoFrameAdapter mFrameAdapter;

    private ValueAnimator animator;

    /**
     * Scale between strip pixels and milliseconds, derived from the visible window in initData;
     * averagePxMs places the playhead and averageMsPx turns scroll pixels into time.
     */
    private float averageMsPx, averagePxMs;

    private long sourceDurationMs;

    /**
     * Length of time that fits in minCount frames on screen.
     */
    private long maxDurationMs;

    /**
     * Initial selection bounds from initData; 0 means fall back to the seek bar's own edge.
     */
    private long surceStartMs;

    private long sorceEndMs;

    /**
     * Offset used on the music path; set only in initData and not updated by scrolling, unlike
     * scrollPos.
     */
    private long scrollMs;

    /**
     * Absolute selection bounds: the seek bar value plus the current offset.
     */
    private long leftProgress;

    private long rightProgress;

    private long minCutTime = 3 * 1000;

    /**
     * Pixels left over after minCount whole cells fill the width; added back when converting a
     * scroll offset to time.
     */
    private int addValue;

    private int minCount = 10;

    private int rangePerCount = 10;

    /**
     * Time offset of the strip's scroll position, in the same units as the seek bar values.
     */
    private long scrollPos = 0;

    /**
     * When true, thumbnails are extracted and cells use the video type; otherwise the music type
     * with a drawable.
     */
    private boolean autoFrame = true;

    /**
     * positionAnim does nothing while this is false.
     */
    private boolean attatched = false;

    /**
     * When true, reaching the right edge does not trigger a restart from updateCurrentTimeMillis.
     */
    private boolean autoplay = false;

    SeekTimelineCallback mSeekTimelineCallback;

    /**
     * When true, the initial selection is placed on the seek bar without subtracting scrollPos.
     */
    private boolean fullScreen = false;

    public SeekLineLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SeekLineLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeekLineLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setAutoPlay(boolean auto) {
        this.autoplay = auto;
    }

    /**
     * Requires initData first, because the seek bar is created there.
     */
    public void setTouchEnable(boolean touchEnable) {
        mRangeSeekBar.setTouchEnable(touchEnable);
    }

    /**
     * Only inflates and wires the strip; nothing is shown until initData.
     */
    private void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(ResourceIds.layout.layout_seek_timeline, this);
        mSeekChooseLayout = findViewById(ResourceIds.id.seek_timeline_choose_layout);
        mPositionImageView = findViewById(ResourceIds.id.seek_timeline_choose_imageview);
        mFrameRecycleView = findViewById(ResourceIds.id.seek_timeline_choose_recycleview);
        mFrameRecycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mFrameRecycleView.addOnScrollListener(mFrameScollListener);
        mSeekBarLayout = findViewById(ResourceIds.id.seek_timeline_choose_seekBarLayout);
    }

    /**
     * Selects the whole source with no scroll offset and extracts thumbnails.
     */
    public void initData(Thumbnailer thumbnailer, long sourceDuration, long maxDuration) {
        initData(thumbnailer, sourceDuration, maxDuration, 0, sourceDuration, 0, true);
    }

    /**
     * Sets fullScreen, then delegates; the seven-argument overload keeps whatever fullScreen was
     * last set.
     */
    public void initData(Thumbnailer thumbnailer, long sourceDuration, long maxDuration, long startDuration, long endDuration, long scrollPos, boolean autoFrame, boolean fullScreen) {
        this.fullScreen = fullScreen;
        initData(thumbnailer, sourceDuration, maxDuration, startDuration, endDuration, scrollPos, autoFrame);
    }

    /**
     * Can be called again: the frame list, adapter, item decoration and seek bar are rebuilt each
     * time.
     */
    public void initData(Thumbnailer thumbnailer, long sourceDuration, long maxDuration, long startDuration, long endDuration, long scrollPos, boolean autoFrame) {
        this.sourceDurationMs = sourceDuration;
        this.maxDurationMs = maxDuration;
        this.surceStartMs = startDuration;
        this.sorceEndMs = endDuration;
        this.scrollPos = scrollPos;
        this.scrollMs = scrollPos;
        this.autoFrame = autoFrame;

        mPositionImageView.setVisibility(sourceDuration == 0 ? GONE : VISIBLE);

        // one frame per visible slot; longer sources get proportionally more frames
        int frameCount = 11;
        // An empty source gets 11 placeholder cells. A source longer than the window scales up,
        // e.g. 40000 ms with a 15000 ms window gives ceil(40000/15000*10) = 27 frames.
        if (sourceDuration == 0) {
            frameCount = 11;
        } else if (sourceDuration <= maxDuration) {
            frameCount = minCount;
        } else if (sourceDuration > maxDuration) {
            frameCount = (int) Math.ceil((double) sourceDuration / maxDuration * minCount);
        }
        mFrameInfoList.clear();
        for (int i = 0; i < frameCount; i++) {
            ClipVideoFrameAdapter.FrameInfo frameInfo = new ClipVideoFrameAdapter.FrameInfo();
            // For 27 frames the slot length is 15000/10 = 1500 (long division), so the last ratio
            // is (40000 - 1500*26)/1500 ≈ 0.667; 45000 ms gives 30 frames and a ratio of 1.0.
            if (frameCount > minCount && i == frameCount - 1) {
                // the last frame only covers the remaining part of the source
                frameInfo.widthRatio = (float) (sourceDuration - (maxDuration / minCount) * i) / (float) (maxDuration / minCount);
            }
            mFrameInfoList.add(frameInfo);
        }

        int mFrameRes = sourceDuration == 0 ? ResourceIds.drawable.taopai_music_wave_frame_gray : ResourceIds.drawable.taopai_music_wave_frame;
        // Ten cells span the screen width minus 24dp, e.g. a 1080 px screen at density 3 gives
        // (1080 - 72)/10 = 100 px per cell.
        int mFrameWidth = (ScreenUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 24f)) / rangePerCount;
        mFrameAdapter = new ClipVideoFrameAdapter(mFrameInfoList, mFrameWidth, getContext(), autoFrame ? ClipVideoFrameAdapter.Type.TYPE_VIDEO : ClipVideoFrameAdapter.Type.TYPE_MUSIC, mFrameRes);
        mFrameRecycleView.setAdapter(mFrameAdapter);
        mFrameAdapter.notifyDataSetChanged();

        if (autoFrame) {
            mThumbnailer = thumbnailer;
            // Requests frameCount thumbnails from 0 to the source duration scaled by 1000; each
            // result comes back through the progress listener with its frame index.
            mThumbnailer.extract(0,
                    this.sourceDurationMs * 1000,
                    frameCount);

            int screenWidth = getResources().getDimensionPixelSize(ResourceIds.dimen.taopai_editor_preview_image_width);
            mThumbnailer.setFrameWidth(screenWidth);
            mThumbnailer.setProgressListener((thumbnailer1, index, bitmap) -> onThumbnailerProgress(thumbnailer1, index, bitmap));
            mThumbnailer.start();
        }

        TimelineItemDecoration mTimeItemDecoration = new TimelineItemDecoration(sourceDuration == 0 ? 0 : DensityUtil.dp2px(getContext(), 12.0f), frameCount);
        // Drops the decoration left by a previous initData so offsets don't stack.
        if (mFrameRecycleView.getItemDecorationCount() > 0 && mFrameRecycleView.getItemDecorationAt(0) != null) {
            mFrameRecycleView.removeItemDecoration(mFrameRecycleView.getItemDecorationAt(0));
        }
        mFrameRecycleView.addItemDecoration(mTimeItemDecoration);

        leftProgress = 0;
        // The seek bar spans at most one window: the smaller of the source length and maxDuration.
        rightProgress = this.sourceDurationMs <= maxDuration ? this.sourceDurationMs : maxDuration;
        int width = ScreenUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 24f);

        // Continuing the 1080 px example: 1008 - 10*100 = 8 px of slack.
        int reserveWidth = width - (minCount) * mFrameWidth;
        addValue = reserveWidth;

        // With 1000 px for a 15000 ms window, averagePxMs is about 0.0667 and averageMsPx is 15.
        averagePxMs = (minCount * mFrameWidth) * 1.0f / (rightProgress - leftProgress);
        averageMsPx = ((rightProgress - leftProgress)) * 1.0f / (minCount * mFrameWidth);
        // Pixels per ms across the full width, used only to place the initial selection.
        float regeionWidth = (width * 1.0f) / (rightProgress - leftProgress);

        if (mRangeSeekBar != null) {
            mSeekBarLayout.removeView(mRangeSeekBar);
        }
        mRangeSeekBar = new RangeSeekBar(getContext(), leftProgress, rightProgress);
        mRangeSeekBar.setVisibility(sourceDuration == 0 ? GONE : VISIBLE);
        mSeekBarLayout.addView(mRangeSeekBar);
        mRangeSeekBar.setAbsoluteMinValuePrim(leftProgress);
        mRangeSeekBar.setAbsoluteMaxValuePrim(rightProgress);
        mRangeSeekBar.setSelectedMinValue(leftProgress);
        mRangeSeekBar.setSelectedMaxValue(rightProgress);
        mRangeSeekBar.setMin_cut_time(minCutTime);
        mRangeSeekBar.setNotifyWhileDragging(true);
        mRangeSeekBar.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        mRangeSeekBar.setShowTime(autoFrame);
        // A zero start or end falls back to the seek bar edges. Otherwise the stored bounds are
        // shifted back by scrollPos (unless fullScreen) and scaled to pixels.
        long inProgress = sorceEndMs;
        if (sorceEndMs == 0) {
            inProgress = rightProgress;
        }
        long outProgress = surceStartMs;
        if (surceStartMs == 0) {
            outProgress = leftProgress;
        }
        mRangeSeekBar.setNormalizedInValue((outProgress - (fullScreen ? 0 : scrollPos)) * regeionWidth,
                (inProgress - (fullScreen ? 0 : scrollPos)) * regeionWidth);
        // Scrolls the strip back to the stored offset; the resulting onScrolled calls recompute
        // scrollPos from pixels.
        mFrameRecycleView.smoothScrollBy((int) (this.scrollPos * averagePxMs), 0);
    }

    /**
     * Null bitmaps are ignored, so the cell keeps its placeholder; index must be within the list
     * built in initData.
     */
    private void onThumbnailerProgress(Thumbnailer thumbnailer, int index, Bitmap bitmap) {
        if (bitmap != null) {
            mFrameInfoList.get(index).bitmap = bitmap;
            mFrameAdapter.notifyItemChanged(index);
        }
    }

    private void initSeekbar() {

    }

    private final RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedthumb, boolean isMusic) {
            // Music adds the fixed scrollMs; video adds the scroll-driven scrollPos.
            leftProgress = minValue + (isMusic ? scrollMs : scrollPos);
            rightProgress = maxValue + (isMusic ? scrollMs : scrollPos);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    handTouched = true;
                    break;
                // restart runs before handTouched is cleared, because restart only notifies the
                // callback while handTouched is true.
                case MotionEvent.ACTION_UP:
                    restart(isMusic);
                    handTouched = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Seeks to whichever edge is being dragged, so the preview shows the frame at
                    // that edge.
                    if (RangeSeekBar.Thumb.MAX == pressedthumb) {
                        seekTo((int) rightProgress);
                    } else {
                        seekTo((int) leftProgress);
                    }
                    break;
                default:
                    break;
            }
            // Only video selections report their length here.
            if (isMin && !isMusic) {
                if (mSeekTimelineCallback != null) {
                    mSeekTimelineCallback.onSelectionDurationChanged(Math.min(3000, rightProgress - leftProgress));
                }
            }
        }

        @Override
        public void onDurationChanged(long duration) {
            if (mSeekTimelineCallback != null) {
                mSeekTimelineCallback.onSelectionDurationChanged(Math.min(3000, rightProgress - leftProgress));
            }
        }
    };

    /**
     * Range snapshot taken when a strip drag begins, compared when scrolling stops.
     */
    long lastleftOffset = 0;
    long lastRightOffset = 0;
    /**
     * Shared by both listeners: true while a finger is on the seek bar or dragging the strip, and
     * it gates onSeek and onRestart.
     */
    boolean handTouched = false;
    private final RecyclerView.OnScrollListener mFrameScollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // A drag that ends with the same range sends no restart.
                    if (handTouched) {
                        if (lastleftOffset != leftProgress || lastRightOffset != rightProgress) {
                            restart(false);
                        }
                        handTouched = false;
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    lastleftOffset = leftProgress;
                    lastRightOffset = rightProgress;
                    handTouched = true;
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    break;
                default:
            }
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int scrolledX = getScrollXDistance();
            if (Math.abs(lastScrollX - scrolledX) >= mScaledTouchSlop) {
                // convert the horizontal pixel offset of the frame strip into a time offset
                if (scrolledX == -DensityUtil.dp2px(getContext(), 12f)) {
                    scrollPos = 0;
                } else {
                    scrollPos = (long) (averageMsPx * (scrolledX + DensityUtil.dp2px(getContext(), 12f) + addValue));
                }
                leftProgress = scrollPos + mRangeSeekBar.getSelectedMinValue();
                rightProgress = scrollPos + mRangeSeekBar.getSelectedMaxValue();

                lastScrollX = scrolledX;
                // Only hand-driven scrolls move the preview; other scrolls just update the range.
                if (handTouched) {
                    seekTo((int) leftProgress);
                }
            }
        }

    };


    /**
     * Not assigned in this class, so it keeps its default of 0 in the onScrolled comparison.
     */
    private int mScaledTouchSlop;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attatched = false;
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attatched = true;

    }


    private int lastScrollX;

    /**
     * Estimates the horizontal scroll as the whole cells before the first visible one plus how far
     * that one is cut off, assuming equal widths; e.g. position 2, width 100, left -30 gives 230.
     * Returns 0 when no child is laid out.
     */
    private int getScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mFrameRecycleView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        if (firstVisibleChildView == null) {
            return 0;
        }
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    private void restart(boolean isMusic) {
        restart(isMusic, false);
    }

    /**
     * isCurrentTimeUpdate lets playback reaching the end notify the callback without a touch; the
     * playhead animation is restarted from leftProgress either way.
     */
    private void restart(boolean isMusic, boolean isCurrentTimeUpdate) {
        if (mSeekTimelineCallback != null && (handTouched || isCurrentTimeUpdate)) {
            mSeekTimelineCallback.onRestart((int) leftProgress, isMusic);
        }
        mPositionImageView.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        positionAnim(isMusic);
    }

    /**
     * Hides the playhead while seeking; positionAnim makes it visible again.
     */
    private void seekTo(int period) {
        if (mSeekTimelineCallback != null && handTouched) {
            mSeekTimelineCallback.onSeek(period);
        }
        mPositionImageView.setVisibility(GONE);
    }

    public void positionAnim() {
        positionAnim(false);
    }

    /**
     * Moves the playhead's left margin from the selection start to its end over the selection
     * length in ms, keeping it in step with playback. For example, a 0..15000 window at 1000/15000
     * px/ms and density 3 goes from 42 px to 24 + 1000 = 1024 px over 15000 ms.
     */
    public void positionAnim(boolean isMusic) {
        if (!attatched) {
            return;
        }
        mPositionImageView.setVisibility(sourceDurationMs == 0 ? GONE : VISIBLE);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPositionImageView.getLayoutParams();
        float START_PADDING = DensityUtil.dp2px(getContext(), 14f);
        float leftPx = START_PADDING + (leftProgress - (isMusic ? scrollMs : scrollPos)) * averagePxMs;
        float END_PADDING = DensityUtil.dp2px(getContext(), 8f);
        float rightPx = END_PADDING + (rightProgress - (isMusic ? scrollMs : scrollPos)) * averagePxMs;

        // scrollPos cancels out, so the duration is rightProgress - leftProgress; an empty or
        // inverted selection starts nothing.
        if (rightProgress - scrollPos - (leftProgress - scrollPos) > 0) {
            animator = ValueAnimator.ofInt((int) leftPx, (int) rightPx).setDuration(rightProgress - scrollPos - (leftProgress - scrollPos));
        } else {
            return;
        }
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.leftMargin = (int) animation.getAnimatedValue();
                mPositionImageView.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    /**
     * Pauses or resumes the current playhead animation in place.
     */
    public void setTargetPlaying(boolean palying) {
        if (palying) {
            if (animator != null && animator.isPaused()) {
                animator.resume();
            }
        } else {
            if (animator != null && animator.isRunning()) {
                animator.pause();
            }
        }

    }

    /**
     * At or past the right edge, unless autoplay, the callback is told to restart at leftProgress.
     * The playhead is also started if no animator exists yet.
     */
    public void updateCurrentTimeMillis(int currentTimeMillis) {
        if (currentTimeMillis >= rightProgress) {
            if (autoplay){
                return;
            }
            restart(false, true);
        }
        if (animator == null) {
            positionAnim();
        }
    }

    /**
     * Returns 0 before initData; otherwise the seek bar value plus scrollPos.
     */
    public long getLeftProgress() {
        return mRangeSeekBar == null ? 0 : mRangeSeekBar.getSelectedMinValue() + scrollPos;
    }

    public long getLeftProgress(boolean isMusic) {
        return mRangeSeekBar == null ? 0 : mRangeSeekBar.getSelectedMinValue() + (isMusic ? scrollMs : scrollPos);
    }

    public long getRightProgress() {
        return mRangeSeekBar == null ? 0 : mRangeSeekBar.getSelectedMaxValue() + scrollPos;
    }

    public long getRightProgress(boolean isMusic) {
        return mRangeSeekBar == null ? 0 : mRangeSeekBar.getSelectedMaxValue() + (isMusic ? scrollMs : scrollPos);
    }

    public long getScrollPos() {
        return scrollPos;
    }

    /**
     * Music returns the offset fixed at initData.
     */
    public long getScrollPos(boolean isMusic) {
        return isMusic ? scrollMs : scrollPos;
    }

    public void setSeekTimelineCallback(SeekTimelineCallback seekTimelineCallback) {
        this.mSeekTimelineCallback = seekTimelineCallback;
    }

    /**
     * Clears only the choose layout's children and its drawing cache.
     */
    public void destroy() {
        mSeekChooseLayout.removeAllViews();
        mSeekChooseLayout.destroyDrawingCache();
    }
}
