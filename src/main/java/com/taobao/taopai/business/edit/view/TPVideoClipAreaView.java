/*
 * A video timeline strip for picking a clip range: a row of thumbnail frames sits under an overlay
 * whose left handle, right handle and body can be dragged. setDuration sets the video length and
 * creates the thumbnail views. initClipAreaOverlay then derives the pixels-per-millisecond scale
 * that every later position uses, and showInitClipAreaOverlay or showDragOverlayRange place the
 * overlay. initCoversView fills the thumbnails from a background thread, posting each bitmap back
 * to the UI thread. Every overlay change is turned from margins into milliseconds, reported to the
 * listener, and shown as a seconds label.
 */
package com.taobao.taopai.business.edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.util.MediaUtil;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.thread.UIPoster;
import com.taobao.taopai.utils.TPViewUtil;

import java.util.ArrayList;
import java.util.List;

public class TPVideoClipAreaView extends FrameLayout {
    private static final String TAG = "VideoClipArea";
    private Context context;
    private LinearLayout mImageContainer;
    private List<ImageView> mImageViewList = new ArrayList<>();
    private ImageView mLeftDragView;
    private ImageView mRightDragView;
    private LinearLayout mDragAreaOverlay;
    private TextView mTvClipTimeTip;
    /**
     * Default thumbnail count, replaced by the count passed to setDuration.
     */
    private int mImageCount = 7;
    private long mDuration;
    private String mVideoPath;
    private VideoClipAreaChangedListener mClipAreaChangedListener;
    /**
     * Overlay pixels per millisecond of video, computed in initClipAreaOverlay; it stays 0.0 until
     * that call, and every ms-to-pixel and pixel-to-ms conversion in this class relies on it.
     */
    private double mPxPerMs;
    /**
     * Pixel bounds on the overlay width, checked only by the left and right handle listeners; both
     * are derived in initClipAreaOverlay from the duration limits current at that moment.
     */
    private double mMaxClipAreaWidth;
    private double mMinClipAreaWidth;

    /**
     * 最大可剪切的时长
     */
    private int mMaxClipDuration = 60 * 1000;
    /**
     * 最小可剪切的时长
     */
    private int mMinClipDuration = 1000;
    /**
     * -1 means "not yet reported"; the duration label is updated only once both ends are
     * non-negative and end is greater than start.
     */
    private long mClipStartTimeMiles = -1;
    private long mClipEndTimeMiles = -1;
    /**
     * Set to true once setDuration has created the thumbnail views, not when their bitmaps arrive;
     * volatile so a read from another thread sees the latest write.
     */
    private volatile boolean keyFrameFilled;

    public TPVideoClipAreaView(Context context) {
        super(context);

        init(context);

    }

    public TPVideoClipAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TPVideoClipAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors: inflates the layout into this view, looks up the children
     * and attaches one touch listener to each handle and one to the overlay body.
     */
    private void init(Context context) {
        this.context = context;

        inflate(context, R.layout.taopai_view_clip_select_clip_area, this);
        mImageContainer = (LinearLayout) findViewById(R.id.ll_taopai_clip_local_video_key_frames_container);
        mDragAreaOverlay = (LinearLayout) findViewById(R.id.ll_taopai_clip_local_video_clip_area_overlay);
        mLeftDragView = (ImageView) findViewById(R.id.img_taopai_clip_local_video_indicator_start);
        mRightDragView = (ImageView) findViewById(R.id.img_taopai_clip_local_video_indicator_end);
        mTvClipTimeTip = (TextView) findViewById(R.id.tv_taopai_clip_local_video_video_cliped_duration);

        mLeftDragView.setOnTouchListener(new LeftDragTouchListener());
        mRightDragView.setOnTouchListener(new RightDragTouchListener());
        mDragAreaOverlay.setOnTouchListener(new CenterDragTouchListener());
    }

    /**
     * 隐藏拖动区域（截取的范围框）
     */
    public void hideClipAreaOverlay() {
        // Hides only an overlay that is currently visible; the null check covers a call made
        // before the views are looked up.
        if (mDragAreaOverlay != null) {
            if (mDragAreaOverlay.getVisibility() == VISIBLE) {
                mDragAreaOverlay.setVisibility(GONE);
            }
        }
    }

