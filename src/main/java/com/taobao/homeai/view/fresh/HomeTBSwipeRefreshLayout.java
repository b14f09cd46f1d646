/*
 * A vertical ViewGroup that places one content child between a screen-tall header above it and a
 * footer below it. It turns over-scroll drags into pull-to-refresh, push-to-load-more, and two
 * further header stages: a second floor and a fliggy floor. onInterceptTouchEvent uses the child's
 * scroll edges and the header and footer states to decide whether to claim a drag. onTouchEvent
 * then routes the drag to handlePullTouchEvent or handlePushTouchEvent, which move the views and
 * change header and footer states. Releases and the public refresh calls hand off to
 * ValueAnimators that shift header, mask and content together through updateHeaderPosition, or
 * move the footer through updateFooterPosition. mCurrentTargetOffsetTop, the header's current top,
 * is re-read by onLayout so offsets survive a relayout, and the rest position mOriginalOffsetTop
 * is fixed on the first measure pass.
 */
package com.taobao.homeai.view.fresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.taobao.homeai.view.fresh.TBHeaderBaseContainer.RefreshState;
import com.taobao.homeai.view.fresh.TBSwipeRefreshLayout.OnPullRefreshListener;
import com.taobao.homeai.view.fresh.TBSwipeRefreshLayout.OnPushLoadMoreListener;
import com.taobao.ihomed.R;

/**
 * 下拉刷新容器
 */
@SuppressLint("ClickableViewAccessibility")
public class HomeTBSwipeRefreshLayout extends ViewGroup {
    /**
     * Minimum gap in pixels kept between the refresh distance and the second-floor distance. It is
     * set to 20dp in the constructor, and because it is static, each new instance overwrites the
     * value shared by all of them.
     */
    private static int MIN_GAP_DISTANCE_TO_SECOND_FLOOR;

    private static final String LOG_TAG = "TBSwipeRefreshLayout";

    private static final int INVALID_POINTER = -1;

    /**
     * Default damping factor applied to finger travel in both pull and push; setDragRate only
     * accepts replacements strictly between 0 and 1.
     */
    private static final float DRAG_RATE = .8f;

    /**
     * Default header height in dp; it is also the default refresh trigger distance,
     * mTotalDragDistance.
     */
    private static final int HEADER_VIEW_HEIGHT = 50;

    private static final int FOOTER_VIEW_HEIGHT = 50;

    /**
     * Default maximum push distance in dp; setMaxPushDistance and setFooterViewHeight can change
     * it.
     */
    private static final int FOOTER_VIEW_MAX_HEIGHT = 100;

    /**
     * Durations in milliseconds: moving to the refresh position, and the floor animations that
     * reuse it.
     */
    private static final int ANIMATE_TO_TRIGGER_DURATION = 500;

    private static final int ANIMATE_TO_TRIGGER_BACK_DURATION = 500;

    /**
     * Duration in milliseconds for collapsing back to rest, used by the two-argument
     * animateOffsetToStartPosition.
     */
    private static final int ANIMATE_TO_START_DURATION = 300;

    private static final int ANIMATE_TO_BOTTOM_DURATION = 500;
    /**
     * 飞猪楼层默认触发距离，单位dp
     */
    private static final int HEADER_VIEW_FLIGGY_FLOOR_HEIGHT = 100;

    private static final float DECELERATE_INTERPOLATION_FACTOR = 2f;

    private View mTarget; // the content that gets pulled down
    private int mRefreshTitleBarHeight = 0;
    /**
     * Header top at rest, computed once on the first measure as minus the measured header height
     * plus mRefreshOffset. Every collapse animation returns here.
     */
    protected int mOriginalOffsetTop;
    /**
     * Header's current top. updateHeaderPosition rewrites it after every move, and onLayout uses
     * it to place the header, mask and content.
     */
    protected int mCurrentTargetOffsetTop;

    private float mInitialMotionY;
    private float mLastMotionY;
    /**
     * Start value of the most recent offset animation, read by the progress calculation in
     * animateOffsetToStartPosition.
     */
    protected int mFrom;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    protected int mTouchSlop;
    /**
     * Damped pull distance in pixels at which the header switches from PULL_TO_REFRESH to a
     * release state.
     */
    private int mTotalDragDistance = -1;
    private int mFliggyFloorDistance = -1;

    private int mSecondFloorDistance = -1;

    /**
     * Offset in pixels by which the header's rest bottom edge sits below the top, so part of the
     * header can stay visible.
     */
    protected int mRefreshOffset;

    private boolean mTargetScrollWithLayout = true;

    protected int mHeaderViewWidth;
    protected int mFooterViewWidth;

    protected int mHeaderViewHeight;
    protected int mFooterViewHeight;
    private TBHeaderBaseContainer mHeaderView;
    private TBBaseLoadMoreFooter mFooterView;

    private int mActivePointerId = INVALID_POINTER;

    /**
     * Whether the animation end handled by mRefreshListener calls onRefresh. Only
     * setRefreshing(true, true) on release and setAutoRefreshing(true) turn it on.
     */
    private boolean mNotify;
    private boolean mOriginalOffsetCalculated;

    private float mDragRate = DRAG_RATE;
    private OnPullRefreshListener mPullRefreshListener;
    private OnPushLoadMoreListener mOnPushLoadMoreListener;
    private boolean mPullRefreshEnabled;
    private boolean mLoadMoreEnabled;
    private boolean mSecondFloorEnabled;
    private boolean mEnableTargetOffset = true;
    /**
     * How far the footer is pushed up, in pixels. onLayout shifts both the content and the footer
     * upward by this amount.
     */
    private int mPushDistance = 0;
    private long mAutoRefreshDuration = 2000;
    private long mAutoFliggyFloorDuration = 2000;
    private long mShowFliggyFloorDuration = 1500;
    private boolean mFliggyFloorEnabled;

    private int mAutoFliggyFloorDistancePx;

    private OnPullToFliggyFloorListener mOnPullToFliggyFloorListener;

    private DecelerateInterpolator mDecelerateInterpolator;

    /**
     * Read by position in the constructor: 0 pull refresh, 1 push load, 2 second floor, 3 header
     * height, 4 footer height.
     */
    private static final int[] LAYOUT_ATTRS = new int[]{
            R.attr.uik_swipeRefreshPullRefresh, R.attr.uik_swipeRefreshPushLoad,
            R.attr.uik_swipeRefreshSecondFloor, R.attr.uik_swipeRefreshHeaderHeight,
            R.attr.uik_swipeRefreshFooterHeight};

    private int mMaxPushDistance;
    private boolean mIsBeingDragged;
    /**
     * Bookkeeping for pull drags that change fingers. mDistance and mPositionY hold the running
     * values for the current finger, the Pre copies carry the last values so a new finger
     * continues from them, and mStartY is the down Y used for single-finger distance.
     */
    private boolean mIsMultiPointer = false;
    private int mPositionY = 0;
    private int mPrePositionY = 0;
    private int mDistance;
    private int mPreDistance;
    private int mPreActivePointerId = -1;
    private int mStartY;
    private View mRefreshMaskView;
    /**
     * Set to the screen height. It is the mask view's height and the start top of the automatic
     * fliggy-floor animation.
     */
    private final int mRefreshMaskViewHeight;
    /**
     * Sum of two adapted pixel values. The mask's bottom edge and the second-floor end position
     * are both measured from it.
     */
    private int mRefreshMaskViewBottom;


