/*
 * Shows a row of video clips as thumbnail strips inside a horizontal scroller, with a transparent
 * spacer half the screen wide at each end so that any point of any clip can be scrolled under the
 * screen centre. The container's children are the left spacer, the first clip, then a divider and
 * a clip for each later clip, then the right spacer, so clip i is always child i*2+1; deletion and
 * scroll lookup both rely on this layout. While the user touches the bar, scrolling turns the
 * centre position into a time and sends it to the listener's onSeekTo. When the bar is not
 * touched, playback progress drives the scroll instead. Tapping a clip selects it and seeks to its
 * start, and dragging a clip's handles switches off touch interception until the drag ends.
 */
package com.taobao.taopai.business.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taobao.ihomed.R;
import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.utils.TPViewUtil;

import java.util.ArrayList;
import java.util.List;

public class TPVideoDragSeekBar extends HorizontalScrollView {


    private IVideoDragSeekBarListener mIVideoDragSeekBarListener;
    /**
     * True from any touch event until ACTION_UP or ACTION_CANCEL. It lets progress move the scroll
     * only while the bar is untouched, and lets the scroll cause seeks only while it is touched.
     */
    private boolean touched;
    private TPEditVideoInfo mEditVideoInfo;

    /**
     * Sole child of the scroller; holds the spacers, clips and dividers in the fixed order the
     * index arithmetic expects.
     */
    private LinearLayout mContentContainer;

    private List<TPSelectFragmentView> mSelectFragmentViews;

    /**
     * -1 means no clip is selected; any other value indexes both videos and mSelectFragmentViews.
     */
    private int mCurrentIndex = -1;

    /**
     * Raw duration of each original clip, indexed by TPVideo.rawIndex. It is filled only while
     * null, so deletions and later setClips calls keep the first list.
     */
    private List<Long> mRawDurations;

    private View mLeftSpaceView;
    private View mRightSpaceView;

    /**
     * While true, onInterceptTouchEvent returns false, so moves reach a clip's drag handles
     * instead of scrolling the bar.
     */
    private boolean mDisableInterceptTouchEvent;

    public void setIVideoDragSeekBarListener(
            IVideoDragSeekBarListener IVideoDragSeekBarListener) {
        mIVideoDragSeekBarListener = IVideoDragSeekBarListener;
    }

    /**
     * The scroll range is the container width minus the screen width, scaled by progress/duration.
     * Example: container 3000, screen 1080 and duration 10000 at progress 5000 give
     * 1920/10000*5000 = 960. A progress of 0 or less leaves the scroll unchanged.
     */
    public void progressChanged(long progressMillis, int duration) {
        if (!touched) {
            if (progressMillis > 0) {

                smoothScrollTo((int) ((mContentContainer.getWidth() - getScreenWidth()) /
                        (float) duration
                        * progressMillis),
                        0);
            }
        }
    }

    public TPVideoDragSeekBar(Context context) {
        this(context, null);
    }

    public TPVideoDragSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPVideoDragSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Order matters: durations are recorded first, then the container and views are built. The
     * first clip is then selected with needSeekTo false, and the bar is scrolled so that its left
     * edge sits at the screen centre.
     */
    public void setClips(TPEditVideoInfo editVideoInfo) {
        mEditVideoInfo = editVideoInfo;
        mSelectFragmentViews = new ArrayList<>();
        initDurations();
        init();
        initView();

        selectItemChanged(0, false);
        if (!mSelectFragmentViews.isEmpty()) {
            scrollTo((int) mSelectFragmentViews.get(0).getX() - getScreenWidth() / 2,
                    (int) mSelectFragmentViews.get(0).getY());
        }

    }

    private void initDurations() {
        if (mRawDurations == null) {
            mRawDurations = new ArrayList<>();
            if (mEditVideoInfo.videos != null) {
                int size = mEditVideoInfo.videos.size();
                for (int i = 0; i < size; i++) {
                    mRawDurations.add(mEditVideoInfo.videos.get(i).rawDuration());
                }
            }
        }
    }