    /**
     * Converts a millisecond range to overlay margins; e.g. at 0.01 px/ms, 10000..30000 gives
     * leftMargin 100, width 200 and rightMargin getWidth() - 300.
     */
    public void showDragOverlayRange(int clipStartMile, int clipEndMile) {
        mDragAreaOverlay.setVisibility(VISIBLE);
        LayoutParams lp = (LayoutParams) mDragAreaOverlay.getLayoutParams();
        lp.leftMargin = (int) (clipStartMile * mPxPerMs);
        lp.width = (int) ((clipEndMile - clipStartMile) * mPxPerMs);
        lp.rightMargin = getWidth() - (int) (clipEndMile * mPxPerMs);
        mDragAreaOverlay.setLayoutParams(lp);

        // Start is reported before end, so the label computed in the start notification still uses
        // the previous end value.
        notifyVideoClipStartChanged(clipStartMile);
        notifyVideoClipEndChanged(clipEndMile);
    }

    /**
     * 初始化拖拽器位置
     */
    public void showInitClipAreaOverlay(int maxClipDuration) {
        mDragAreaOverlay.setVisibility(VISIBLE);
        int[] location = new int[2];
        // The view's x position in its window is needed to turn the screen centre into a margin
        // inside this view; e.g. screen width 1080 and view x 40 give leftMargin 500.
        this.getLocationInWindow(location);
        int screenWidth = TPViewUtil.getScreenWidth(getContext());
        int centerX = screenWidth / 2;
        // 拖拽区域从屏幕中线开始
        int clipAreaOverlayMarginLeft = centerX - location[0];
        LayoutParams lp = (LayoutParams) mDragAreaOverlay.getLayoutParams();
        lp.leftMargin = clipAreaOverlayMarginLeft;
        // Width and right margin follow the requested duration, and the right margin can come out
        // negative when the overlay runs past the view's end.
        lp.width = (int) (maxClipDuration * mPxPerMs);
        lp.rightMargin = getWidth() - (int) (maxClipDuration * mPxPerMs) - clipAreaOverlayMarginLeft;
        mDragAreaOverlay.setLayoutParams(lp);

        // The start time is the margin's share of the view width applied to the whole duration;
        // e.g. margin 500 on a 1000 px view of a 100000 ms video gives 50000 ms.
        int startDuration = (int) ((1.0f * clipAreaOverlayMarginLeft / getWidth()) * mDuration);
        int endDuration = startDuration + maxClipDuration;
        notifyVideoClipStartChanged(startDuration);
        notifyVideoClipEndChanged(endDuration);
    }


    /**
     * 初始化可拖拽区域指示器大小
     *
     * @param parentWidth
     * @param defaultClipDuration
     */
    public void initClipAreaOverlay(int parentWidth, int defaultClipDuration) {
        // e.g. parentWidth 1000 and a 120000 ms video give about 0.00833 px/ms, so a 1000 ms
        // minimum clip is about 8.3 px wide.
        mPxPerMs = 1.0 * parentWidth / mDuration;
        mMinClipAreaWidth = mPxPerMs * mMinClipDuration;

        // A video longer than the maximum clip caps the overlay at the maximum duration's width
        // and reports 0..max; a shorter one allows the whole video and reports 0..duration.
        if (mDuration > mMaxClipDuration) {
            mMaxClipAreaWidth = mPxPerMs * mMaxClipDuration;
            int marginRightWidth = parentWidth - (int) (mMaxClipDuration * mPxPerMs);
            LayoutParams lp = (LayoutParams) mDragAreaOverlay.getLayoutParams();
            lp.width = (int) (mMaxClipDuration * mPxPerMs);
            lp.rightMargin = marginRightWidth;
            mDragAreaOverlay.setLayoutParams(lp);

            notifyVideoClipStartChanged(0);
            notifyVideoClipEndChanged(mMaxClipDuration);
        }else {
            mMaxClipAreaWidth = mPxPerMs * mDuration;
            notifyVideoClipStartChanged(0);
            notifyVideoClipEndChanged(mDuration);
        }

        // Whichever branch ran, the overlay is then resized to the default duration and the end is
        // reported again; the left margin is left as it was. E.g. parentWidth 1000, 120000 ms
        // video, 30000 ms default gives width 250 and rightMargin 750.
        int marginRightWidth = parentWidth - (int) (defaultClipDuration * mPxPerMs);
        LayoutParams lp = (LayoutParams) mDragAreaOverlay.getLayoutParams();
        lp.width = (int) (defaultClipDuration * mPxPerMs);
        lp.rightMargin = marginRightWidth;
        mDragAreaOverlay.setLayoutParams(lp);

        notifyVideoClipEndChanged(defaultClipDuration);
    }


