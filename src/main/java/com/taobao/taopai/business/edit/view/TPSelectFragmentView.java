/*
 * Shows a horizontal strip of square video-frame thumbnails with left and right drag handles that
 * trim a TPVideo's startTime and endTime. setImageWidth must be called before setClipIndex;
 * setClipIndex creates one ImageView per frame, derives the pixels-per-microsecond scale and the
 * full strip width, then starts TPMediaFrame to fill the views as frames arrive. While a handle
 * moves, this view's own layout width is resized, clamped to the raw clip bounds and a minimum
 * length, and the trimmed pixels are reported to OnDragListener. Only on release are startTime and
 * endTime rewritten, using the same mVideo, mPxPerUs and mMaxWidth that setClipIndex set.
 */
package com.taobao.taopai.business.edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taobao.ihomed.R;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.business.record.videopicker.TPMediaFrame;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.utils.TPFileUtils;
import com.taobao.taopai.utils.TPVideoUtil;
import com.taobao.taopai.utils.TPViewUtil;

public class TPSelectFragmentView extends FrameLayout {
    private ImageView mLeftDragView;
    private ImageView mRightDragView;
    private FrameLayout mImageContainer;
    private float mPxPerUs;//每微秒对应的图片像素

    private Context mContext;
    private int mMaxWidth;//最大宽度
    /**
     * Static, so every instance shares one value, and each init call overwrites it with the
     * default file directory.
     */
    private static String mTempFileDir;
    private int mRealImgCount;//实际帧图片数量
    private float mShowImgCount;//需要呈现的图片数（实际截取帧的个数和呈现的个数可能不一样）
    private TPVideoBitmap mVideoBitmap;//获取帧对象
    private int imageWidth;

    private TPVideo mVideo;

    private OnDragListener mDragListener;

    /**
     * On each drag, onDragStart fires on touch down, onDragLeft or onDragRight fires on every move
     * with the pixels trimmed from that side, and onDragEnd fires on release after the video times
     * are updated.
     */
    public interface OnDragListener {
        void onDragStart();

        void onDragEnd(TPSelectFragmentView selectFragmentView);

        void onDragLeft(int diffLength);

        void onDragRight(int diffLength);
    }

    private TPMediaFrame mTPMediaFrame;

    public TPSelectFragmentView(Context context) {
        super(context);
        init(context);

    }

    public TPSelectFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TPSelectFragmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setClipIndex(TPVideo selectedVideo, float showImageCount) {
        // A fractional count rounds up, so 5.5 gives 6 ImageViews; the last one reaches past
        // mMaxWidth and is only partly visible.
        mRealImgCount = (int) Math.ceil(showImageCount);
        mShowImgCount = showImageCount;
        initImgView();

        this.mVideo = selectedVideo;
        // With image width 100 and 5.5 images, mMaxWidth is 550 px; over a raw duration of
        // 11,000,000 us, mPxPerUs is 0.00005, so 1 px is 20,000 us. If setImageWidth has not been
        // called, both values are 0.
        mMaxWidth = (int) (mShowImgCount * getImgWidth());
        mPxPerUs = mShowImgCount * getImgWidth() / selectedVideo.rawDuration();

        generateImg();
    }

    public void setImageWidth(int width) {
        this.imageWidth = width;
    }

    // 单张图片宽度
    private int getImgWidth() {
        return imageWidth;
    }

    // 给所有滚动轴上图片初始化ImageView
    private void initImgView() {
        int width = getImgWidth();
        for (int i = 0; i < mRealImgCount; i++) {
            ImageView imageView = new ImageView(mContext);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
            // Views are appended edge to edge at i * width; the left-drag handler later rewrites
            // these margins to shift the whole strip.
            layoutParams.leftMargin = (i ) * width;
            mImageContainer.addView(imageView, layoutParams);
        }
    }

    public void generateImg() {
        // Frames are only extracted if the file is readable, or if renaming it into mTempFileDir
        // succeeds; otherwise a toast is shown and the views stay empty.
        if (!TPVideoUtil.videoIsReadable(mVideo.localPath) && !TPVideoUtil.renameVideoFile(mTempFileDir, mVideo.localPath)) {
            ToastUtil.toastShow(getContext(), "视频片段已损坏！");
        } else {
            // Frames are sampled between the current startTime and endTime, not the raw bounds.
            // The callback's index is used directly as the child index in mImageContainer.
            mTPMediaFrame = new TPMediaFrame(mContext, mVideo.localPath, mVideo.startTime, mVideo.endTime, mRealImgCount, new TPMediaFrame.IListener() {
                @Override
                public void onSuccess(int index, Bitmap bitmap) {
                    if (bitmap != null) {
                        ((ImageView) mImageContainer.getChildAt(index)).setImageBitmap(bitmap);
                    }
                }
            });
            mTPMediaFrame.start();
        }
    }