    public HomeTBSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * SwipeRefreshLayout constructor.
     *
     * @param context The context.
     * @param attrs   AttributeSet.
     */
    public HomeTBSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTBSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Recomputed by every constructor, so all instances share the value derived from the most
        // recently constructed context.
        MIN_GAP_DISTANCE_TO_SECOND_FLOOR=RefreshViewUnitUtils.dip2px(context,20);
        mAutoFliggyFloorDistancePx = RefreshViewUnitUtils.px2adpterPx(context,102);
        mRefreshMaskViewHeight = RefreshViewUnitUtils.getScreenHeight(context);
        int bannerRefreshHeight=RefreshViewUnitUtils.px2adpterPx(context,234);
        int minRefreshHeight=RefreshViewUnitUtils.px2adpterPx(context,2);
        mRefreshMaskViewBottom = bannerRefreshHeight+minRefreshHeight;
        TypedArray a = context.obtainStyledAttributes(attrs, LAYOUT_ATTRS);
        mPullRefreshEnabled = a.getBoolean(0, false);
        mLoadMoreEnabled = a.getBoolean(1, false);
        mSecondFloorEnabled = a.getBoolean(2, false);
        // Second floor without pull-to-refresh is rejected by turning the second floor off.
        if (mSecondFloorEnabled && !mPullRefreshEnabled) {
            Log.e(LOG_TAG, "Cannot enable second floor when pull to refresh disabled!");
            mSecondFloorEnabled = false;
        }

        mHeaderViewWidth = RefreshViewUnitUtils.getScreenWidth(getContext());
        // Attribute 3 is read as a pixel dimension, with the 50dp default used when it is absent.
        mHeaderViewHeight = (int) a.getDimension(3, RefreshViewUnitUtils.dip2px(context, HEADER_VIEW_HEIGHT));

        mFooterViewWidth = RefreshViewUnitUtils.getScreenWidth(getContext());
        mFooterViewHeight = (int) a.getDimension(4, RefreshViewUnitUtils.dip2px(context, FOOTER_VIEW_HEIGHT));

        a.recycle();

        mDecelerateInterpolator = new DecelerateInterpolator(DECELERATE_INTERPOLATION_FACTOR);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The header and footer are added as children here, before any layout content, so
        // ensureTarget must skip them when it looks for the content child.
        createHeaderView();
        createFooterView();

        mRefreshOffset = 0;
        mTotalDragDistance = RefreshViewUnitUtils.dip2px(context, HEADER_VIEW_HEIGHT);