    /**
     * 获取视频关键帧
     *
     * @param videoPath
     */
    public void initCoversView(String videoPath) {
        // The thread reads mDuration and mImageCount when it runs, so the values set by
        // setDuration decide which frame times are sampled.
        this.mVideoPath = videoPath;
        new PrepareCoverThread().start();
    }

    private void setBitmapByIndex(Bitmap bitmap, int index) {
        // Out-of-range indexes are ignored, which is what happens to every frame if no thumbnail
        // views have been created yet.
        if (index < mImageViewList.size() && index >= 0) {
            ImageView imageView = mImageViewList.get(index);
            if (bitmap == null) {
                imageView.setImageBitmap(null);
            } else {
                // The view is given an immutable copy with the same config rather than the decoded
                // bitmap itself.
                Bitmap destBmp = bitmap.copy(bitmap.getConfig(), false);
                imageView.setImageBitmap(destBmp);
            }
        }
    }

    public void setDuration(long duration, int imageCount) {
        this.mDuration = duration;
        // A negative duration is still stored, but no thumbnail views are created and
        // keyFrameFilled keeps its old value.
        if (mDuration < 0) {
            return;
        }
        this.mImageCount = imageCount;

        // Thumbnails are square, sized from a dimension resource; each call appends a further
        // imageCount views to the container and the list.
        int width = context.getResources().getDimensionPixelSize(R.dimen.taopai_text_timeline_image_size);
        for (int i = 0; i < mImageCount; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageContainer.addView(imageView, new FrameLayout.LayoutParams(width, width));
            mImageViewList.add(imageView);
        }
        keyFrameFilled = true;
    }

    public void setClipAreaChangedListener(VideoClipAreaChangedListener clipAreaChangedListener) {
        this.mClipAreaChangedListener = clipAreaChangedListener;
    }

    /**
     * Must be called before initClipAreaOverlay to affect the drag bounds, since the pixel limits
     * are computed there.
     */
    public void setMaxClipDuration(int maxClipDuration) {
        this.mMaxClipDuration = maxClipDuration;
    }

    public void setMinClipDuration(int minClipDuration) {
        this.mMinClipDuration = minClipDuration;
    }

    /**
     * 通知可截取区域起始时间变化
     *
     * @param newStartTimeMiles
     */
    private void notifyVideoClipStartChanged(long newStartTimeMiles) {
        if (mClipAreaChangedListener != null) {
            mClipAreaChangedListener.onClipStartChanged(newStartTimeMiles);
        }
        mClipStartTimeMiles = newStartTimeMiles;
        if (mClipStartTimeMiles >= 0 && mClipEndTimeMiles >= 0 && mClipEndTimeMiles > mClipStartTimeMiles) {

            String timeGap = String.format("%.1f", 1.0 * (mClipEndTimeMiles - mClipStartTimeMiles) / 1000);
            mTvClipTimeTip.setText(timeGap + "s");
        }
    }


    /**
     * Same as the start notification, but for the end of the range.
     */
    private void notifyVideoClipEndChanged(long newEndTimeMiles) {
        if (mClipAreaChangedListener != null) {
            mClipAreaChangedListener.onClipEndChanged(newEndTimeMiles);
        }
        mClipEndTimeMiles = newEndTimeMiles;
        if (mClipEndTimeMiles >= 0 && mClipStartTimeMiles >= 0 && mClipEndTimeMiles > mClipStartTimeMiles) {
            String timeGap = String.format("%.1f", 1.0 * (mClipEndTimeMiles - mClipStartTimeMiles) / 1000);
            mTvClipTimeTip.setText(timeGap + "s");
        }
    }


    /**
     * 左侧定位器的滑动监听器
     */
    private class LeftDragTouchListener implements OnTouchListener {
        private float mStartX;
        private float mClipAreaWidth;
        private float mStartLeftMargin;
        private boolean mHasReachBounds = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = MotionEventCompat.getActionMasked(event);