    /**
     * The overlay is inflated without a parent and then added with MATCH_PARENT, so it fills this
     * view whatever width the drag handlers set.
     */
    private void init(Context context) {
        mContext = context;
        mTempFileDir = TPFileUtils.getDefaultFileDir(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.tp_drag_overlay_view, null, false);
        mLeftDragView = (ImageView) view.findViewById(R.id.left_drag_view);
        mRightDragView = (ImageView) view.findViewById(R.id.right_drag_view);
        mImageContainer = (FrameLayout) view.findViewById(R.id.img_container);

        mLeftDragView.setOnTouchListener(new ProcessLeftTouchEvent());
        mRightDragView.setOnTouchListener(new ProcessRightTouchEvent());
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }


    // 最短片段时长（微秒），不超过原视频时长
    private long getMiniVideoTime() {
        // Returns the smaller of the raw duration and 1,000,000 us, so a clip shorter than one
        // second can't be trimmed shorter than itself.
        return mVideo.rawDuration()<=1000000L?mVideo.rawDuration():1000000L;
    }



    public void showDragView() {
        mLeftDragView.setVisibility(VISIBLE);
        mRightDragView.setVisibility(VISIBLE);
        // Insets the thumbnails by 2 dp on every side while the handles are shown; hideDragView
        // sets the inset back to 0.
        int margin = TPViewUtil.dip2px(getContext(), 2.0F);
        FrameLayout.LayoutParams params = (LayoutParams) mImageContainer.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        mImageContainer.setLayoutParams(params);
    }

    public void hideDragView() {
        mLeftDragView.setVisibility(INVISIBLE);
        mRightDragView.setVisibility(INVISIBLE);
        FrameLayout.LayoutParams params = (LayoutParams) mImageContainer.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        mImageContainer.setLayoutParams(params);
    }

    public void destroy() {
        if (mVideoBitmap != null) {
            mVideoBitmap.cancel();
        }
    }

    public void setOnDragListener(OnDragListener listener) {
        mDragListener = listener;
    }

    /**
     * 处理左侧拖动事件
     */
    private class ProcessLeftTouchEvent implements OnTouchListener {
        float startX;
        float width;
        ViewGroup.MarginLayoutParams params;
        float startMargin;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mDragListener != null) {
                        mDragListener.onDragStart();
                    }
                    // MOVE and UP measure the total offset from this down position, not the change
                    // since the previous event.
                    startX = event.getRawX();
                    width = getWidth();
                    params = (MarginLayoutParams) getLayoutParams();
                    startMargin = params.leftMargin;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mVideo.clipped = true;
                    // startTime is only moved if it already lies between the raw start and
                    // rawEndTime minus the minimum length. With 1 px = 20,000 us, a 100 px drag to
                    // the right adds 2,000,000 us, and the result is clamped back into that range.
                    if (mVideo.startTime >= mVideo.getRawStartTime() && mVideo.startTime <= mVideo.rawEndTime - getMiniVideoTime()) {
                        mVideo.startTime += (long) ((event.getRawX() - startX) / mPxPerUs);
                        if (mVideo.startTime < mVideo.getRawStartTime()) {
                            mVideo.startTime = mVideo.getRawStartTime();
                        } else if (mVideo.startTime > mVideo.rawEndTime - getMiniVideoTime()) {
                            mVideo.startTime = mVideo.rawEndTime - getMiniVideoTime();
                        }
                    }
                    if (mDragListener != null) {
                        mDragListener.onDragEnd(TPSelectFragmentView.this);
                    }
                    requestLayout();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moving the left handle leftwards makes rawX smaller than startX, so the view
                    // gets wider.
                    int newWidth = (int) (width + startX - event.getRawX());

