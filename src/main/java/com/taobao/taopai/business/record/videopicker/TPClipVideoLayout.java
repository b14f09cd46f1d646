/*
 * Shows one video clip as a horizontal strip of one-second frame thumbnails, with left and right
 * handles that trim the clip's start and end. loadFrameBitmap must run first: it sets the TPVideo,
 * clip info and callback that every touch handler reads. It fills the adapter with empty slots,
 * starts TPMediaFrame to supply their bitmaps, then sizes this view to the trimmed span after
 * layout. Dragging a handle changes this view's width and the list's scroll offset as the finger
 * moves. On release the handler writes the new time into TPVideo and TPClipInfo and reports it
 * through TPClipDataChangeInterface.
 */
package com.taobao.taopai.business.record.videopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taobao.ihomed.R;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.business.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TPClipVideoLayout extends FrameLayout {

    View mTpClipPlaceHolderView;
    RecyclerView mTpClipRecyclerView;
    ImageView mTpClipLeftImageView;
    ImageView mTpClipRightImageView;
    /**
     * Backing list shared with the adapter; TPMediaFrame callback indexes map straight into it,
     * one entry per started second of raw duration.
     */
    private List<TPClipVideoAdapter.TPClipVideoInfo> mTpClipVideoInfoList = new ArrayList<>();

    private float minPosition;

    private float maxPosition;

    private TPMediaFrame mTPMediaFrame;

    private TPVideo mTpVideo;


    /**
     * Margins captured on every layout pass; the handle handlers subtract them from the current
     * margins to learn how far a margin has moved.
     */
    private int defaultRightMargin;

    private int defaultLeftMargin;

    /**
     * While false, onInterceptTouchEvent takes every touch, so the handles and the list never see
     * events; setEditable also hides or shows the handles.
     */
    private boolean mEditable = false;

    private boolean mTouchable = true;

    private TPClipDataChangeInterface mTPClipDataChangeInterface;

    Context mContext;

    private int mPosition;


    /**
     * leftOffset and rightOffset hold the pixels trimmed off each end; leftOffset doubles as the
     * list's negative scroll offset.
     */
    private TPClipScrollLayout.TPClipInfo tpClipInfo;

    public TPClipVideoLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TPClipVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TPClipVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private TPClipVideoAdapter tpClipVideoAdapter;

    private void init(Context context) {
        mContext = context;
        minPosition = ScreenUtils.getScreenWidth(mContext) / 5;
        maxPosition = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        // Inflated with no root, then added with MATCH_PARENT so the inner layout fills this
        // FrameLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tp_clip_video_layout, null, false);
        mTpClipPlaceHolderView = view.findViewById(R.id.clip_video_placehold_view);
        mTpClipRecyclerView = view.findViewById(R.id.clip_video_recycleview);
        mTpClipLeftImageView = view.findViewById(R.id.clip_video_left_view);
        mTpClipRightImageView = view.findViewById(R.id.clip_video_right_view);

        mTpClipLeftImageView.setOnTouchListener(new ProcessLeftTouchEvent());
        mTpClipRightImageView.setOnTouchListener(new ProcessRightTouchEvent());
        tpClipVideoAdapter = new TPClipVideoAdapter(mTpClipVideoInfoList);
        // Consumes every touch on the list, so the user cannot scroll the frames by hand; only
        // code sets the scroll position.
        mTpClipRecyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mTpClipRecyclerView.setAdapter(tpClipVideoAdapter);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the event continue to onTouchEvent. The 250 ms delay
                // re-checks mTouchable, so a caller that clears it in between cancels
                // onEditTouched.
                if (!mEditable && mTouchable) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //有可能是双击类型手势, 只有touchable才可以去编辑
                            if (mTPClipDataChangeInterface != null && mTouchable) {
                                mTPClipDataChangeInterface.onEditTouched(mPosition);
                            }
                        }
                    }, 250);
                }
                return false;
            }
        });
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking the event here routes it to this view's own listener, the tap-to-edit path above.
        if (!mEditable) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setTouchable(boolean touchable) {
        this.mTouchable = touchable;
    }


    public void setEditable(boolean editable) {
        mEditable = editable;
        if(editable){
            mTpClipLeftImageView.setVisibility(VISIBLE);
            mTpClipRightImageView.setVisibility(VISIBLE);
            mTpClipPlaceHolderView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.taopai_shape_clip_video_layout));
        }else{
            mTpClipLeftImageView.setVisibility(GONE);
            mTpClipRightImageView.setVisibility(GONE);
            mTpClipPlaceHolderView.setBackground(null);
        }
    }


    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void loadFrameBitmap(TPClipScrollLayout.TPClipInfo tpClipInfo, TPClipDataChangeInterface tpClipDataChangeInterface, int position) {
        this.mTPClipDataChangeInterface = tpClipDataChangeInterface;
        this.tpClipInfo = tpClipInfo;
        mTpVideo = tpClipInfo.tpVideo;
        this.mPosition = position;
        // One empty slot per started second: a rawDuration of 3,200,000 gives ceil(3.2) = 4 slots.
        // Slots are appended to whatever the list already holds.
        for(int index=0; index< Math.ceil((double) mTpVideo.rawDuration()/ 1e6); index++) {
            TPClipVideoAdapter.TPClipVideoInfo tpClipVideoInfo  = new TPClipVideoAdapter.TPClipVideoInfo();
            mTpClipVideoInfoList.add(tpClipVideoInfo);
        }
        tpClipVideoAdapter.notifyDataSetChanged();
        // Asks for the same slot count over the trimmed start/end times. A null bitmap leaves its
        // slot empty.
        mTPMediaFrame = new TPMediaFrame(mContext,  mTpVideo.localPath, mTpVideo.startTime, mTpVideo.endTime, (int)Math.ceil((double) mTpVideo.rawDuration()/1e6), new TPMediaFrame.IListener() {
            @Override
            public void onSuccess(int index, Bitmap bitmap) {
                if (bitmap != null) {
                    mTpClipVideoInfoList.get(index).bitmap = bitmap;
                    tpClipVideoAdapter.notifyItemChanged(index);
                }
            }
        });
        mTPMediaFrame.start();

        // initLayoutParams posts once more, so sizing runs two message loops later, after the list
        // has laid out its items and computeHorizontalScrollRange covers them all.
        mTpClipRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                initLayoutParams();
            }
        });
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Casts the layout params to MarginLayoutParams, so the parent must supply margin-capable
        // params.
        defaultLeftMargin = ((MarginLayoutParams) getLayoutParams()).leftMargin;
        defaultRightMargin = ((MarginLayoutParams) getLayoutParams()).rightMargin;
    }

    private void initLayoutParams() {
        mTpClipRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                float mPxPerUs = getPxPerUs();
                // Pixel width of the trimmed head and tail. With a 400 px strip over 4,000,000 µs
                // (0.0001 px/µs), starting 1,000,000 µs after the raw start gives offset = 100.
                int offset =  (int)(Math.ceil(mTpVideo.startTime - mTpVideo.getRawStartTime()) * mPxPerUs);
                int offsetRight =  (int)(Math.ceil(mTpVideo.rawEndTime - mTpVideo.endTime) * mPxPerUs);
                MarginLayoutParams params = (MarginLayoutParams)getLayoutParams();
                // The visible width is the full strip minus both trimmed ends, for example 400 −
                // 100 − 50 = 250 px.
                params.width = mTpClipRecyclerView.computeHorizontalScrollRange() - offset - offsetRight;
                // The parent's first child is widened by the trimmed head, so this view starts
                // that many pixels further right.
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)((ViewGroup)getParent()).getChildAt(0).getLayoutParams();
                params1.width = params1.width + offset;
                ((ViewGroup)getParent()).getChildAt(0).setLayoutParams(params1);
                ((LinearLayoutManager) mTpClipRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0,  -tpClipInfo.leftOffset);
                setLayoutParams(params);
            }
        });

    }

    /**
     * Trims the clip's end. DOWN snapshots width, margins and scale, MOVE resizes live, and UP or
     * CANCEL commits endTime.
     */
    private class ProcessRightTouchEvent implements OnTouchListener {

        float startX;
        float width;
        float startMargin;
        float mMaxWidth;
        float mPxPerUs;
        float maxRightX;
        int leftPosition;
        float lastwidth;
        MarginLayoutParams params;

        int newWidth;

        long rightTime;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    // Only the upper bound is clamped here; the lower bound is enforced only
                    // through the width during MOVE.
                    if (rightTime >= mTpVideo.rawEndTime) {
                        rightTime = mTpVideo.rawEndTime;
                    }
                    // rightOffset grows by the pixels the view lost: shrinking from 300 to 250
                    // adds 50.
                    tpClipInfo.rightOffset = ((int) (width - newWidth)) + tpClipInfo.rightOffset;
                    //本地赋值
                    mTpVideo.endTime = rightTime;
                    if (mTPClipDataChangeInterface != null) {
                        //回调赋值
                        mTPClipDataChangeInterface.onScrollDisallowIntercept(false);
                        mTPClipDataChangeInterface.onEndTimeChanged(mPosition, rightTime);
                        mTPClipDataChangeInterface.onPointeMoveEnd(true, mTpClipRightImageView.getWidth());
                    }
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    //相对屏幕距离
                    startX = event.getRawX();
                    if (mTPClipDataChangeInterface != null) {
                        mTPClipDataChangeInterface.onScrollDisallowIntercept(true);
                        mTPClipDataChangeInterface.onPointerMoveStart(startX, event.getX());
                    }
                    //获取视图宽度
                    width = getWidth();
                    lastwidth = width;
                    newWidth = (int) width;
                    rightTime = mTpVideo.endTime;
                    params = (MarginLayoutParams) getLayoutParams();
                    startMargin = params.rightMargin;
                    mMaxWidth = mTpClipRecyclerView.computeHorizontalScrollRange();
                    mPxPerUs = getPxPerUs();
                    // Raw x at which the drag has used up the strip's hidden width to the right,
                    // reduced by how far the left margin has already moved.
                    maxRightX = startX + (mMaxWidth - width) - (params.leftMargin - defaultLeftMargin);
                    // Slot index under the moved left margin, where the average slot width is the
                    // scroll range divided by the slot count.
                    leftPosition = getLeftPosition(params.leftMargin, mMaxWidth/(int)Math.ceil((double) mTpVideo.rawDuration()/1e6));
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (event.getRawX() >= (maxRightX)) {
                        newWidth = (int) (width + event.getRawX() - maxRightX);
                    } else {
                        newWidth = (int) (width + event.getRawX() - startX);
                    }
                    // Converts finger travel from pixels into time: 50 px at 0.0001 px/µs moves
                    // the end by 500,000 µs.
                    rightTime = mTpVideo.endTime + (long) ((event.getRawX() - startX) / mPxPerUs);
                    // Width is pinned at the raw end, or at the minimum clip length measured from
                    // startTime, while rightTime keeps following the finger.
                    if (rightTime >= mTpVideo.rawEndTime) {
                        newWidth = (int) (Math.ceil((double) mTpVideo.rawEndTime - mTpVideo.startTime) * mPxPerUs);
                    } else if ((rightTime - mTpVideo.startTime) <= getMiniVideoTime()) {
                        newWidth = (int) (getMiniVideoTime() * mPxPerUs);
                    }
                    params.width = newWidth;
                    ((LinearLayoutManager) mTpClipRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, -tpClipInfo.leftOffset);
                    setLayoutParams(params);
                    if (mTPClipDataChangeInterface != null) {
                        // Reports the width change since the previous MOVE, so the receiver can
                        // accumulate deltas.
                        mTPClipDataChangeInterface.onPointerMoved(newWidth - lastwidth);
                    }
                    lastwidth = newWidth;
                    break;
                }
            }
            return true;
        }
    }

    private int getLeftPosition(float margin, float avg) {
        // Margin travel divided by slot width, truncated, minus one, never below 0. A 250 px move
        // with 100 px slots gives 2 − 1 = 1.
        int position = (int)((margin - defaultLeftMargin)/avg);
        return (position-1 >0) ? (position-1) : 0;
    }


    private long getMiniVideoTime() {
        // The minimum trimmed length is one second, or the whole clip if it is shorter, so a 0.8 s
        // clip cannot be trimmed at all.
        return mTpVideo.rawDuration() <= 1000000 ? mTpVideo.rawDuration() : 1000000;
    }

    private float getPxPerUs() {
        // Pixels per microsecond of raw duration, taken from the list's total scroll range, which
        // spans every thumbnail slot.
        return (float) (mTpClipRecyclerView.computeHorizontalScrollRange()) / (float) Math.ceil((double) mTpVideo.rawDuration());
    }

    /**
     * Trims the clip's start. The view narrows from the left while the list scrolls and the
     * parent's first child widens by the same amount, so the right edge and its frames stay fixed.
     */
    private class ProcessLeftTouchEvent implements OnTouchListener {

        float startX;
        float width;
        int minCount;
        int maxCount;
        float minLeftX;

        int newWidth;

        long leftTime;

        float startMargin;
        float mMaxWidth;
        float mPxPerUs;

        float lastwidth;

        int leftPosition;

        MarginLayoutParams params;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    //相对屏幕距离
                    startX = event.getRawX();
                    if (mTPClipDataChangeInterface != null) {
                        mTPClipDataChangeInterface.onScrollDisallowIntercept(true);
                        mTPClipDataChangeInterface.onPointerMoveStart(startX, event.getX());
                    }
                    //获取视图宽度
                    width = getWidth();
                    newWidth = (int) width;
                    leftTime = mTpVideo.startTime;
                    params = (MarginLayoutParams) getLayoutParams();
                    lastwidth = width;
                    startMargin = params.leftMargin;
                    mMaxWidth = mTpClipRecyclerView.computeHorizontalScrollRange();
                    mPxPerUs = getPxPerUs();
                    // Mirror of maxRightX: the raw x past which dragging left has used up the
                    // hidden width on the left, corrected for right-margin movement.
                    minLeftX = startX - (mMaxWidth - width) - (params.rightMargin - defaultRightMargin);
                    leftPosition =  getLeftPosition(params.leftMargin,  mMaxWidth/(int)Math.ceil((double)mTpVideo.rawDuration()/1e6));
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    minCount = 0;
                    maxCount = 0;
                    // The start time is clamped to the raw start before it is committed.
                    if (leftTime < mTpVideo.getRawStartTime()) {
                        leftTime = mTpVideo.getRawStartTime();
                    }
                    mTpVideo.startTime = leftTime;
                    // leftOffset accumulates the pixels removed from the left, and the next DOWN
                    // and initLayoutParams use it as the scroll offset.
                    tpClipInfo.leftOffset =((int)(width - newWidth))+tpClipInfo.leftOffset;
                    if (mTPClipDataChangeInterface != null) {
                        mTPClipDataChangeInterface.onScrollDisallowIntercept(false);
                        mTPClipDataChangeInterface.onStartTimeChanged(mPosition, leftTime);
                        mTPClipDataChangeInterface.onPointeMoveEnd(false, mTpClipLeftImageView.getWidth());
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float realX = event.getRawX();
                    if (realX <= (minLeftX)) {
                        newWidth = (int) (width + startX - minLeftX);
                    } else {
                        newWidth = (int) (width + startX - realX);
                    }
                    // Moving the finger left (realX < startX) makes the start earlier: 30 px left
                    // at 0.0001 px/µs gives startTime − 300,000.
                    leftTime = mTpVideo.startTime - (long)((startX - realX)/mPxPerUs);
                    if (leftTime <= mTpVideo.getRawStartTime()) {
                        // Width is pinned to the span from the raw start, or to the minimum length
                        // measured back from endTime.
                        newWidth = (int) (Math.ceil((double)mTpVideo.endTime - mTpVideo.getRawStartTime()) * mPxPerUs);
                    } else if ((mTpVideo.endTime - leftTime) <= getMiniVideoTime()) {
                        newWidth = (int) (getMiniVideoTime() * mPxPerUs);
                    }
                    params.width = newWidth;
                    //原left氛围已裁剪 + 已滚动
                    int offset = ((int)(width - newWidth))+ tpClipInfo.leftOffset;
                    ((LinearLayoutManager) mTpClipRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, -offset);
                    setLayoutParams(params);
                    if (mTPClipDataChangeInterface != null) {
                        // The value is positive when the view narrows, the mirror sign of the
                        // right handle's delta.
                        mTPClipDataChangeInterface.onPointerMoved(lastwidth - newWidth);
                    }
                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)((ViewGroup)getParent()).getChildAt(0).getLayoutParams();
                    // The parent's first child grows by exactly the width this view lost since the
                    // last MOVE, which keeps the right edge in place.
                    params1.width = (int)(params1.width + (lastwidth - newWidth));
                    ((ViewGroup)getParent()).getChildAt(0).setLayoutParams(params1);
                    lastwidth = newWidth;
                    break;
                }
            }
            return true;
        }
    }
}