            Log.e(TAG, "[LeftDragTouchListener] mClipAreaWidth: " + mClipAreaWidth);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (mClipAreaChangedListener != null) {
                        mClipAreaChangedListener.onDragStart();
                    }
                    mStartX = event.getRawX();
                    // Both the width and the left margin are read once at the start of the gesture
                    // and then tracked locally.
                    mClipAreaWidth = mDragAreaOverlay.getWidth();
                    LayoutParams layoutParams = (LayoutParams) mDragAreaOverlay.getLayoutParams();
                    mStartLeftMargin = layoutParams.leftMargin;
                    mHasReachBounds = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float changeWidth = event.getRawX() - mStartX;
                    // 达到最大宽度
                    if (mClipAreaWidth - changeWidth > mMaxClipAreaWidth) {
                        if (!mHasReachBounds) {
                            ToastUtil.toastShow(getContext(), "已达最大时长");
                            mHasReachBounds = true;
                        }
                        break;
                    }
                    // 达到最小宽度时
                    if (mClipAreaWidth - changeWidth < mMinClipAreaWidth) {
                        if (!mHasReachBounds) {
                            ToastUtil.toastShow(getContext(), "已达最小时长");
                            mHasReachBounds = true;
                        }
                        break;
                    }
                    // The overlay may not move past the view's left edge.
                    if (mStartLeftMargin + changeWidth < 0) {
                        break;
                    }
                    mStartLeftMargin = mStartLeftMargin + changeWidth;
                    mClipAreaWidth = mClipAreaWidth - changeWidth;

                    LayoutParams lp = (LayoutParams) mDragAreaOverlay.getLayoutParams();
                    lp.leftMargin = Math.round(mStartLeftMargin);
                    lp.width = Math.round(mClipAreaWidth);
                    Log.e(TAG, "[LeftDragTouchListener] mClipAreaWidth after change: " + mClipAreaWidth);
                    mDragAreaOverlay.setLayoutParams(lp);

                    // mStartX advances only after an accepted move, so a rejected move's offset
                    // carries over and is measured from the last accepted position.
                    mStartX = event.getRawX();
                    Log.e(TAG, "[LeftDragTouchListener] mStartX after change: " + mStartX);