        // At 3 px per dp, for example, refresh triggers at 150 px and the second floor at 150 + 60
        // = 210 px of damped pull.
        mSecondFloorDistance = MIN_GAP_DISTANCE_TO_SECOND_FLOOR + mTotalDragDistance;
        mFliggyFloorDistance = RefreshViewUnitUtils.dip2px(context, HEADER_VIEW_FLIGGY_FLOOR_HEIGHT);
        mMaxPushDistance = RefreshViewUnitUtils.dip2px(context, FOOTER_VIEW_MAX_HEIGHT);
    }

    private void createHeaderView() {
        mHeaderView = new TBHeaderContainer(getContext());
        // No listener has been set when the constructor calls this, so setOnPullRefreshListener is
        // what actually attaches one to the header.
        if (mPullRefreshListener != null) {
            mHeaderView.setPullRefreshListener(mPullRefreshListener);
        }

        // These RelativeLayout rules are not read by this class, whose onMeasure and onLayout size
        // and place the header explicitly.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(mHeaderView, layoutParams);
    }

    private void createFooterView() {
        mFooterView = new TBLoadMoreFooterView(getContext());
        if (mOnPushLoadMoreListener != null) {
            mFooterView.setPushLoadMoreListener(mOnPushLoadMoreListener);
        }

        // As with the header, onMeasure overrides this height, measuring the footer at
        // mMaxPushDistance instead.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mFooterViewHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(mFooterView, layoutParams);
    }

    /**
     * Measures the content to fill the padded area, the header at full screen height, and the
     * footer at the maximum push distance. It returns without measuring children while no content
     * child exists.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTarget == null) {
            ensureTarget();
        }
        if (mTarget == null) {
            return;
        }

        mTarget.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
        );

        mHeaderView.measure(
                MeasureSpec.makeMeasureSpec(mHeaderViewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(RefreshViewUnitUtils.getScreenHeight(getContext()), MeasureSpec.EXACTLY)
        );

        mFooterView.measure(
                MeasureSpec.makeMeasureSpec(mFooterViewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mMaxPushDistance, MeasureSpec.EXACTLY)
        );


        if (!mOriginalOffsetCalculated) {
            mOriginalOffsetCalculated = true;
            // The header is screen-tall, so this puts its bottom edge mRefreshOffset pixels below
            // the top. For example, a 2000 px screen with offset 0 gives a rest top of -2000. It
            // runs only once, so later offset changes do not move the rest position.
            mCurrentTargetOffsetTop = mOriginalOffsetTop = -mHeaderView.getMeasuredHeight() + mRefreshOffset;
            updatePullListenerCallBack();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Returns before touching mTarget when there are no children, so layout never reaches the
        // header or footer calls with an empty view.
        if (getChildCount() == 0) {
            return;
        }

        if (mTarget == null) {
            ensureTarget();
        }

        if (mTarget == null) {
            return;
        }

        // distance is how far the header's bottom sits below the top. At rest it equals
        // mRefreshOffset, and during a pull it grows with the drag. When the content does not
        // scroll with the layout, it is forced to 0.
        int distance = mCurrentTargetOffsetTop + mHeaderView.getMeasuredHeight();
        if (!mTargetScrollWithLayout) {
            distance = 0;
        }

        // Content top is padding top + distance − mPushDistance, minus mRefreshOffset when target
        // offset is off. With a 30 px offset at rest, the top is 30 with the offset enabled and 0
        // without it. The bottom works out to height − paddingBottom − mPushDistance at rest.
        mTarget.layout(getPaddingLeft(),
                (mEnableTargetOffset ? 0 : -mRefreshOffset) + getPaddingTop() + distance - mPushDistance,
                width - getPaddingLeft() - getPaddingRight() + getPaddingLeft(),
                height - mRefreshOffset - getPaddingTop() - getPaddingBottom() + getPaddingTop() + distance - mPushDistance
        );

        mHeaderView.layout(
                0,
                mCurrentTargetOffsetTop,
                mHeaderViewWidth,
                mCurrentTargetOffsetTop + RefreshViewUnitUtils.getScreenHeight(getContext())
        );
        if (mRefreshMaskView != null) {
            // The mask starts screen height minus mRefreshMaskViewBottom above the header's top,
            // and ends mRefreshMaskViewBottom plus the title bar height below the header's bottom,
            // so it stays in step with the header.
            int top1 = -mRefreshMaskViewHeight+mRefreshMaskViewBottom+mCurrentTargetOffsetTop;
            int bottom1 = mRefreshMaskViewBottom+mRefreshTitleBarHeight+mCurrentTargetOffsetTop+RefreshViewUnitUtils.getScreenHeight(getContext());
            mRefreshMaskView.layout(0, top1,
                    mHeaderViewWidth,
                    bottom1);
        }
        // Checked on every layout pass, so turning the second floor off takes effect at the next
        // layout.
        if (!mSecondFloorEnabled) {
            mHeaderView.getSecondFloorView().setVisibility(View.GONE);
        }

        // The footer's top sits mPushDistance above the bottom edge, so with no push it lies just
        // below the visible area.
        mFooterView.layout(
                0,
                height - mPushDistance,
                mFooterViewWidth,
                mMaxPushDistance + height - mPushDistance
        );
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();

        final int action = MotionEventCompat.getActionMasked(ev);

        // A pull is allowed when enabled and the content is at its top, or while the header is in
        // any non-NONE state, so a gesture or animation in progress keeps the touch. Both
        // second-floor states block it.
        boolean canRefresh = false;
        if (mPullRefreshEnabled) {
            canRefresh = isChildScrollToTop();
        }

        if (!canRefresh) {
            if (mHeaderView.getCurrentState() != RefreshState.NONE) {
                canRefresh = true;
            }
        }
        if (mHeaderView.getCurrentState() == RefreshState.SECOND_FLOOR_START || mHeaderView.getCurrentState() == RefreshState.SECOND_FLOOR_END) {
            canRefresh = false;
        }

        // Load more uses the same rule with the footer: the content is at the bottom, or the
        // footer is in any non-NONE state.
        boolean canLoadMore = false;
        if (mLoadMoreEnabled) {
            canLoadMore = isChildScrollToBottom();
        }

        if (!canLoadMore) {
            if (mFooterView.getCurrentState() != TBBaseLoadMoreFooter.LoadMoreState.NONE) {
                canLoadMore = true;
            }
        }

        if (!canRefresh && !canLoadMore) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // mStartY is the origin for single-finger pull distance in handlePullTouchEvent.
                mStartY = (int) ev.getY();
                final int index = MotionEventCompat.getActionIndex(ev);
                // A pointer id is adopted only when none is active, so a later down does not
                // replace a pointer already being tracked.
                if (mActivePointerId == INVALID_POINTER) {
                    mActivePointerId = MotionEventCompat.getPointerId(ev, index);
                    mLastMotionY = ev.getY();
                    mPreActivePointerId = mActivePointerId;
                }

                mIsBeingDragged = false;
                final float initialDownY = getMotionEventY(ev, mActivePointerId);
                if (initialDownY == -1) {
                    return false;
                }
                mInitialMotionY = initialDownY;

                // A new touch while refreshing or loading first collapses the header or footer.
                // setRefreshing(false) animates back to rest without calling onRefresh.
                if (mHeaderView.getCurrentState() == RefreshState.REFRESHING) {
                    setRefreshing(false);
                }

                if (mFooterView.getCurrentState() == TBBaseLoadMoreFooter.LoadMoreState.LOADING) {
                    setLoadMore(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mActivePointerId == INVALID_POINTER) {
                    Log.e(LOG_TAG, "Got ACTION_MOVE event but don't have an active pointer id.");
                    return false;
                }

                final float y = getMotionEventY(ev, mActivePointerId);
                if (y == -1) {
                    return false;
                }

                // Bottom is tested first. isChildScrollToBottom returns false at the top, so at
                // most one branch applies. A drag starts only after crossing touch slop in the
                // matching direction: upward at the bottom, downward at the top.
                if (isChildScrollToBottom()) {
                    final float yDiff = mInitialMotionY - y;
                    if (yDiff > mTouchSlop && !mIsBeingDragged) {
                        mIsBeingDragged = true;
                    }
                } else if (isChildScrollToTop()) {
                    final float yDiff = y - mInitialMotionY;
                    if (yDiff > mTouchSlop && !mIsBeingDragged) {
                        mIsBeingDragged = true;
                    }
                }
                break;

            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                break;
            default:
                break;
        }

        // Returns false on the down event, so the child still receives it. The gesture is taken
        // over only on a later move that sets mIsBeingDragged.
        return mIsBeingDragged;
    }

    /**
     * Returns -1 when the pointer id is not present in the event, and callers treat that value as
     * a reason to stop.
     */
    private float getMotionEventY(MotionEvent ev, int activePointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
        return index < 0 ? -1 : MotionEventCompat.getY(ev, index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        boolean canRefresh = false;
        if (mPullRefreshEnabled) {
            canRefresh = isChildScrollToTop();
        }

        if (!canRefresh) {
            if (mHeaderView.getCurrentState() != RefreshState.NONE) {
                canRefresh = true;
            }
        }
        if (mHeaderView.getCurrentState() == RefreshState.SECOND_FLOOR_START || mHeaderView.getCurrentState() == RefreshState.SECOND_FLOOR_END) {
            canRefresh = false;
        }

        boolean canLoadMore = false;
        if (mLoadMoreEnabled) {
            canLoadMore = isChildScrollToBottom();
        }

        if (!canLoadMore) {
            if (mFooterView.getCurrentState() != TBBaseLoadMoreFooter.LoadMoreState.NONE) {
                canLoadMore = true;
            }
        }

        if (!canRefresh && !canLoadMore) {
            return false;
        }

        // Pull takes priority: when both pull and push are possible, the event goes to the pull
        // handler.
        if (canRefresh) {
            return handlePullTouchEvent(ev, action);
        } else if (canLoadMore) {
            return handlePushTouchEvent(ev, action);
        }

        return false;
    }

    private boolean handlePullTouchEvent(MotionEvent ev, int action) {
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mActivePointerId == INVALID_POINTER) {
                    if (action == MotionEvent.ACTION_UP) {
                        Log.e(LOG_TAG, "Got ACTION_UP event but don't have an active pointer id.");
                    }
                    return false;
                }

                mIsBeingDragged = false;

                // A release in PREPARE_TO_SECOND_FLOOR, reached only beyond mSecondFloorDistance,
                // opens the second floor. The header animates almost to the bottom and ends in
                // SECOND_FLOOR_END, where pulls stay blocked until setRefreshing(false) collapses
                // it.
                if (mHeaderView.getCurrentState() == RefreshState.PREPARE_TO_SECOND_FLOOR
                        && mSecondFloorEnabled) {
                    mHeaderView.changeToState(RefreshState.SECOND_FLOOR_START);
                    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mHeaderView.changeToState(RefreshState.SECOND_FLOOR_END);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    };
                    animateOffsetToBottomPosition(animatorListener);
                } else if (mHeaderView.getCurrentState() == RefreshState.RELEASE_TO_REFRESH) {
                    // A release past mTotalDragDistance starts refreshing with notify set, so
                    // mRefreshListener calls onRefresh once the header reaches its refresh
                    // position.
                    setRefreshing(true, true);
                } else if (mHeaderView.getCurrentState() == RefreshState.RELEASE_TO_FLIGGY_FLOOR && mOnPullToFliggyFloorListener != null) {
                    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (mOnPullToFliggyFloorListener != null) {
                                mOnPullToFliggyFloorListener.hideTabbarWhenUnfoldFullFliggyFloor(500);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Once the header is fully expanded, tapping the floor view fires the
                            // trigger, restores the tab bar and collapses the header.
                            final View fliggyView = mHeaderView.getFliggyFloorView();
                            if (fliggyView != null) {
                                fliggyView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mOnPullToFliggyFloorListener != null) {
                                            mOnPullToFliggyFloorListener.onTriggerFliggyFloor();
                                            mOnPullToFliggyFloorListener.showTabbarWhenUnfoldFullFliggyFloor(500);
                                        }
                                        fliggyView.setClickable(false);
                                        mHeaderView.changeToState(RefreshState.NONE);
                                        animateOffsetToStartPosition(mCurrentTargetOffsetTop, null);
                                    }
                                });
                            }
                            // Without a tap, the floor triggers itself after
                            // mShowFliggyFloorDuration. The state check skips this when a tap has
                            // already returned the header to NONE, so the trigger fires once.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mHeaderView.getCurrentState() == RefreshState.RELEASE_TO_FLIGGY_FLOOR &&
                                            mOnPullToFliggyFloorListener != null) { //延迟回调无法取消，执行前再次检查状态
                                        if (fliggyView != null) {
                                            fliggyView.setClickable(false);
                                        }
                                        mOnPullToFliggyFloorListener.onTriggerFliggyFloor();
                                        mOnPullToFliggyFloorListener.showTabbarWhenUnfoldFullFliggyFloor(500);
                                        mRefreshing = false;
                                        mHeaderView.changeToState(RefreshState.NONE);
                                        animateOffsetToStartPosition(mCurrentTargetOffsetTop, null);
                                    }
                                }
                            }, mShowFliggyFloorDuration);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    };
                    animateOffsetToBottomPosition(animatorListener);
                } else {
                    // Any other state on release, including PULL_TO_REFRESH below the threshold,
                    // clears refreshing and animates back to rest.
                    mRefreshing = false;
                    mHeaderView.changeToState(RefreshState.NONE);
                    animateOffsetToStartPosition(mCurrentTargetOffsetTop, null);
                }
                // Resets the pointer and multi-finger bookkeeping. Returning false tells the
                // dispatcher this handler does not consume the up.
                mActivePointerId = INVALID_POINTER;
                mIsMultiPointer = false;
                mDistance = 0;
                mPositionY = 0;
                return false;
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Adopts the current pointer when no id is active, for example after the previous
                // up reset it.
                if (mActivePointerId == INVALID_POINTER) {
                    final int index = MotionEventCompat.getActionIndex(ev);
                    mActivePointerId = MotionEventCompat.getPointerId(ev, index);
                    mLastMotionY = ev.getY();
                    mPreActivePointerId = mActivePointerId;
                }
                final int pointerIndex;

                float y = -1;
                // getPointerIndex clears mActivePointerId when the id is missing. If reading Y
                // then throws IllegalArgumentException, this move is dropped.
                try {
                    pointerIndex = getPointerIndex(ev, mActivePointerId);
                    y = MotionEventCompat.getY(ev, pointerIndex);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                    break;
                }
                int tempY = (int) y;
                int distance;
                // Multi-finger case, as an example. The first finger dragged 120 px, then a second
                // finger lands at y 500. At 530 the ids differ, giving 120 + 30 = 150, and
                // mDistance stays 120. At 560 the same-id branch gives 120 + 60 = 180.
                if (mIsMultiPointer) {
                    if (mPreActivePointerId == mActivePointerId) {
                        distance = (int) (mDistance + (tempY - mLastMotionY));
                        tempY = (int) (mPositionY + (tempY - mLastMotionY));
                        mPreDistance = distance;
                        mPrePositionY = tempY;
                    } else {
                        distance = (int) (mPreDistance + (tempY - mLastMotionY));
                        mPreActivePointerId = mActivePointerId;
                        mDistance = mPreDistance;
                        mPositionY = mPrePositionY;
                    }
                } else {
                    // Single finger: distance is plain travel from the down Y recorded in
                    // onInterceptTouchEvent.
                    distance = (tempY - mStartY);
                    mDistance = distance;
                    mPreDistance = distance;
                    mPositionY = tempY;
                    mPrePositionY = tempY;
                }


                if (mIsBeingDragged) {
                    // Damping example with a 2000 px screen: 250 px of travel times 0.8 gives 200.
                    // The factor 2000 / 2200 / 1.1 ≈ 0.826 then gives 165, and the result is
                    // capped at the screen height.
                    distance = (int) (distance * mDragRate);

                    float boundaryFactor = (float) (RefreshViewUnitUtils.getScreenHeight(getContext()) / (float) (RefreshViewUnitUtils.getScreenHeight(getContext()) + distance) / 1.1);
                    distance = (int) (distance * boundaryFactor);
                    distance = Math.min(RefreshViewUnitUtils.getScreenHeight(getContext()), distance);

                    float originalDragPercent = distance * 1.0f / mTotalDragDistance;
                    // Upward travel gives a negative percent, and the event is refused without
                    // moving the header.
                    if (originalDragPercent < 0) {
                        return false;
                    }
                    float dragPercent = Math.min(1f, Math.abs(originalDragPercent));
                    // Below mTotalDragDistance the header shows PULL_TO_REFRESH. Beyond it, the
                    // second floor wins over the fliggy floor when both are enabled, and each has
                    // its own further threshold. With 150 px to refresh, 165 px gives
                    // RELEASE_TO_REFRESH.
                    if (distance < mTotalDragDistance) {
                        mHeaderView.changeToState(RefreshState.PULL_TO_REFRESH);
                    } else if (mSecondFloorEnabled) {
                        if (distance > mSecondFloorDistance) {
                            mHeaderView.changeToState(RefreshState.PREPARE_TO_SECOND_FLOOR);
                        } else {
                            mHeaderView.changeToState(RefreshState.RELEASE_TO_REFRESH);
                        }
                    } else if (mFliggyFloorEnabled) {
                        if (distance > mFliggyFloorDistance) {
                            mHeaderView.changeToState(RefreshState.RELEASE_TO_FLIGGY_FLOOR);
                        } else {
                            mHeaderView.changeToState(RefreshState.RELEASE_TO_REFRESH);
                        }
                    } else {
                        mHeaderView.changeToState(RefreshState.RELEASE_TO_REFRESH);
                    }
                    mHeaderView.setProgress(dragPercent);

                    // Moves by the difference between the wanted and the current displacement, so
                    // the header top lands at mOriginalOffsetTop + distance wherever it was
                    // before.
                    updateHeaderPosition(distance - (mCurrentTargetOffsetTop - mOriginalOffsetTop));
                }
                break;
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // The new finger becomes the active pointer, and its Y becomes the base for
                // continuing the distance.
                final int index = MotionEventCompat.getActionIndex(ev);
                if (index < 0) {
                    return false;
                }
                mLastMotionY = MotionEventCompat.getY(ev, index);
                mActivePointerId = MotionEventCompat.getPointerId(ev, index);
                mIsMultiPointer = true;
                break;
            default:
                break;
        }
        return true;
    }

    private boolean handlePushTouchEvent(MotionEvent ev, int action) {
        final int pointerIndex;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Tracks the first pointer. mInitialMotionY still comes from the down handled in
                // onInterceptTouchEvent.
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                if (pointerIndex < 0) {
                    Log.e(LOG_TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }
                final float y = MotionEventCompat.getY(ev, pointerIndex);
                // Upward travel damped by mDragRate and capped at mMaxPushDistance below. At 3 px
                // per dp, 250 px up at 0.8 gives 200 px, past the 150 px footer height, so the
                // footer shows RELEASE_TO_LOAD.
                float overscrollBottom = (mInitialMotionY - y) * mDragRate;
                if (mIsBeingDragged) {
                    mPushDistance = Math.min((int) overscrollBottom, mMaxPushDistance);
                    updateFooterPosition();
                    if (mOnPushLoadMoreListener != null) {
                        // Footer state changes only when a load-more listener is set; without one
                        // the footer still moves.
                        boolean canLoadMore = mPushDistance >= mFooterViewHeight;
                        if (canLoadMore) {
                            mFooterView.changeToState(TBBaseLoadMoreFooter.LoadMoreState.RELEASE_TO_LOAD);
                        } else {
                            mFooterView.changeToState(TBBaseLoadMoreFooter.LoadMoreState.PUSH_TO_LOAD);
                        }
                    }
                }
                break;
            case MotionEventCompat.ACTION_POINTER_DOWN:
                final int index = MotionEventCompat.getActionIndex(ev);
                mActivePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mActivePointerId == INVALID_POINTER) {
                    if (action == MotionEvent.ACTION_UP) {
                        Log.e(LOG_TAG, "Got ACTION_UP event but don't have an active pointer id.");
                    }
                    return false;
                }
                pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                final float y1 = MotionEventCompat.getY(ev, pointerIndex);
                float overScrollBottom = (mInitialMotionY - y1) * mDragRate;
                overScrollBottom = Math.min(mMaxPushDistance, overScrollBottom);
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                int endTarget = 0;
                // The footer settles at its own height and loads only when released past it with a
                // listener present. For example, 120 px of push against a 150 px footer animates
                // back to 0.
                if (overScrollBottom >= mFooterViewHeight && mOnPushLoadMoreListener != null) {
                    endTarget = mFooterViewHeight;

                }
                mPushDistance = endTarget;
                animatorFooterToBottom((int) overScrollBottom, endTarget);
                return false;
            default:
                break;
        }
        return true;
    }

    private void ensureTarget() {
        // Caches the first child that is neither header nor footer. Once found, it is kept for the
        // life of the view.
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!child.equals(mHeaderView) && !child.equals(mFooterView)) {
                    mTarget = child;
                    break;
                }
            }
        }
    }

    public boolean isChildScrollToTop() {
        // True when the content cannot scroll further up, meaning it shows its top.
        return !ViewCompat.canScrollVertically(mTarget, -1);
    }

    public boolean isChildScrollToBottom() {
        // Returns false whenever the content is at its top, so content that cannot scroll never
        // counts as at bottom. Target types other than those handled below also yield false.
        boolean atTop = isChildScrollToTop();
        if (atTop) {
            return false;
        }
        boolean isAtBottom = false;
        if (mTarget instanceof RecyclerView) {
            final RecyclerView recyclerView = (RecyclerView) mTarget;
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            final int count = adapter.getItemCount();
            // For a linear layout, bottom means the last adapter item is completely visible.
            if ((layoutManager instanceof LinearLayoutManager) && count > 0) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == count - 1) {
                    isAtBottom = true;
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Sized for the span count; the largest of the last completely visible positions
                // must be the final item.
                int[] lastItemsPostitions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastItemsPostitions);
                int lastItemPos = -1;
                for (int pos : lastItemsPostitions) {
                    lastItemPos = Math.max(lastItemPos, pos);
                }
                if (lastItemPos == count - 1) {
                    isAtBottom = true;
                }
            }
        } else if (mTarget instanceof AbsListView) {
            final AbsListView absListView = ((AbsListView) mTarget);
            final int count = absListView.getAdapter().getCount();
            final int fristPos = absListView.getFirstVisiblePosition();
            // A list whose first item is fully shown is treated as at the top, not the bottom.
            // Otherwise, bottom means the last visible position is the last item.
            if (fristPos == 0 && absListView.getChildAt(0).getTop() >= absListView.getPaddingTop()) {
                return false;
            } else {
                final int lastPos = absListView.getLastVisiblePosition();
                return lastPos > 0 && count > 0 && lastPos == count - 1;
            }
        } else if (mTarget instanceof ScrollView) {
            final ScrollView scrollView = (ScrollView) mTarget;
            final View scrollChild = scrollView.getChildAt(scrollView.getChildCount() - 1);
            if (scrollChild != null) {
                // At bottom only when the last child's bottom equals the visible height plus the
                // scroll, so a single pixel still hidden counts as not at bottom.
                int diff = (scrollChild.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
                isAtBottom = diff == 0;
            }
        } else if (mTarget instanceof NestedScrollView) {
            final NestedScrollView scrollView = (NestedScrollView) mTarget;
            final View scrollChild = scrollView.getChildAt(scrollView.getChildCount() - 1);
            if (scrollChild != null) {
                int diff = (scrollChild.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
                isAtBottom = diff == 0;
            }
        }

        return isAtBottom;
    }

    public void setRefreshing(boolean refreshing) {
        // Turning on snaps the header straight to its refresh position, bottom edge at
        // mHeaderViewHeight + mRefreshOffset. A timer animation's end then sets REFRESHING without
        // onRefresh. Turning off, or asking for on while already on, goes to the private overload
        // with notify false.
        if (refreshing && mRefreshing != refreshing) {
            mRefreshing = refreshing;
            int endTarget = mHeaderViewHeight + mOriginalOffsetTop;
            updateHeaderPosition(endTarget - mCurrentTargetOffsetTop);
            mNotify = false;
            startScaleUpAnimation(mRefreshListener);
        } else {
            setRefreshing(refreshing, false /* notify */);
        }
    }

    public void setAutoRefreshing(boolean notify) {
        // Unlike setRefreshing, this runs even when already refreshing. After reaching the refresh
        // position and notifying if asked, it collapses on its own after mAutoRefreshDuration,
        // 2000 ms by default.
        mNotify = notify;
        ensureTarget();
        mRefreshing = true;
        mHeaderView.changeToState(RefreshState.REFRESHING);
        animateOffsetToCorrectPosition(mCurrentTargetOffsetTop, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRefreshListener.onAnimationEnd(animation);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                    }
                }, mAutoRefreshDuration);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void setAutoRefreshingDuration(long duration) {
        // Durations of zero or less are ignored, keeping the previous value; the next two setters
        // do the same.
        if (duration > 0) {
            mAutoRefreshDuration = duration;
        }
    }

    public void setFliggyFloorAnimationDuration(long duration) {
        if (duration > 0) {
            mAutoFliggyFloorDuration = duration;
        }
    }

    public void setFliggyFloorShowDurationBeforeJump(long duration) {
        if (duration > 0) {
            mShowFliggyFloorDuration = duration;
        }
    }

    public void setAutoFliggyFloorDistancePx(int distancePx) {
        // Non-positive distances are ignored. Valid ones are converted by px2adpterPx before being
        // stored.
        if (distancePx > 0) {
            mAutoFliggyFloorDistancePx = RefreshViewUnitUtils.px2adpterPx(getContext(), distancePx);
        }
    }

    public void autoShowFliggyFloor() {
        // Slides the header down from a fully hidden top to reveal mAutoFliggyFloorDistancePx
        // pixels, and marks RELEASE_TO_FLIGGY_FLOOR. It holds for mAutoFliggyFloorDuration, then
        // collapses over ANIMATE_TO_TRIGGER_BACK_DURATION and ends in NONE. No trigger callback is
        // made on this path.
        final Animator.AnimatorListener autoEndListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mHeaderView.changeToState(RefreshState.NONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };

        Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mHeaderView.changeToState(RefreshState.RELEASE_TO_FLIGGY_FLOOR);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateOffsetToStartPosition(mCurrentTargetOffsetTop, ANIMATE_TO_TRIGGER_BACK_DURATION, autoEndListener);
                    }
                }, mAutoFliggyFloorDuration);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
        animateOffsetToShowFliggyFloorPosition(animatorListener);
    }

    private void setRefreshing(boolean refreshing, final boolean notify) {
        // Acts only on a real change, starting the refresh or collapse animation with
        // mRefreshListener. When nothing changes but the header sits in SECOND_FLOOR_END, it
        // collapses the second floor, so setRefreshing(false) is how callers close that floor.
        if (mRefreshing != refreshing) {
            mNotify = notify;
            ensureTarget();
            mRefreshing = refreshing;
            if (mRefreshing) {
                mHeaderView.changeToState(RefreshState.REFRESHING);
                animateOffsetToCorrectPosition(mCurrentTargetOffsetTop, mRefreshListener);
            } else {
                mHeaderView.changeToState(RefreshState.NONE);
                animateOffsetToStartPosition(mCurrentTargetOffsetTop, mRefreshListener);
            }
        } else if (mHeaderView.getCurrentState() == RefreshState.SECOND_FLOOR_END) {
            mRefreshing = false;
            mHeaderView.changeToState(RefreshState.NONE);
            animateOffsetToStartPosition(mCurrentTargetOffsetTop, mRefreshListener);
        }
    }

    public void setLoadMore(boolean loadMore) {
        // Only closing is handled. When a load is in progress, the footer animates from its height
        // back to 0, and the animation end clears mLoadingMore and sets NONE. Passing true does
        // nothing.
        if (!loadMore && mLoadingMore) {
            animatorFooterToBottom(mFooterViewHeight, 0);
        }
    }

    private void startScaleUpAnimation(Animator.AnimatorListener listener) {
        mHeaderView.setVisibility(View.VISIBLE);

        // Animating 0 to 0 changes nothing visible. It only delivers the listener's end callback
        // after the system's medium animation time.
        ValueAnimator scaleAnimation = ValueAnimator.ofInt(0, 0);
        scaleAnimation.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        if (listener != null) {
            scaleAnimation.addListener(listener);
        }
        scaleAnimation.start();
    }

    /**
     * @return Whether the SwipeRefreshWidget is actively showing refresh
     * progress.
     */
    public boolean isRefreshing() {
        // Any non-NONE header state counts, including pull, release and floor states, not only
        // REFRESHING.
        return getRefreshHeader().getCurrentState() != RefreshState.NONE;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animatorFooterToBottom(int start, final int end) {

        // Moves the footer from start to end over 150 ms, rewriting mPushDistance each frame. The
        // end decides the outcome: a positive end with a listener starts loading, anything else
        // resets to NONE.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(150);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mPushDistance = (Integer) valueAnimator.getAnimatedValue();
                updateFooterPosition();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (end > 0 && mOnPushLoadMoreListener != null) {
                    mLoadingMore = true;
                    mFooterView.changeToState(TBBaseLoadMoreFooter.LoadMoreState.LOADING);
                    mOnPushLoadMoreListener.onLoadMore();
                } else {
                    mLoadingMore = false;
                    mFooterView.changeToState(TBBaseLoadMoreFooter.LoadMoreState.NONE);
                }
            }
        });

        valueAnimator.setInterpolator(mDecelerateInterpolator);
        valueAnimator.start();
    }

    /**
     * Animates the header top to the refresh position. With a 2000 px screen, 50 px offset and 150
     * px header height, mOriginalOffsetTop is -1950 and the end is 150 − 1950 − 50 = -1850. The
     * bottom edge then sits at 150, or at 200 when target offset is disabled.
     */
    private void animateOffsetToCorrectPosition(int from, Animator.AnimatorListener listener) {
        mFrom = from;

        int endTarget;

        if (mEnableTargetOffset) {
            endTarget = mHeaderViewHeight - Math.abs(mOriginalOffsetTop) - mRefreshOffset;
        } else {
            endTarget = mHeaderViewHeight - Math.abs(mOriginalOffsetTop);
        }
        ValueAnimator animateToCorrectPosition = ValueAnimator.ofInt(mFrom, endTarget);
        if (listener != null) {
            animateToCorrectPosition.addListener(listener);
        }

        animateToCorrectPosition.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int targetTop = (Integer) animation.getAnimatedValue();
                int offset = targetTop - mHeaderView.getTop();
                updateHeaderPosition(offset);
            }
        });

        animateToCorrectPosition.setDuration(ANIMATE_TO_TRIGGER_DURATION);
        animateToCorrectPosition.setInterpolator(mDecelerateInterpolator);
        animateToCorrectPosition.start();
    }

    private void animateOffsetToStartPosition(int from, Animator.AnimatorListener listener) {
        animateOffsetToStartPosition(from, ANIMATE_TO_START_DURATION, listener);
    }

    /**
     * Progress runs from 0 to 1 as the header travels from mFrom back to rest. From -1500 to
     * -2000, a top of -1750 gives -250 / -500 = 0.5. When already at rest, progress is fixed at 1
     * to avoid dividing by zero.
     */
    private void animateOffsetToStartPosition(int from, int duration, Animator.AnimatorListener listener) {
        mFrom = from;
        ValueAnimator animateToStartPosition = ValueAnimator.ofInt(mFrom, mOriginalOffsetTop);
        animateToStartPosition.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int targetTop = (Integer) animation.getAnimatedValue();
                mHeaderView.setProgress(mOriginalOffsetTop == mFrom ? 1f
                        : (targetTop - mFrom) / ((mOriginalOffsetTop - mFrom) * 1.0f));
                int offset = targetTop - mHeaderView.getTop();
                updateHeaderPosition(offset);
            }
        });
        animateToStartPosition.setDuration(duration);
        animateToStartPosition.setInterpolator(mDecelerateInterpolator);
        if (listener != null) {
            animateToStartPosition.addListener(listener);
        }
        animateToStartPosition.start();
    }

    private void animateOffsetToBottomPosition(Animator.AnimatorListener listener) {
        // The header's bottom ends mRefreshMaskViewBottom plus the title bar height above the
        // screen bottom, so it covers almost the whole screen.
        int end = -mRefreshMaskViewBottom -mRefreshTitleBarHeight;

        animateOffsetToBottomPosition(mCurrentTargetOffsetTop, end, listener);
    }

    private void animateOffsetToShowFliggyFloorPosition(Animator.AnimatorListener listener) {
        // mRefreshMaskViewHeight 初始化后，布局完成后不会有变化，所以一开始到布局结束后，值都是不变的,变更不会影响全局
        int end = -mRefreshMaskViewHeight+mAutoFliggyFloorDistancePx;

        animateOffsetToBottomPosition(-mRefreshMaskViewHeight, end, listener);
    }

    private void animateOffsetToBottomPosition(int from, int end, Animator.AnimatorListener listener) {
        // Each frame offsets relative to the header's current top, so the first frame jumps to
        // from if the header is elsewhere.
        mFrom = from;
        final ValueAnimator animateToBottomPosition = ValueAnimator.ofInt(mFrom, end);
        animateToBottomPosition.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int targetTop = (Integer) animateToBottomPosition.getAnimatedValue();
                int offset = targetTop - mHeaderView.getTop();
                updateHeaderPosition(offset);
            }
        });

        animateToBottomPosition.setDuration(ANIMATE_TO_TRIGGER_DURATION);
        animateToBottomPosition.setInterpolator(mDecelerateInterpolator);
        if (listener != null) {
            animateToBottomPosition.addListener(listener);
        }
        animateToBottomPosition.start();
    }

    private void updateHeaderPosition(int offset) {
        // Drawn above the content, the header, mask and content all move by the same offset. The
        // new header top is then stored and listeners get the distance from rest.
        mHeaderView.bringToFront();
        mHeaderView.offsetTopAndBottom(offset);
        if (mRefreshMaskView!=null){
            mRefreshMaskView.offsetTopAndBottom(offset);
        }
        mTarget.offsetTopAndBottom(offset);
        mCurrentTargetOffsetTop = mHeaderView.getTop();
        Log.d(LOG_TAG, "updateHeaderPosition called : mCurrentTargetOffsetTop is " + mCurrentTargetOffsetTop);
        updatePullListenerCallBack();
    }

    private void updateFooterPosition() {
        // Places the footer top at measured height minus mPushDistance and reports the push
        // distance. On releases before API 19 it also requests a layout from its parent.
        mFooterView.setVisibility(View.VISIBLE);
        mFooterView.bringToFront();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mFooterView.getParent().requestLayout();
        }
        mFooterView.offsetTopAndBottom(getMeasuredHeight() - mPushDistance - mFooterView.getTop());
        updateLoadMoreListener();
    }

    private void updatePullListenerCallBack() {
        // Distance of the header from its rest top: 0 at rest, growing as it is pulled down.
        int distance = mCurrentTargetOffsetTop - mOriginalOffsetTop;
        if (mPullRefreshListener != null) {
            mPullRefreshListener.onPullDistance(distance);
        }
    }

    private void updateLoadMoreListener() {
        if (mOnPushLoadMoreListener != null) {
            mOnPushLoadMoreListener.onPushDistance(mPushDistance);
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        // When the lifted finger was the active one, tracking moves to whichever of the first two
        // pointers remains. The active pointer's Y is then re-read so the next move measures from
        // it.
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

        if (pointerId == mActivePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mLastMotionY = MotionEventCompat.getY(ev, newPointerIndex);
            mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
        final int pointerIndex1 = getPointerIndex(ev, mActivePointerId);
        if (mActivePointerId != INVALID_POINTER) {
            mLastMotionY = MotionEventCompat.getY(ev, pointerIndex1);
        }
    }

    /**
     * target是否随布局产生位置偏移
     *
     */
    public boolean isTargetScrollWithLayout() {
        return mTargetScrollWithLayout;
    }

    /**
     * 设置target是否随布局产生位置偏移
     *
     */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        mTargetScrollWithLayout = targetScrollWithLayout;
    }

    public void enablePullRefresh(boolean enable) {
        mPullRefreshEnabled = enable;
    }

    public void enableLoadMore(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public boolean isEnableLoadMore() {
        return mLoadMoreEnabled;
    }

    public void enableSecondFloor(boolean enable) {
        mSecondFloorEnabled = enable;
    }

    public void enableFliggyFloor(boolean enable) {
        mFliggyFloorEnabled = enable;
    }

    public void setTriggerFliggyFloorDistance(int dipDistance) {
        mFliggyFloorDistance = RefreshViewUnitUtils.dip2px(getContext(), dipDistance);
    }

    /**
     * 设置刷新距离，单位dp
     *
     */

    public void setDistanceToRefresh(int dipDistance) {
        // Distances smaller than the header height are ignored. The second-floor distance is
        // raised to keep the minimum gap: at 3 px per dp, setting 80dp gives 240 px, and 210 − 240
        // < 60 lifts the second floor to 300 px.
        int distance = RefreshViewUnitUtils.dip2px(getContext(), dipDistance);
        if (distance >= mHeaderViewHeight) {
            mTotalDragDistance = distance;
            if ((mSecondFloorDistance - mTotalDragDistance) < MIN_GAP_DISTANCE_TO_SECOND_FLOOR) {
                mSecondFloorDistance = mTotalDragDistance + MIN_GAP_DISTANCE_TO_SECOND_FLOOR;
            }
        }
    }

    public float getDistanceToRefresh() {
        return mTotalDragDistance;
    }

    /**
     * 设置二楼触发距离，单位dp
     *
     */
    public void setDistanceToSecondFloor(int dipDistance) {
        int distance = RefreshViewUnitUtils.dip2px(getContext(), dipDistance);
        // Rejects any distance less than MIN_GAP_DISTANCE_TO_SECOND_FLOOR beyond the refresh
        // distance, leaving the old value in place.
        if (distance - mTotalDragDistance < MIN_GAP_DISTANCE_TO_SECOND_FLOOR) {
            Log.e(LOG_TAG, "Distance to second floor must be more than 50dp longer than distance to refresh");
            return;
        }
        mSecondFloorDistance = distance;
    }

    public float getDistanceToSecondFloor() {
        return mSecondFloorDistance;
    }

    /**
     * 设置上拉时最大高度
     *
     */
    public void setMaxPushDistance(int maxPushDistance) {
        int distance = RefreshViewUnitUtils.dip2px(getContext(), maxPushDistance);
        // Rejected when smaller than the footer height, since the footer could then never reach
        // its load threshold.
        if (distance < mFooterViewHeight) {
            Log.e(LOG_TAG, "Max push distance must be larger than footer view height!");
            return;
        }
        mMaxPushDistance = distance;
    }

    /**
     * 刷新view的显示偏移，单位dp，不能大于headerView高度。<br>
     * 参看{@link #enableTargetOffset(boolean)}
     */
    public void setRefreshOffset(int refreshOffsetDip) {
        // Rejected when larger than the header height. mOriginalOffsetTop is computed once on the
        // first measure, so the rest position includes this offset only when it is set before
        // then.
        int refreshOffset = RefreshViewUnitUtils.dip2px(getContext(), refreshOffsetDip);
        if (mHeaderViewHeight < refreshOffset) {
            Log.e(LOG_TAG, "Refresh offset cannot be larger than header view height.");
            return;
        }
        mRefreshOffset = refreshOffset;
    }

    /**
     * 设置target在下拉刷新时的位置是否计入刷新偏移<br>
     * 参看{@link #setRefreshOffset(int)}
     *
     */
    public void enableTargetOffset(boolean enable) {
        this.mEnableTargetOffset = enable;
    }

    public int getRefreshOffset() {
        return mRefreshOffset;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mPullRefreshListener = listener;
        if (mHeaderView != null) {
            mHeaderView.setPullRefreshListener(mPullRefreshListener);
        }
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener onPushLoadMoreListener) {
        mOnPushLoadMoreListener = onPushLoadMoreListener;
        if (mFooterView != null) {
            mFooterView.setPushLoadMoreListener(mOnPushLoadMoreListener);
        }
    }

    public void setOnPullToFliggyListener(OnPullToFliggyFloorListener onPullToFliggyFloorListener) {
        mOnPullToFliggyFloorListener = onPullToFliggyFloorListener;
    }

    public void setDragRate(float dragRate) {
        // Values at or outside the open range 0 to 1 are rejected and the current rate is kept.
        if (dragRate <= 0f || dragRate >= 1f) {
            Log.e(LOG_TAG, "Drag rate must be larger than 0 and smaller than 1!");
            return;
        }
        mDragRate = dragRate;
    }

    public void setHeaderView(TBHeaderBaseContainer newHeader) {
        // Swaps the header at the old child index, or appends it when the old one was not a child.
        // The height in these params is not used, since onMeasure measures the header at screen
        // height.
        if (newHeader == null) {
            return;
        }
        int oldHeaderViewIndex = indexOfChild(mHeaderView);
        if (mHeaderView != null && oldHeaderViewIndex != -1) {
            removeView(mHeaderView);
        }
        mHeaderView = newHeader;
        mHeaderView.setPullRefreshListener(mPullRefreshListener);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderViewHeight);
        addView(mHeaderView, oldHeaderViewIndex, layoutParams);
    }

    /**
     * 改变下拉刷新时刷新背景蒙版的方法
     */
    public void setRefreshMaskView(View refreshMaskView, int titleBarHeight) {
        // Only stores the view; it is not added as a child here. onLayout and updateHeaderPosition
        // position it together with the header.
        mRefreshMaskView = refreshMaskView;
        mRefreshTitleBarHeight = titleBarHeight;
    }

    /**
     * @param headerViewHeight 单位dp
     */
    public void setHeaderViewHeight(int headerViewHeight) {
        int height = RefreshViewUnitUtils.dip2px(getContext(), headerViewHeight);
        // Rejected below the refresh offset. Raising the height also lifts the refresh distance to
        // at least the new height, and keeps the second-floor distance beyond it.
        if (height < mRefreshOffset) {
            Log.d(LOG_TAG, "HeaderView height cannot be smaller than refresh offset.");
            return;
        }
        mHeaderViewHeight = height;

        if (mTotalDragDistance < mHeaderViewHeight) {
            mTotalDragDistance = mHeaderViewHeight;
        }
        if (mSecondFloorDistance < mTotalDragDistance) {
            mSecondFloorDistance = mTotalDragDistance + MIN_GAP_DISTANCE_TO_SECOND_FLOOR;
        }
    }

    public int getHeaderViewHeight() {
        return mHeaderViewHeight;
    }

    public void setFooterView(TBBaseLoadMoreFooter newFooter) {
        // Same swap as setHeaderView, keeping the child position and re-attaching the current
        // load-more listener.
        if (newFooter == null) {
            return;
        }
        int oldFooterViewIndex = indexOfChild(mFooterView);
        if (mFooterView != null && oldFooterViewIndex != -1) {
            removeView(mFooterView);
        }
        mFooterView = newFooter;
        mFooterView.setPushLoadMoreListener(mOnPushLoadMoreListener);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mFooterViewHeight);
        addView(mFooterView, oldFooterViewIndex, layoutParams);
    }

    /**
     * @param footerViewHeight 单位dp
     */
    public void setFooterViewHeight(int footerViewHeight) {
        final int height = RefreshViewUnitUtils.dip2px(getContext(), footerViewHeight);
        // The height is always accepted, and the maximum push distance grows to match it when
        // needed.
        if (height > mMaxPushDistance) { //当FooterView比默认的最大高度值还大的时候，调整默认高度值。
            mMaxPushDistance = height;
        }
        mFooterViewHeight = height;
    }

    public int getFooterViewHeight() {
        return mFooterViewHeight;
    }

    public TBHeaderBaseContainer getRefreshHeader() {
        return mHeaderView;
    }

    public TBBaseLoadMoreFooter getLoadMoreFooter() {
        return mFooterView;
    }

    private int getPointerIndex(MotionEvent ev, final int id) {
        // Returns -1 and clears mActivePointerId when the id is not in the event.
        int activePointerIndex = MotionEventCompat.findPointerIndex(ev, id);
        if (activePointerIndex == -1) {
            mActivePointerId = -1;
        }
        return activePointerIndex;
    }

    /**
     * Shared end handler for refresh animations. If refreshing, it calls onRefresh when mNotify is
     * set and confirms REFRESHING. Otherwise it snaps the header to its exact rest top. It then
     * resyncs mCurrentTargetOffsetTop and reports the pull distance.
     */
    private Animator.AnimatorListener mRefreshListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (mRefreshing) {
                if (mNotify && mPullRefreshListener != null) {
                    mPullRefreshListener.onRefresh();
                }
                mHeaderView.changeToState(RefreshState.REFRESHING);
            } else {
                updateHeaderPosition(mOriginalOffsetTop - mCurrentTargetOffsetTop);
            }
            mCurrentTargetOffsetTop = mHeaderView.getTop();
            updatePullListenerCallBack();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Callbacks for the fliggy floor. The trigger fires on a tap or after a timeout following a
     * release into that state, and the tab bar hide and show calls bracket the expansion with a
     * 500 ms duration.
     */
    public interface OnPullToFliggyFloorListener {
        void onTriggerFliggyFloor();

        void hideTabbarWhenUnfoldFullFliggyFloor(int duration);

        void showTabbarWhenUnfoldFullFliggyFloor(int duration);
    }
}
