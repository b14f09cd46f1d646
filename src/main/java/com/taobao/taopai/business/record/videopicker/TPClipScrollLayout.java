/*
 * Runs a horizontal strip of video clips. It fills a LinearLayout with a half-screen leading
 * Space, one TPClipVideoLayout per clip at child index 2i+1 with placeholder images between them,
 * and a full-screen trailing Space, so scrollX is the distance from the first clip's start. Scroll
 * positions become a clip index and pixel offset through per-clip pixel/time ratios, with a fixed
 * 78-pixel step between clips and trimmed clip heads subtracted. Manual scrolls report to a
 * TPClipScrollInterface, while driveScroll follows playback with autoScroll set. Split and delete
 * edit clip lists, ratio lists and child views together so index 2i+1 keeps matching clip i.
 */
package com.taobao.taopai.business.record.videopicker;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.taobao.ihomed.R;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.business.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TPClipScrollLayout {

    private final Context mContext;

    private Context getContext() {
        return mContext;
    }

    /**
     * The view must contain the scroll view, pointer and clip layout ids; the pointer's screen
     * location is read in a posted Runnable so it runs after the pointer has been laid out.
     */
    public TPClipScrollLayout(View view) {
        this.mContext = view.getContext();
        mTpClipScrollView = view.findViewById(R.id.clip_recycle_scrollview);
        pointerView = view.findViewById(R.id.clip_pointer_view);
        mTpClipScrollView.setScrollViewListener(scrollViewListener);
        mTpClipScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event before the scroll view handles it, so while a
                // clip view has set scollable through onScrollDisallowIntercept the strip itself
                // does not scroll.
                return scollable;
            }
        });
        mTpClipLayout = view.findViewById(R.id.clip_recycle_layout);
        pointerView.post(new Runnable() {
            @Override
            public void run() {
                pointerView.getLocationOnScreen(mDefaultPointerLocation);
            }
        });
    }

    /**
     * Brings the clip at this clip index into view: it finds the clip's left and right edges in
     * scroll coordinates and, if scrollX lies outside them, smooth-scrolls to just inside the
     * nearer edge; nothing happens when scrollX is already within the clip.
     */
    private void adjustScrollCenter(int position) {
        // 重新计算
        if (mPxPerUs == null) {
            calutePxPerUs();
        }
        int scrollLeft = mTpClipScrollView.getScrollX();
        double currentOffsetEnd = 0;
        // Removes the pixel width of every trimmed-off clip head from scrollX, so the position is
        // compared against clip widths that count only the kept duration.
        for (int i = 0; i < mTpClipInfosBackUp.size(); i++) {
            if (mTpClipInfosBackUp.get(i).tpVideo.startTime !=
                    mTpClipInfosBackUp.get(i).tpVideo.getRawStartTime()) {
                double d = getExchangeTime(mTpClipInfosBackUp.get(i).tpVideo.startTime
                        - mTpClipInfosBackUp.get(i).tpVideo.getRawStartTime(), mTpClipInfosBackUp.get(i).tpVideo.rawDuration());
                scrollLeft = (int) (scrollLeft - mPxPerUsBackUp.get(i) * d);
            }
        }
        for (int i = 0; i <= position; i++) {
            double d = getExchangeTime(mTpClipInfos.get(i).tpVideo.duration(), mTpClipInfos.get(i).tpVideo.rawDuration());
            // Each clip adds ratio times its scaled duration, plus 78 after every clip before the
            // target, so currentOffsetEnd lands on the target clip's right edge.
            currentOffsetEnd = currentOffsetEnd + mPxPerUs.get(i) * d + (i == position ? 0 : 78);
        }
        double d = getExchangeTime(mTpClipInfos.get(position).tpVideo.duration(), mTpClipInfos.get(position).tpVideo.rawDuration());
        double currentOffsetStart = currentOffsetEnd - mPxPerUs.get(position) * d;
        if (scrollLeft < currentOffsetStart) {
            // Half of 12dp is added or taken off so the scroll stops slightly inside the clip
            // rather than exactly on its edge.
            mTpClipScrollView.smoothScrollBySlow((int) Math.ceil(currentOffsetStart - scrollLeft
                    +ScreenUtils.dpToPx(getContext(),12)/2), 0, 50);

        } else if (scrollLeft > currentOffsetEnd) {
            mTpClipScrollView.smoothScrollBySlow((int) Math.ceil(currentOffsetEnd - scrollLeft
                    -ScreenUtils.dpToPx(getContext(),12)/2), 0, 50);
        } else {
            return;
        }
        // keepChoosed blocks onScrollStart from clearing the new selection; it is released after
        // 51 ms, just past the 50 ms scroll.
        keepChoosed = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                keepChoosed = false;
            }
        }, 51);

    }

    /**
     * Scales a time by (time2 - 280000) / time2 using long arithmetic. For example, time1
     * 1,400,000 with time2 2,800,000 gives 2,520,000 * 1,400,000 / 2,800,000 = 1,260,000.
     */
    private long getExchangeTime(long time1, long time2) {
        return (time2 - 280 * 1000) * time1 / (time2);
    }

    /**
     * Inverse of getExchangeTime: 1,260,000 with time2 2,800,000 gives 1,260,000 * 2,800,000 /
     * 2,520,000 = 1,400,000, up to integer truncation.
     */
    private long getReChangeTime(long time1, long time2) {
        return (time1 * (time2)) / (time2 - 280 * 1000);
    }

    /**
     * Start time of the last gap-snapping scroll; adjustPlaceHoldScroll ignores calls within 300
     * ms of it so a running snap is not restarted.
     */
    private long placeScrollAnimStartTime;

    /**
     * Snaps the scroll out of a gap between two clips, back to the end of the left clip or forward
     * to the start of the right one, whichever is nearer.
     */
    private void adjustPlaceHoldScroll() {
        if (System.currentTimeMillis() - placeScrollAnimStartTime < 300) {
            return;
        }
        int scrollLeft = mTpClipScrollView.getScrollX();
        int totalWidthForPlaceHold = 0;
        for (int i = 0; i < mTpClipInfosBackUp.size(); i++) {
            if (mTpClipInfosBackUp.get(i).tpVideo.startTime !=
                    mTpClipInfosBackUp.get(i).tpVideo.getRawStartTime()) {
                long startDurationI = getExchangeTime(mTpClipInfosBackUp.get(i).tpVideo.startTime
                        - mTpClipInfosBackUp.get(i).tpVideo.getRawStartTime(), mTpClipInfosBackUp.get(i).tpVideo.rawDuration());
                scrollLeft -= startDurationI * mPxPerUsBackUp.get(i);
            }
        }
        int from = 0;
        int dis = 0;
        //得到占位
        for (int i = 0; i < mTpClipInfos.size(); i++) {
            // Uses the laid-out child widths rather than ratio times duration, so the clip edges
            // match what is currently drawn.
            totalWidthForPlaceHold += mTpClipLayout.getChildAt(2 * i + 1).getWidth();
            if (i != mTpClipInfos.size() - 1) {
                // With the left clip ending at 500, scrollLeft 520 is 20 into the gap, not past
                // the 39 midpoint, so dis is -20 and the strip returns to 500. At 560 the position
                // is 60 in, so dis is 78 - 60 = 18 and the strip moves to 578.
                if (scrollLeft < totalWidthForPlaceHold + 78 && scrollLeft > totalWidthForPlaceHold) {
                    from = -1;
                    if (scrollLeft - totalWidthForPlaceHold > 39) {
                        dis = 78 - (scrollLeft - totalWidthForPlaceHold);
                    } else {
                        dis = totalWidthForPlaceHold - scrollLeft;
                    }
                    break;
                }
                totalWidthForPlaceHold += 78;
            }
        }

        if (from == -1) {
            mTpClipScrollView.smoothScrollBySlow(dis, 0, 100);
            placeScrollAnimStartTime = System.currentTimeMillis();
        }

    }


    /**
     * Maps a scroll position to {clip index, pixel offset into that clip}. The index is -1 inside
     * a gap between clips. Past the last clip it returns that clip with its full width, and an
     * empty list gives {0, 0}.
     */
    private int[] adjustPosAndOff(int scrollLeft) {
        // Marks that the position came from scroll coordinates, so the next clip change in
        // driveScroll skips its animated jump.
        handsScroll = true;
        if (mPxPerUs == null) {
            calutePxPerUs();
        }
        for (int i = 0; i < mTpClipInfosBackUp.size(); i++) {
            if (mTpClipInfosBackUp.get(i).tpVideo.startTime !=
                    mTpClipInfosBackUp.get(i).tpVideo.getRawStartTime()) {
                double d = getExchangeTime(mTpClipInfosBackUp.get(i).tpVideo.startTime
                        - mTpClipInfosBackUp.get(i).tpVideo.getRawStartTime(), mTpClipInfosBackUp.get(i).tpVideo.rawDuration());
                scrollLeft = (int) (scrollLeft - mPxPerUsBackUp.get(i) * d);
            }
        }
        int currentPosition = 0;
        int currentOffsetToPosition = 0;
        int currentOffset = 0;
        // With clip widths 300 and 200, scrollLeft 350 passes 300 but stays below 378, so the
        // result is -1. scrollLeft 400 falls before 578, inside clip 1, with offset 200 - (578 -
        // 400) = 22.
        for (int i = 0; i < mTpClipInfos.size(); i++) {
            double d = getExchangeTime(mTpClipInfos.get(i).tpVideo.duration(), mTpClipInfos.get(i).tpVideo.rawDuration());
            currentOffset += mPxPerUs.get(i) * d;
            if (scrollLeft < currentOffset) {
                currentPosition = i;
                double d1 = getExchangeTime(mTpClipInfos.get(i).tpVideo.duration(), mTpClipInfos.get(i).tpVideo.rawDuration());
                currentOffsetToPosition = (int) ((mPxPerUs.get(i) * d1) - (currentOffset - scrollLeft));
                break;
            } else {
                if (i == mTpClipInfos.size() - 1) {
                    currentPosition = i;
                    double d1 = getExchangeTime(mTpClipInfos.get(i).tpVideo.duration(), mTpClipInfos.get(i).tpVideo.rawDuration());
                    currentOffsetToPosition = (int) (mPxPerUs.get(i) * d1);
                    break;
                }
                currentOffset += 78;
                if (scrollLeft < currentOffset) {
                    currentPosition = -1;
                    break;
                }
            }
        }
        currentOffsetToPosition = Math.abs(currentOffsetToPosition);
        return new int[]{currentPosition, currentOffsetToPosition} ;
    }


    /**
     * Both lists hold the same TPClipInfo objects. split adds to both lists, but delete removes
     * only from mTpClipInfos and mPxPerUs, so the backup lists and their ratios can hold entries
     * no longer shown.
     */
    private List<TPClipInfo> mTpClipInfos = new ArrayList<>();
    private List<TPClipInfo> mTpClipInfosBackUp = new ArrayList<>();

    /**
     * Appends to the existing lists rather than replacing them, and adds the child views in the
     * order every index formula here relies on: start Space, then clip views at 2i+1 with
     * placeholder images at 2i+2 between them, then end Space.
     */
    public void loadTpClipInfos(List<TPClipInfo> tpClipInfos) {
        mTpClipInfos.addAll(tpClipInfos);
        mTpClipInfosBackUp.addAll(tpClipInfos);
        Space mSpaceStart = new Space(mContext);
        // A half-screen leading space means scrollX 0 puts the first clip's start half a screen
        // width from the viewport's left edge.
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) / 2, -1);
        mSpaceStart.setLayoutParams(spaceParams);
        mTpClipLayout.addView(mSpaceStart);
        for (int i = 0; i < tpClipInfos.size(); i++) {
            TPClipVideoLayout tpClipVideoLayout = new TPClipVideoLayout(mContext);
            tpClipVideoLayout.loadFrameBitmap(tpClipInfos.get(i), tpClipDataChangeInterface, 2 * i + 1);
            mTpClipLayout.addView(tpClipVideoLayout);
            //并不是最后一张图
            if (i != tpClipInfos.size() - 1) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.taopai_clipvideo_placeholde);
                LinearLayout.LayoutParams mIvLayoutParam = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mIvLayoutParam.setMargins(ScreenUtils.dpToPx(getContext(), 8), 0, ScreenUtils.dpToPx(getContext(), 8), 0);
                mIvLayoutParam.gravity = Gravity.CENTER;
                imageView.setLayoutParams(mIvLayoutParam);
                mTpClipLayout.addView(imageView);
            }
        }
        Space mSpaceEnd = new Space(mContext);
        // The trailing space is a full screen wide; onScrollChanged and adjustScrollEnd both
        // subtract it when working out the furthest allowed scroll.
        LinearLayout.LayoutParams spaceParamsEnd = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext), -1);
        mSpaceEnd.setLayoutParams(spaceParamsEnd);
        mTpClipLayout.addView(mSpaceEnd);
        // The reset to 0 runs after layout, and initScrollView is only set 100 ms later, so scroll
        // callbacks from that reset are not reported as user scrolling.
        mTpClipScrollView.post(new Runnable() {
            @Override
            public void run() {
                mTpClipScrollView.scrollTo(0, 0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initScrollView = true;
                    }
                }, 100);

            }
        });
        // The first clip view starts out selected for editing.
        if (mTpClipLayout.getChildCount() > 1) {
            ((TPClipVideoLayout) (mTpClipLayout.getChildAt(1))).setEditable(true);
        }
    }

    private TPClipHorizontalScrollView mTpClipScrollView;
    private LinearLayout mTpClipLayout;

    /**
     * Computed lazily on first need, so the clip views must already be laid out with real widths.
     * Each ratio is a clip view's width divided by its duration minus 280000, and the backup list
     * starts with the same values.
     */
    private void calutePxPerUs() {
        mPxPerUs = new ArrayList<>();
        mPxPerUsBackUp = new ArrayList<>();
        for (int i = 0; i < mTpClipInfos.size(); i++) {
            mPxPerUs.add((double) mTpClipLayout.getChildAt(i * 2 + 1).getWidth() / (mTpClipInfos.get(i).tpVideo.duration() - 280 * 1000));
            mPxPerUsBackUp.add((double) mTpClipLayout.getChildAt(i * 2 + 1).getWidth() / (mTpClipInfos.get(i).tpVideo.duration() - 280 * 1000));
        }
    }

    /**
     * Callbacks from the clip views, where position is the child index. (position - 1) / 2 turns
     * it back into a clip index, e.g. child 5 is clip 2.
     */
    TPClipDataChangeInterface tpClipDataChangeInterface = new TPClipDataChangeInterface() {
        @Override
        public void onStartTimeChanged(int position, long time) {
            // TPClipInfo does not override equals, so indexOf finds the same object. Writing
            // through the backup list therefore also updates the entry in mTpClipInfos.
            int index = mTpClipInfosBackUp.indexOf(mTpClipInfos.get((position - 1) / 2));
            mTpClipInfosBackUp.get(index).tpVideo.startTime = time;
        }

        @Override
        public void onEndTimeChanged(int position, long time) {
            if (mTpClipInfos.size() > 0) {
                int index = mTpClipInfosBackUp.indexOf(mTpClipInfos.get((position - 1) / 2));
                mTpClipInfosBackUp.get(index).tpVideo.endTime = time;
            }
        }

        @Override
        public void onPointerMoveStart(float rawx, float x) {
            // Remembers where the finger touched inside the clip view and moves the pointer's left
            // margin by the gap between the finger and the pointer, so the pointer jumps under the
            // finger.
            xinView = x;
            int[] location = new int[2];
            pointerView.getLocationOnScreen(location);
            mPointerLayoutParams = (FrameLayout.LayoutParams) pointerView.getLayoutParams();
            mPointerLayoutParams.leftMargin += (int) (rawx - location[0]);
        }

        @Override
        public void onPointerMoved(float x) {
            // The margin adjustments accumulate in the same LayoutParams object from
            // onPointerMoveStart, so that callback must come first.
            mPointerLayoutParams.leftMargin += x;
            pointerView.setLayoutParams(mPointerLayoutParams);
        }

        @Override
        public void onPointeMoveEnd(boolean left2Right, float x) {
            // Scrolls the strip by the pointer's displacement, corrected by where the drag began
            // inside the clip and by half of 12dp toward the drop side, so the content follows the
            // dropped pointer before the pointer returns to margin 0.
            int itemWidth = (int) (left2Right ? x - xinView : -xinView);
            mTpClipScrollView.smoothScrollBySlow(itemWidth+mPointerLayoutParams.leftMargin+ (left2Right ? -ScreenUtils.dpToPx(getContext(),12)/2 : ScreenUtils.dpToPx(getContext(),12)/2), 0, 50);
            keepChoosed = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    keepChoosed = false;
                }
            }, 51);
            mPointerLayoutParams.leftMargin = 0;
            pointerView.setLayoutParams(mPointerLayoutParams);
            if (tpClipScrollInterface != null) {
                tpClipScrollInterface.videoTimeChange();
            }

        }

        @Override
        public void onEditTouched(int position) {
            // Clears the edit state on every clip view, selects the touched one, enables delete
            // through the interface and scrolls the clip into view.
            for (int i = 0; i < mTpClipLayout.getChildCount(); i++) {
                if (mTpClipLayout.getChildAt(i) instanceof TPClipVideoLayout) {
                    ((TPClipVideoLayout) (mTpClipLayout.getChildAt(i))).setEditable(false);
                }
            }
            if (mTpClipLayout.getChildAt(position) != null) {
                ((TPClipVideoLayout) (mTpClipLayout.getChildAt(position))).setEditable(true);
            }

            isEditNow = true;
            editPosition = position;
            if (tpClipScrollInterface != null) {
                tpClipScrollInterface.deleteEnable(isEditNow);
            }
            adjustScrollCenter((position - 1) / 2);

        }

        @Override
        public void onScrollDisallowIntercept(boolean disallow) {
            mTpClipScrollView.requestDisallowInterceptTouchEvent(disallow);
            mTpClipLayout.requestDisallowInterceptTouchEvent(disallow);
            // Mirrors the request into scollable, which the strip's touch listener and both
            // scroll-start and scroll-end handling read.
            scollable = disallow;
        }
    };

    private float xinView;
    private boolean scollable = false;
    TPClipHorizontalScrollView.ScrollViewListener scrollViewListener = new TPClipHorizontalScrollView.ScrollViewListener() {
        @Override
        public void onScrollStart() {
            // A scroll not caused by a clip drag or by the keepChoosed window drops every
            // selection and touchability and ends edit mode.
            if (!scollable && !keepChoosed) {
                for (int i = 0; i < mTpClipLayout.getChildCount(); i++) {
                    if (mTpClipLayout.getChildAt(i) instanceof TPClipVideoLayout) {
                        ((TPClipVideoLayout) (mTpClipLayout.getChildAt(i))).setEditable(false);
                        ((TPClipVideoLayout) (mTpClipLayout.getChildAt(i))).setTouchable(false);
                    }
                }
                if (isEditNow) {
                    isEditNow = false;
                    if (tpClipScrollInterface != null) {
                        tpClipScrollInterface.deleteEnable(isEditNow);
                    }
                }
            }

            mIsScrolled = true;
        }

        @Override
        public void onScrollEnd() {
            if (!scollable) {
                for (int i = 0; i < mTpClipLayout.getChildCount(); i++) {
                    if (mTpClipLayout.getChildAt(i) instanceof TPClipVideoLayout) {
                        ((TPClipVideoLayout) (mTpClipLayout.getChildAt(i))).setTouchable(true);
                    }
                }
            }

            mIsScrolled = false;
            // If the finger is already up and playback is not driving, the finished scroll is
            // snapped out of any gap.
            if (!mIstouched && !autoScroll) {
                adjustPlaceHoldScroll();
            }
        }

        @Override
        public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
            // Stops the scroll from showing more of the leading space than half a screen, which
            // only matters if that space is wider than half a screen.
            if (mTpClipLayout.getChildAt(0).getLayoutParams().width > ScreenUtils.getScreenWidth(mContext) / 2) {
                if (left < mTpClipLayout.getChildAt(0).getLayoutParams().width - ScreenUtils.getScreenWidth(mContext) / 2) {
                    mTpClipScrollView.scrollTo(mTpClipLayout.getChildAt(0).getLayoutParams().width - ScreenUtils.getScreenWidth(mContext) / 2, 0);
                }
            }
            // Layout width is 0.5S + content + S for screen width S, so this cap is the content
            // width: the furthest scroll puts the end of the last clip where scrollX 0 put the
            // first clip's start.
            if (left > mTpClipLayout.getWidth() - ScreenUtils.getScreenWidth(mContext) * 3 / 2) {
                mTpClipScrollView.scrollTo(mTpClipLayout.getWidth() - ScreenUtils.getScreenWidth(mContext) * 3 / 2, 0);
            }
            if (initScrollView) {
                if (!autoScroll) {
                    int[] posAndOff = adjustPosAndOff(left);
                    int currentPosition = posAndOff[0];
                    int offset = posAndOff[1];
                    if (currentPosition != -1 && offset != 0) {
                        if (tpClipScrollInterface != null) {
                            // The reported time is the pixel offset divided by the clip's ratio,
                            // plus the clip's start time, both divided by 1000. lastProgress keeps
                            // the undivided value so driveScroll does not move back behind it.
                            tpClipScrollInterface.updatePositionAndTime(currentPosition, (int) ((offset / mPxPerUs.get(currentPosition)) / 1000 + mTpClipInfos.get(currentPosition).tpVideo.startTime / 1000));
                            lastProgress = (int) ((double)offset / mPxPerUs.get(currentPosition) + mTpClipInfos.get(currentPosition).tpVideo.startTime);
                        }
                    }
                }
            }
        }

        @Override
        public void onScrollTouchedDown() {
            // A touch ends playback-driven scrolling, so later scroll changes are reported and
            // snapped again.
            autoScroll = false;
            mIstouched = true;
            if (initScrollView) {
                if (tpClipScrollInterface != null && !autoScroll) {
                    tpClipScrollInterface.scrolledAndMeidaPause();
                }
            }
        }

        @Override
        public void onScrollTouchedUp() {
            mIstouched = false;
            // When the finger lifts without any scroll, onScrollEnd will not run, so the gap snap
            // is done here instead.
            if (!mIsScrolled && !autoScroll) {
                adjustPlaceHoldScroll();
            }
        }
    };

    /**
     * Whether a finger is currently down on the strip.
     */
    private boolean mIstouched = false;
    /**
     * True between onScrollStart and onScrollEnd.
     */
    private boolean mIsScrolled = false;
    /**
     * Set by driveScroll and setAutoScroll, cleared on touch-down; while set, scroll changes are
     * neither reported nor snapped.
     */
    private boolean autoScroll = false;
    /**
     * Becomes true 100 ms after loadTpClipInfos schedules the reset scroll; before that, scroll
     * changes and touch-downs do not reach the interface.
     */
    private boolean initScrollView = false;
    /**
     * Set by adjustPosAndOff and consumed by driveScroll.
     */
    private boolean handsScroll = false;

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /**
     * 根据positon 滚动 ;
     */
    private long animStartTime;
    private long lastProgress;
    private int lastPositon;
    private double totalOffset;

    /**
     * Moves the strip to follow playback, where location is the time into the current clip. On a
     * clip change it recomputes totalOffset and animates to it over 250 ms, unless the change
     * followed a manual scroll. Within a clip it scrolls to totalOffset plus ratio times location.
     */
    public void driveScroll(int positon, long location) {
        autoScroll = true;
        if (mPxPerUs == null) {
            calutePxPerUs();
        }
        // Starting at clip 0 with no offset yet still needs trimmed heads counted, so the offset
        // is computed even though the clip index has not changed.
        if (totalOffset == 0 && positon == 0) {
            updateOffset(0);
        }
        // Calls during the 250 ms clip-change animation are ignored so the jump is not
        // interrupted.
        if (System.currentTimeMillis() - animStartTime < 250) {
            return;
        }
        if (positon != lastPositon) {
            updateOffset(positon);
            if (handsScroll) {
                handsScroll = false;
            } else {
                // When moving forward, the new clip's trimmed-head width is added only for the
                // animation target and removed right after, so totalOffset used for later in-clip
                // scrolling leaves it out.
                if (lastPositon < positon) {
                    totalOffset += mPxPerUs.get(positon) * getExchangeTime(mTpClipInfos.get(positon).tpVideo.startTime
                            - mTpClipInfos.get(positon).tpVideo.getRawStartTime(), mTpClipInfos.get(positon).tpVideo.rawDuration());
                }
                animStartTime = System.currentTimeMillis();
                mTpClipScrollView.smoothScrollToSlow((int) totalOffset, 0, 250);
                if (lastPositon < positon) {
                    totalOffset -= mPxPerUs.get(positon) * getExchangeTime(mTpClipInfos.get(positon).tpVideo.startTime
                            - mTpClipInfos.get(positon).tpVideo.getRawStartTime(), mTpClipInfos.get(positon).tpVideo.rawDuration());
                }
                lastProgress = 0;
            }
        } else {
            if (handsScroll) {
                handsScroll = false;
            }
            // Playback updates smaller than the furthest location already reached do not scroll,
            // so the strip never steps backward within a clip.
            if (location >= lastProgress) {
                mTpClipScrollView.scrollTo((int) (totalOffset + mPxPerUs.get(positon) * location), 0);
            }
        }
        lastPositon = positon;
        if (location >= lastProgress) {
            lastProgress = location;
        }
    }

    /**
     * Sets totalOffset to the scroll position where clip positon begins. It adds all trimmed heads
     * from the backup lists, adds each earlier clip's scaled raw duration minus its scaled trimmed
     * tail times its ratio plus 78, then subtracts the trimmed heads of clips 0 through positon.
     * With either list empty it stays 0.
     */
    private void updateOffset(int positon) {
        totalOffset = 0;
        if (mTpClipInfosBackUp.size() > 0 && mTpClipInfos.size()>0) {
            for (int i = 0; i < mTpClipInfosBackUp.size(); i++) {
                if (mTpClipInfosBackUp.get(i).tpVideo.startTime !=
                        mTpClipInfosBackUp.get(i).tpVideo.getRawStartTime()) {
                    long startOffset = getExchangeTime(mTpClipInfosBackUp.get(i).tpVideo.startTime
                            - mTpClipInfosBackUp.get(i).tpVideo.getRawStartTime(), mTpClipInfosBackUp.get(i).tpVideo.rawDuration());
                    totalOffset += startOffset * mPxPerUsBackUp.get(i);
                }
            }
            for (int i = 0; i < positon; i++) {
                totalOffset = totalOffset + mPxPerUs.get(i) * (getExchangeTime(mTpClipInfos.get(i).tpVideo.rawDuration(), mTpClipInfos.get(i).tpVideo.rawDuration())
                        - getExchangeTime(mTpClipInfos.get(i).tpVideo.rawEndTime - mTpClipInfos.get(i).tpVideo.endTime, mTpClipInfos.get(i).tpVideo.rawDuration())) + 78;
            }
            for (int i = 0; i <= positon; i++) {
                totalOffset -= mPxPerUs.get(i) * getExchangeTime(mTpClipInfos.get(i).tpVideo.startTime
                        - mTpClipInfos.get(i).tpVideo.getRawStartTime(), mTpClipInfos.get(i).tpVideo.rawDuration());
            }
        }
    }

    /**
     * 检查滚动是否结束
     */
    public boolean adjustScrollEnd() {
        // With layout width 0.5S + content + S, this is content width, the cap set in
        // onScrollChanged, so true means the strip is at the end of the last clip.
        int scrollEnd = mTpClipLayout.getWidth() - ScreenUtils.getScreenWidth(mContext) / 2 - mTpClipLayout.getChildAt(mTpClipLayout.getChildCount() - 1).getWidth();
        return scrollEnd == mTpClipScrollView.getScrollX();
    }

    /**
     * Resets the playback-tracking state together with the scroll so the next driveScroll starts
     * from clip 0.
     */
    public void scrollToStart() {
        mTpClipScrollView.smoothScrollToSlow(0, 0, 250);
        lastProgress = 0;
        lastPositon = 0;
        totalOffset = 0;
    }

    /**
     * Removes the selected clip, doing nothing when none is selected. The interface is told first,
     * using the clip index taken from the child index.
     */
    public void delete() {
        if (editPosition == -1) {
            return;
        }
        if (tpClipScrollInterface != null) {
            tpClipScrollInterface.deletePosition((editPosition - 1) / 2);
        }
        boolean isLastPositon = false;
        // The offset is read before the views change so the scroll can be corrected once the strip
        // shrinks.
        int offsetold = adjustPosAndOff(mTpClipScrollView.getScrollX())[1];
        if ((editPosition - 1) / 2 == mTpClipInfos.size() - 1) {
            isLastPositon = true;
        }
        // Clip index and ratio are removed here, but the backup lists keep their entries.
        mTpClipInfos.remove((editPosition - 1) / 2);
        mPxPerUs.remove((editPosition - 1) / 2);
        mTpClipLayout.removeViewAt(editPosition);
        // After removing the clip view, the placeholder to drop is the one now at editPosition, or
        // for the last clip the one before it. The first clip (editPosition 1) has no placeholder
        // before it.
        if(isLastPositon){
            if (editPosition > 1) {
                mTpClipLayout.removeViewAt(editPosition-1);
            }
        }else{

            mTpClipLayout.removeViewAt(editPosition);
        }
        // Remaining clip views are renumbered so their callbacks keep mapping child index 2i+1 to
        // clip i.
        for (int i = 0; i < mTpClipInfos.size(); i++) {
            ((TPClipVideoLayout) (mTpClipLayout.getChildAt(2 * i + 1))).setPosition(2 * i + 1);
        }
        int offsetnew = adjustPosAndOff(mTpClipScrollView.getScrollX())[1];
        // Restores a matching scroll. For example, deleting clip 0 while scrolled 100 px into it
        // leaves scrollX at 100, now inside the next clip, and scrollBy(-100) moves to that clip's
        // start. For the last clip, a gap position steps back 78 instead.
        if(isLastPositon==true){
            if (offsetold==0){
                mTpClipScrollView.scrollBy(-78,0);
            }else{
                mTpClipScrollView.scrollBy(offsetold, 0);
            }
        }else {
            // 滚动至被删除位置准备拼接
            if (offsetold==0){
                mTpClipScrollView.scrollBy(- offsetnew, 0);
            }else{
                mTpClipScrollView.scrollBy(-offsetold, 0);
            }

            updateOffset((editPosition - 1) / 2);
            lastProgress = 0;
        }
        editPosition = -1;
    }

    /*
     1. 给新片段的开始时间 = 片段初始开始时间 + 原片段长度    通过在totalwidth 中位置计算得到
     2. 给新片段的结束时间 = 片段初始结束时间
     3. 如果切割点视频库中没有存贮更新为 进入剪辑时的结束时间  1包含2
     4. 更新上一个片段的结束时间
     */
    public void split() {
        int dot = mTpClipScrollView.getScrollX(); // 位于totalwidth中位置
        // A scroll position inside a gap yields index -1, and the code below uses that index
        // directly.
        int position = adjustPosAndOff(dot)[0];
        int offset = adjustPosAndOff(dot)[1];
        double d = getExchangeTime(mTpClipInfos.get(position).tpVideo.duration(), mTpClipInfos.get(position).tpVideo.rawDuration());
        int videoWidth = (int) (mPxPerUs.get(position) * d);
        // Turns the pixel offset into time through the clip's ratio and then getReChangeTime. With
        // ratio 0.0001, raw duration 2,800,000 and offset 126 px, that gives 1,260,000 and then
        // 1,400,000.
        long offsetTime = getReChangeTime((long) (offset / mPxPerUs.get(position)), mTpClipInfos.get(position).tpVideo.rawDuration());
        TPClipInfo tp = new TPClipInfo();
        TPVideo tpVideo = new TPVideo();
        tpVideo.startTime = mTpClipInfos.get(position).tpVideo.startTime + offsetTime;
        tpVideo.endTime = mTpClipInfos.get(position).tpVideo.endTime;
        tpVideo.rawEndTime = mTpClipInfos.get(position).tpVideo.rawEndTime;
        tpVideo.localPath = mTpClipInfos.get(position).tpVideo.localPath;
        tp.tpVideo = tpVideo;
        // The new clip takes the pixel offset minus the parent's leftOffset as its leftOffset and
        // inherits the parent's rightOffset.
        tp.leftOffset = -(mTpClipInfos.get(position).leftOffset - offset);
        tp.rightOffset = mTpClipInfos.get(position).rightOffset;
        // The interface receives the new clip before the local lists and views change.
        if (tpClipScrollInterface != null) {
            tpClipScrollInterface.splitNewVideo(position, tp);
        }
        // The left part now ends at the cut, and its view is narrowed to exactly the pixel offset.
        mTpClipInfos.get(position).tpVideo.endTime = mTpClipInfos.get(position).tpVideo.startTime + offsetTime;
        ViewGroup.LayoutParams params = mTpClipLayout.getChildAt(position * 2 + 1).getLayoutParams();
        params.width = offset;
        mTpClipLayout.getChildAt(position * 2 + 1).setLayoutParams(params);
        // The new clip goes right after its parent in both lists, and it reuses the parent's ratio
        // since both cover the same source at the same scale.
        mTpClipInfos.add(position + 1, tp);
        int index = mTpClipInfosBackUp.indexOf(mTpClipInfos.get(position));
        mTpClipInfosBackUp.add(index + 1, tp);
        mPxPerUs.add(position + 1, mPxPerUs.get(position));
        mPxPerUsBackUp.add(index + 1, mPxPerUs.get(position));
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.taopai_clipvideo_placeholde);
        LinearLayout.LayoutParams mIvLayoutParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mIvLayoutParam.setMargins(ScreenUtils.dpToPx(getContext(), 8), 0, ScreenUtils.dpToPx(getContext(), 8), 0);
        mIvLayoutParam.gravity = Gravity.CENTER;
        imageView.setLayoutParams(mIvLayoutParam);
        // A placeholder at 2p+2 and the new clip view at 2p+3 keep every clip at child index 2i+1.
        mTpClipLayout.addView(imageView, position * 2 + 1 + 1);
        TPClipVideoLayout tpClipVideoLayout = new TPClipVideoLayout(mContext);
        tpClipVideoLayout.loadFrameBitmap(mTpClipInfos.get(position + 1), tpClipDataChangeInterface, (position + 1) * 2 + 1);
        mTpClipLayout.addView(tpClipVideoLayout, position * 2 + 1 + 2);
        for (int i = 0; i < mTpClipInfos.size(); i++) {
            ((TPClipVideoLayout) (mTpClipLayout.getChildAt(2 * i + 1))).setPosition(2 * i + 1);
        }
        // Moves the scroll past the cut, the 78-pixel gap and the parent's trimmed-head width. It
        // is posted so it runs after the new views are laid out.
        double startDurationOffset = getExchangeTime(mTpClipInfos.get(position).startDuration(), mTpClipInfos.get(position).tpVideo.rawDuration());
        int startDurationWidth = (int) (startDurationOffset * (mPxPerUs.get(position)));
        int scrollX = offset + 78 + startDurationWidth;
        mTpClipScrollView.post(new Runnable() {
            @Override
            public void run() {
                mTpClipScrollView.scrollBy(scrollX, 0);
            }
        });
        // Recomputes totalOffset for the new clip, since playback continues from it.
        updateOffset(position + 1);
    }

    private FrameLayout.LayoutParams mPointerLayoutParams;
    private ImageView pointerView;
    private int[] mDefaultPointerLocation = new int[2];
    private List<Double> mPxPerUs; // 每一段像素对应time
    private List<Double> mPxPerUsBackUp;

    /**
     * One clip of the strip: its video times plus the leftOffset and rightOffset handed to its
     * view, with split deriving the new clip's values from them.
     */
    public static class TPClipInfo {
        public TPVideo tpVideo;
        public int leftOffset;
        public int rightOffset;

        /**
         * Length trimmed off the clip's head, 0 when untrimmed.
         */
        public long startDuration() {
            return tpVideo.startTime - tpVideo.getRawStartTime();
        }

    }

    /**
     * Short-lived flag set around programmatic scrolls so onScrollStart keeps the current
     * selection.
     */
    private boolean keepChoosed = false;


    private boolean isEditNow = false;
    /**
     * Child index of the selected clip view, not a clip index; -1 means nothing is selected and
     * delete does nothing.
     */
    private int editPosition = -1;

    public void setTpClipScrollInterface(TPClipScrollInterface tpClipScrollInterface) {
        this.tpClipScrollInterface = tpClipScrollInterface;
    }

    TPClipScrollInterface tpClipScrollInterface;

    /**
     * Listener for the strip: videoTimeChange after a pointer drag ends, splitNewVideo and
     * deletePosition before local edits, scrolledAndMeidaPause on touch-down, deleteEnable when
     * edit mode changes, and updatePositionAndTime during manual scrolling.
     */
    public interface TPClipScrollInterface {
        public void videoTimeChange();

        public void splitNewVideo(int position, TPClipInfo tpClipInfo);

        public void deletePosition(int position);

        void scrolledAndMeidaPause();

        public void deleteEnable(boolean able);

        public void updatePositionAndTime(int position, int time);
    }
}