                    //新的开始时间
                    long newLeftTime = mVideo.startTime + (long) ((event.getRawX() - startX) / mPxPerUs);
                    // Three clamps, in order. Past the raw start, the width covers raw start to
                    // endTime. A clip shorter than the minimum gets the minimum width. A width
                    // beyond the part of the strip that ends at endTime is capped to that part.
                    if (newLeftTime <= mVideo.getRawStartTime()) {
                        newWidth = (int) ((mVideo.endTime - mVideo.getRawStartTime()) * mPxPerUs);
                    } else if (mVideo.endTime - newLeftTime <= getMiniVideoTime()) {
                        newWidth = (int) (getMiniVideoTime() * mPxPerUs);
                    } else if (mMaxWidth - (mVideo.rawEndTime - mVideo.endTime) * mPxPerUs <= newWidth) {
                        newWidth = (int) (mMaxWidth - (mVideo.rawEndTime - mVideo.endTime) * mPxPerUs);
                    }
                    params.width = newWidth;

                    //向左滑动时滚动轴图片相对位置改变
                    int count = mImageContainer.getChildCount();
                    for (int i = 0; i < count; i++) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageContainer.getChildAt(i).getLayoutParams();
                        // The offset newWidth minus the strip width up to endTime is zero or
                        // negative. It slides every thumbnail left, so the frame at endTime stays
                        // under the right edge while the left edge is cut away.
                        layoutParams.leftMargin = getImgWidth() * i + newWidth - (int) (mMaxWidth - (mVideo.rawEndTime - mVideo.endTime) * mPxPerUs);
                    }
                    if (mDragListener != null) {
                        // Reports the pixels trimmed in total, the full strip width (mPxPerUs *
                        // rawDuration, equal to mMaxWidth) minus the new width.
                        mDragListener.onDragLeft((int) (mPxPerUs * mVideo.rawDuration()) - newWidth);
                    }
                    setLayoutParams(params);
                    break;
            }
            return true;
        }
    }

    private class ProcessRightTouchEvent implements OnTouchListener {
        float startX;
        float width;
        ViewGroup.MarginLayoutParams params;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mDragListener != null) {
                        mDragListener.onDragStart();
                    }
                    startX = event.getRawX();
                    width = getWidth();
                    params = (MarginLayoutParams) getLayoutParams();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mVideo.clipped = true;
                    // Same rule as the left handler, mirrored. endTime only moves while it lies
                    // between raw start plus the minimum length and rawEndTime, then it is clamped
                    // back into that range.
                    if (mVideo.endTime <= mVideo.rawEndTime && mVideo.endTime >= mVideo.getRawStartTime() + getMiniVideoTime()) {
                        mVideo.endTime += (long) ((event.getRawX() - startX) / mPxPerUs);
                        if (mVideo.endTime > mVideo.rawEndTime) {
                            mVideo.endTime = mVideo.rawEndTime;
                        } else if (mVideo.endTime < mVideo.getRawStartTime() + getMiniVideoTime()) {
                            mVideo.endTime = mVideo.getRawStartTime() + getMiniVideoTime();
                        }
                    }
                    if (mDragListener != null) {
                        mDragListener.onDragEnd(TPSelectFragmentView.this);
                    }
                    requestLayout();
                    break;
                case MotionEvent.ACTION_MOVE:
                    long newRightTime = mVideo.endTime + (long) ((event.getRawX() - startX) / mPxPerUs);
                    // The left edge stays fixed, so the width follows the finger directly and the
                    // thumbnails need no shift.
                    int newWidth = (int) (width + event.getRawX() - startX);
                    // Past rawEndTime, the width spans startTime to the raw end. Below the minimum
                    // length, the width is the minimum. Otherwise the width is capped at the full
                    // strip width.
                    if (newRightTime >= mVideo.rawEndTime) {
                        newWidth = (int) ((mVideo.rawEndTime - mVideo.startTime) * mPxPerUs);
                    } else if (newRightTime - mVideo.startTime <= getMiniVideoTime()) {
                        newWidth = (int) (getMiniVideoTime() * mPxPerUs);
                    } else if (mMaxWidth <= newWidth) {
                        newWidth = mMaxWidth;
                    }
                    params.width = newWidth;
                    setLayoutParams(params);
                    if (mDragListener != null) {
                        // Reports how many pixels the right side is short of the full strip width.
                        mDragListener.onDragRight(mMaxWidth - newWidth);
                    }
                    break;
            }
            return true;
        }
    }

}