    /**
     * Sums the recorded raw durations of the original clips [0..index). This is the raw start
     * offset of original clip index, and index 0 gives 0.
     */
    private long getRawBaselineTime(int index) {
        long baseLineTime = 0;
        if (index == 0) {
            baseLineTime = 0;
        } else {
            for (int i = 0; i < index; i++) {
                baseLineTime += mRawDurations.get(i);
            }
        }
        return baseLineTime;
    }

    /**
     * A HorizontalScrollView takes one direct child, so every strip goes into this single
     * horizontal LinearLayout.
     */
    private void init() {

        mContentContainer = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mContentContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContentContainer.setLayoutParams(layoutParams);
        addView(mContentContainer);

    }

    private void initView() {

        mLeftSpaceView = new View(getContext());
        mLeftSpaceView.setBackgroundColor(0x00ffffff);
        LinearLayout.LayoutParams leftLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        mContentContainer.addView(mLeftSpaceView, leftLayoutParams);
        // Half a screen of empty space lets the first clip's left edge reach the centre line; the
        // right spacer does the same for the last clip's right edge.
        mLeftSpaceView.setMinimumWidth(getScreenWidth() / 2);

        int width = getResources()
                .getDimensionPixelSize(R.dimen.taopai_editor_preview_image_width);

        int size = mEditVideoInfo.videos.size();
        for (int i = 0; i < size; i++) {
            final TPSelectFragmentView selectFragmentView = new TPSelectFragmentView(getContext());
            selectFragmentView.setImageWidth(width);
            // The thumbnail count is the raw duration divided by 1,000,000; for example, 4,500,000
            // gives 4.5.
            float imgCount = (float) mEditVideoInfo.videos.get(i).rawDuration() / 1000 / 1000;
            selectFragmentView.setClipIndex(mEditVideoInfo.videos.get(i), imgCount);
            selectFragmentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up at click time instead of captured from i, because
                    // deletions shift the positions of later clips.
                    selectItemChanged(mSelectFragmentViews.indexOf(v), true);
                    scrollTo((int) v.getX() - getScreenWidth() / 2, (int) v.getY());
                    seekCurrentIndex(mSelectFragmentViews.indexOf(v));
                }
            });

            selectFragmentView.setOnDragListener(new TPSelectFragmentView.OnDragListener() {

                // Remembers the direction of the last drag step, so the end of the drag centres
                // the edge that was moved.
                private boolean mLeft;

                @Override
                public void onDragStart() {
                    disableInterceptTouchEvent();
                }

                @Override
                public void onDragLeft(int diff) {
                    mLeft = true;
                }

                @Override
                public void onDragRight(int diff) {
                    mLeft = false;
                }

                @Override
                public void onDragEnd(TPSelectFragmentView v) {
                    // Scrolls so that the clip's left edge (after a left drag) or its right edge
                    // (after a right drag) lands at the screen centre.
                    smoothScrollTo((int) v.getX() - getScreenWidth() / 2 + (mLeft ? 0 :
                                    v.getWidth()),
                            (int) v.getY());

                    enableInterceptTouchEvent();

                    if (mIVideoDragSeekBarListener != null) {
                        mIVideoDragSeekBarListener.dragEnd(v);
                    }
                }
            });

            // The view width follows the trimmed duration, not the raw one. With an image width of
            // 60 px, a duration of 4,500,000 gives 60*4.5 = 270 px.
            float currentImgCount =
                    (float) mEditVideoInfo.videos.get(i).duration() / 1000 / 1000;
            final LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            (int) (width * currentImgCount),
                            LinearLayout.LayoutParams.MATCH_PARENT);

            // A divider goes before every clip except the first, which keeps clip i at child
            // i*2+1.
            if (i != 0) {
                ImageView image = new ImageView(getContext());
                image.setBackgroundDrawable(getResources().getDrawable(R.drawable
                        .tp_edit_interval_shape));
                LinearLayout.LayoutParams imgViewLayoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                imgViewLayoutParams.gravity = Gravity.CENTER;
                imgViewLayoutParams.leftMargin =
                        getResources().getDimensionPixelSize(R.dimen
                                .taopai_edit_interval_shape_margin);
                imgViewLayoutParams.rightMargin =
                        getResources().getDimensionPixelSize(R.dimen
                                .taopai_edit_interval_shape_margin);
                mContentContainer.addView(image, imgViewLayoutParams);
            }

            mContentContainer.addView(selectFragmentView, layoutParams);
            mSelectFragmentViews.add(selectFragmentView);
        }

        mRightSpaceView = new View(getContext());
        mRightSpaceView.setBackgroundColor(0x00ffffff);
        LinearLayout.LayoutParams rightLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        mRightSpaceView.setMinimumWidth(getScreenWidth() / 2);
        mContentContainer.addView(mRightSpaceView, rightLayoutParams);

    }

    public void unselect() {
        mCurrentIndex = -1;
        int size = mSelectFragmentViews.size();
        for (int i = 0; i < size; i++) {
            TPSelectFragmentView selectFragmentView = mSelectFragmentViews.get(i);
            selectFragmentView.hideDragView();
        }
    }

    public void deleteCurrentClip() {
        // The delete event is reported before the index check, even when nothing is selected.
        TPUTUtil.VideoEdit.onDeleteClip(mCurrentIndex);
        if (mCurrentIndex >= 0) {

            int nextIndex;

            // Removes child 2, the divider that follows the first clip when more clips come after
            // it; the first remaining clip then takes index 0.
            if (mCurrentIndex == 0) {
                //删除第一个
                mContentContainer.removeView(mContentContainer.getChildAt(2));
                nextIndex = 0;
            } else if (mCurrentIndex == mEditVideoInfo.videos.size() - 1) {
                //删除最后一个
                mContentContainer
                        .removeView(mContentContainer.getChildAt(mContentContainer
                                .getChildCount() - 3));
                nextIndex = mCurrentIndex - 1;
            } else {
                //删除中间
                mContentContainer.removeView(mContentContainer.getChildAt((mCurrentIndex + 1) * 2));
                nextIndex = mCurrentIndex;
            }

            // Both lists are shortened at the same index so they stay aligned; the removed view is
            // destroyed after it leaves the list.
            mEditVideoInfo.videos.remove(mCurrentIndex);
            mContentContainer.removeView(mSelectFragmentViews.get(mCurrentIndex));
            mSelectFragmentViews.remove(mCurrentIndex).destroy();

            // When clips remain, the replacement is selected and playback seeks to its start;
            // otherwise nothing stays selected.
            if(mEditVideoInfo.videos.size()!=0){
                mCurrentIndex = nextIndex;
                selectItemChanged(mCurrentIndex, true);
                seekCurrentIndex(mCurrentIndex);
            }else{
                mCurrentIndex=-1;
            }


        }
    }

    /**
     * mRawDurations is not cleared here, so a later setClips reuses the durations recorded first.
     */
    public void destroy() {
        int size = mSelectFragmentViews.size();
        for (int i = 0; i < size; i++) {
            mSelectFragmentViews.get(i).destroy();
        }
        mSelectFragmentViews.clear();
        mContentContainer.removeAllViews();
        removeAllViews();
        mCurrentIndex = -1;
    }

    /**
     * Only the chosen clip shows its drag handles. The flag passes to the listener unchanged.
     */
    private void selectItemChanged(int index, boolean needSeekTo) {
        mCurrentIndex = index;
        int size = mSelectFragmentViews.size();
        for (int i = 0; i < size; i++) {
            TPSelectFragmentView selectFragmentView = mSelectFragmentViews.get(i);
            if (index == i) {
                selectFragmentView.showDragView();
            } else {
                selectFragmentView.hideDragView();
            }
        }
        if (mIVideoDragSeekBarListener != null) {
            mIVideoDragSeekBarListener.onVideoClipSelected(needSeekTo);
        }
    }

    public void disableInterceptTouchEvent() {
        mDisableInterceptTouchEvent = true;
    }

    public void enableInterceptTouchEvent() {
        mDisableInterceptTouchEvent = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mDisableInterceptTouchEvent && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every action except up or cancel, including down and move, marks the bar as touched, and
        // the listener is told on every event.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = false;
                break;
            default:
                touched = true;
                break;
        }
        if (mIVideoDragSeekBarListener != null) {
            mIVideoDragSeekBarListener.onVideoClipTouched();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Target = the raw start of the clip's original source plus its trim start, each divided by
     * 1000. With raw durations 2,000,000 and 3,000,000, rawIndex 1 and startTime 500,000, this
     * gives 2000 + 500 = 2500.
     */
    private void seekCurrentIndex(int index) {

        TPVideo video = mEditVideoInfo.videos.get(index);

        seekTo((int) (getRawBaselineTime(video.rawIndex) / 1000 + video.startTime / 1000));

    }

    private void seekTo(int seekTo) {

        if (mIVideoDragSeekBarListener != null) {
            mIVideoDragSeekBarListener.onSeekTo(seekTo);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Finds the clip whose view spans the screen centre. leftDiff is that view's left edge
        // relative to the visible left edge, and a clip matches when leftDiff <= centre <
        // rightDiff - 1.
        if (touched) {
            int size = mEditVideoInfo.videos.size();
            int i = 0;
            int leftDiff = 0;
            int currentIndex = -1;
            for (; i < size; i++) {
                leftDiff = (int) (mContentContainer.getChildAt(i * 2 + 1).getX() - getScrollX());
                int rightDiff = leftDiff +
                        mContentContainer.getChildAt(i * 2 + 1).getWidth();
                if (leftDiff <= getScreenWidth() / 2 && rightDiff > getScreenWidth() / 2 + 1) {
                    currentIndex = i;
                    break;
                }
            }

            if (currentIndex != -1) {

                TPVideo video = mEditVideoInfo.videos.get(currentIndex);

                // The trimmed span endTime - startTime is spread across the view's width, so a
                // pixel offset maps linearly into it.
                long clipRawDuration = video.endTime - video.startTime;

                // Example: centre 540, leftDiff 240 and width 600 give a fraction of 0.5. With
                // start 1,000,000 and end 5,000,000 this is 3,000,000, and a baseline of 0 then
                // seeks to 3000.
                float baseTime =
                        video.startTime + ((getScreenWidth() / 2 - leftDiff)
                                / (float) mContentContainer.getChildAt(
                                currentIndex * 2 + 1).getWidth()
                                * clipRawDuration);

                // Adding the baseline of the original clip turns the clip-local time into a
                // position on the whole raw timeline, which is then divided by 1000.
                int selectedTime =
                        (int) ((getRawBaselineTime(video.rawIndex) + baseTime) / 1000f);

                seekTo(selectedTime);

            }


        }
    }

    @Override
    public void fling(int velocityY) {
        // Divides the fling velocity by 1000, so 8000 becomes 8, which makes flings travel only a
        // short way.
        super.fling(velocityY / 1000);
    }

    @Deprecated
    private int getScreenWidth() {
        return TPViewUtil.getScreenWidth(getContext());
    }

    public interface IVideoDragSeekBarListener {
        /**
         * Receives the seek position already divided by 1000, as computed by seekCurrentIndex or
         * onScrollChanged.
         */
        void onSeekTo(int seekTo);

        /**
         * @param needSeekTo 用户点击或删除切换时为true，初始化时为false
         */
        void onVideoClipSelected(boolean needSeekTo);

        /**
         * Called after a clip's drag ends and the bar has scrolled to the moved edge.
         */
        void dragEnd(TPSelectFragmentView v);

        /***
         * 处于触摸状态时回调
         */
        void onVideoClipTouched();
    }
}