                    // e.g. a left margin of 250 px at 0.01 px/ms gives a start of 25000 ms.
                    long leftDurationStart = Math.round(mStartLeftMargin / mPxPerMs);
                    notifyVideoClipStartChanged(leftDurationStart);
                    break;
                // ACTION_UP informs the listener and then falls through to the shared reset of
                // mStartX.
                case MotionEvent.ACTION_UP:
                    if (mClipAreaChangedListener != null) {
                        mClipAreaChangedListener.onDragEnd();
                    }
                case MotionEvent.ACTION_CANCEL:
                default:
                    mStartX = 0;
                    break;

            }
            // Every event is consumed, so the parent never receives this handle's touches.
            return true;
        }

    }

    /**
     * 中间区域滑动监听器
     */
    private class CenterDragTouchListener implements OnTouchListener {
        private float mStartX;

        private float mStartRightMargin;
        private float mStartLeftMargin;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = MotionEventCompat.getActionMasked(event);
            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    if (mClipAreaChangedListener != null) {
                        mClipAreaChangedListener.onDragStart();
                    }
                    mStartX = event.getRawX();
                    LayoutParams startLp = (LayoutParams) mDragAreaOverlay.getLayoutParams();
                    mStartRightMargin = startLp.rightMargin;
                    mStartLeftMargin = startLp.leftMargin;
                    // Returning true on ACTION_DOWN is what keeps the rest of the gesture coming
                    // to this listener.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float changeWidth = event.getRawX() - mStartX;

                    if (mStartLeftMargin + changeWidth < 0) {
                        break;
                    } else if (mStartRightMargin - changeWidth < 0) {
                        break;
                    }
                    mStartLeftMargin = mStartLeftMargin + changeWidth;
                    mStartRightMargin = mStartRightMargin - changeWidth;
                    LayoutParams lp = (LayoutParams) mDragAreaOverlay.getLayoutParams();
                    lp.rightMargin = Math.round(mStartRightMargin);
                    lp.leftMargin = Math.round(mStartLeftMargin);

                    mDragAreaOverlay.setLayoutParams(lp);
                    mStartX = event.getRawX();

                    long leftDurationStart = Math.round(mStartLeftMargin / mPxPerMs);
                    notifyVideoClipStartChanged(leftDurationStart);
                    // The end uses the rounded integer margin and width just written to the layout
                    // params, e.g. 100 + 200 px at 0.01 px/ms gives 30000 ms.
                    long rightDurationStart = Math.round((lp.leftMargin + lp.width) / mPxPerMs);
                    notifyVideoClipEndChanged(rightDurationStart);

                    break;
                case MotionEvent.ACTION_UP:
                    if (mClipAreaChangedListener != null) {
                        mClipAreaChangedListener.onDragEnd();
                    }
                case MotionEvent.ACTION_CANCEL:
                default:
                    mStartX = 0;
                    break;

            }
            return false;
        }
    }

    /**
     * 右侧定位器的滑动监听器
     */
    private class RightDragTouchListener implements OnTouchListener {
        private float mStartX;
        private float mClipAreaWidth;

        private float mEndRightMargin;

        private boolean mHasReachedBounds;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = MotionEventCompat.getActionMasked(event);

            Log.e(TAG, "[LeftDragTouchListener] mClipAreaWidth: " + mClipAreaWidth);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (mClipAreaChangedListener != null) {
                        mClipAreaChangedListener.onDragStart();
                    }
                    mStartX = event.getRawX();
                    mClipAreaWidth = mDragAreaOverlay.getWidth();
                    LayoutParams layoutParams = (LayoutParams) mDragAreaOverlay.getLayoutParams();
                    mEndRightMargin = layoutParams.rightMargin;
                    mHasReachedBounds = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float changeWidth = event.getRawX() - mStartX;
                    LayoutParams lp = (LayoutParams) mDragAreaOverlay.getLayoutParams();
                    // 达到最大宽度
                    if (mClipAreaWidth + changeWidth > mMaxClipAreaWidth) {
                        if (!mHasReachedBounds) {
                            ToastUtil.toastShow(getContext(), "已达最大时长");
                            mHasReachedBounds = true;
                        }
                        break;
                    }
                    // 达到最小宽度时
                    if (mClipAreaWidth + changeWidth < mMinClipAreaWidth) {
                        if (!mHasReachedBounds) {
                            ToastUtil.toastShow(getContext(), "已达最小时长");
                            mHasReachedBounds = true;
                        }
                        break;
                    }
                    if (mEndRightMargin - changeWidth < 0) {
                        break;
                    }
                    // Unlike the left handle, the bound flag is cleared after each accepted move,
                    // so the limit toast can appear again later in the same gesture.
                    mHasReachedBounds = false;
                    mEndRightMargin = mEndRightMargin - changeWidth;
                    mClipAreaWidth = mClipAreaWidth + changeWidth;
                    lp.rightMargin = Math.round(mEndRightMargin);
                    lp.width = Math.round(mClipAreaWidth);
                    Log.e(TAG, "[LeftDragTouchListener] mClipAreaWidth after change: " + mClipAreaWidth);
                    mDragAreaOverlay.setLayoutParams(lp);
                    mStartX = event.getRawX();
                    Log.e(TAG, "[LeftDragTouchListener] mStartX after change: " + mStartX);
                    // e.g. leftMargin 100 and width 200 at 0.01 px/ms give an end of 30000 ms.
                    long rightDurationStart = Math.round((lp.leftMargin + mClipAreaWidth) / mPxPerMs);
                    notifyVideoClipEndChanged(rightDurationStart);
                    break;
                case MotionEvent.ACTION_UP:
                    if (mClipAreaChangedListener != null) {
                        mClipAreaChangedListener.onDragEnd();
                    }
                case MotionEvent.ACTION_CANCEL:
                default:
                    mStartX = 0;
                    break;

            }
            return false;
        }
    }

    /**
     * Samples frames at evenly spaced times, step = floor(duration / count); e.g. 70000 ms and 7
     * images give 0, 10000, ..., 60000 ms. Each decoded bitmap is handed to the UI thread with its
     * index, because views may only be changed there.
     */
    private class PrepareCoverThread extends Thread {
        @Override
        public void run() {
            super.run();
            final long duration = (long) Math.floor(1.0 * mDuration / mImageCount);
            for (int i = 0; i < mImageCount; i++) {
                final Bitmap bitmap = MediaUtil.getKeyFrame(mVideoPath, i * duration, 480);
                final int idx = i;
                UIPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        setBitmapByIndex(bitmap, idx);
                    }
                });
            }
        }
    }

    /**
     * Receives range changes in milliseconds from both the placement methods and the drags;
     * onDragStart and onDragEnd fire on ACTION_DOWN and ACTION_UP of any of the three drag
     * targets.
     */
    public interface VideoClipAreaChangedListener {
        void onClipStartChanged(long newStartTimeMiles);

        void onClipEndChanged(long newEndTimeMiles);

        void onDragStart();

        void onDragEnd();
    }


    public boolean isKeyFrameFilled() {
        return keyFrameFilled;
    }
}
