/*
 * Wraps one scrollable child in a pull-to-refresh and push-to-load container, with a header
 * container above it and a load-more footer below it, and positions all three by hand. A touch
 * first goes through onInterceptTouchEvent, which takes the gesture only when the child is at its
 * top or bottom edge, or when the header or footer is already out of its NONE state. onTouchEvent
 * then sends the gesture to handlePullTouchEvent or to handlePushTouchEvent. Pull distance is
 * damped into a header offset that picks a RefreshState, and on release ValueAnimators move the
 * header, the optional mask view and the target together through updateHeaderPosition. The first
 * onMeasure fixes mOriginalOffsetTop, the rest position that every collapse animation returns to,
 * so it must run before any refresh call.
 */
package com.taobao.liquid.widgets.tbrefreshview;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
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

import com.taobao.ihomed.ResourceIds;
import com.taobao.liquid.widgets.tbrefreshview.TBHeaderBaseContainer.RefreshState;
import tb.ErrorReporter;

/**
 * 适用于homed 首页的refreshlayout 主要和普通下拉刷新layout 的区别是引入了 floor
 */
@SuppressLint("ClickableViewAccessibility")
public class HomeTBSwipeRefreshLayout extends ViewGroup {
    /**
     * 静态状态
     */
    private static final int INVALID_POINTER = -1;
    private static final String TAG = "TBSwipeRefreshLayout";//Log TAG
    /**
     * Default damping factor applied to finger distance for both pull and push; setDragRate can
     * replace it with a value strictly between 0 and 1.
     */
    private static final float DRAG_RATE = .8f;              //加速度
    /**
     * Passed to the one DecelerateInterpolator shared by every header and footer animation.
     */
    private static final float DECELERATE_INTERPOLATION_FACTOR = 2f;
    /**
     * Both footer values are dp and are converted in the constructor: the height is the push
     * distance needed for RELEASE_TO_LOAD, and the maximum caps mPushDistance.
     */
    private static final int FOOTER_VIEW_HEIGHT = 50;                   //默认PushToLoad Footer的高度
    private static final int FOOTER_VIEW_MAX_HEIGHT = 100;              //默认PushToLoad Footer最大高度
    private static final int ANIMATE_TO_START_DURATION = 300;           //滚回到开始位置的Duration
    /**
     * Used by animateOffsetToCorrectPosition, which moves the header from wherever the finger left
     * it to the refreshing position.
     */
    private static final int ANIMATE_TO_TRIGGER_BACK_DURATION = 500;    //滚到刷新位置的Duration
    private static final int ANIMATE_TO_TRIGGER_DURATION = 500;
    private static final int ANIMATE_TO_BOTTOM_DURATION = 500;           //滚到底部的Duration
    private static final int HEADER_VIEW_HEIGHT = 50;                   //默认Header的默认高度
    /**
     * Default dp threshold for RELEASE_TO_FLIGGY_FLOOR; setTriggerFliggyFloorDistance overrides
     * it.
     */
    private static final int HEADER_VIEW_FLIGGY_FLOOR_HEIGHT = 100;     //飞猪楼层的默认触发距离
    /**
     * Read by position in the constructor (0 pull refresh, 1 load more, 2 second floor, 3 header
     * height, 4 footer height), so this order must match the getBoolean and getDimension indices
     * there.
     */
    private static final int[] LAYOUT_ATTRS = new int[]{
            ResourceIds.Attr.uik_swipeRefreshPullRefresh,
            ResourceIds.Attr.uik_swipeRefreshPushLoad,
            ResourceIds.Attr.uik_swipeRefreshSecondFloor,
            ResourceIds.Attr.uik_swipeRefreshHeaderHeight,
            ResourceIds.Attr.uik_swipeRefreshFooterHeight
    };
    // 刷新距离与二楼距离之间的最小差值
    private static int MIN_GAP_DISTANCE_TO_SECOND_FLOOR;
    /**
     * Screen height at construction; it sets how far the mask reaches above the header and is the
     * start point of animateOffsetToShowFliggyFloorPosition.
     */
    private final int mRefreshMaskViewHeight;                       // 蒙层高度，取屏幕高度
    /**
     * 234dp plus 2dp, converted one part at a time; it places the mask bottom and sets how far the
     * second-floor animation pulls the header down.
     */
    private int mRefreshMaskViewBottom;
    /**
     * These three switches are read on every touch event, so changing them while a gesture is in
     * progress takes effect on the next event.
     */
    private boolean mPullRefreshEnabled;
    private boolean mLoadMoreEnabled;
    private boolean mSecondFloorEnabled;
    private DecelerateInterpolator mDecelerateInterpolator;
    /**
     * A drag starts only when the finger has moved further than this from mInitialMotionY in the
     * matching direction.
     */
    protected int mTouchSlop;                  //最小移动距离，超过这个距离才会下拉刷新或者上拉加载
    /**
     * Damped pull distance in px below which the header stays in PULL_TO_REFRESH; it is also the
     * divisor for the progress handed to the header.
     */
    private int mTotalDragDistance = -1;       //需要拖动的总Y轴高度，也就是拖动多少距离才开始刷新
    /**
     * Added to the header rest position, and either trimmed from the target bottom or used to
     * shift the whole target up, depending on mEnableTargetOffset.
     */
    protected int mRefreshOffset;              //刷新偏移量
    /**
     * Current header top in px; updateHeaderPosition and mRefreshListener keep it equal to
     * mHeaderView.getTop(), and it is negative while the header is hidden.
     */
    protected int mCurrentTargetOffsetTop;     //当前的头部位置
    /**
     * Set once, on the first measure, to minus the header's measured height (the screen height)
     * plus mRefreshOffset.
     */
    protected int mOriginalOffsetTop;          //原始头部位置
    /**
     * The refresh resting distance below the rest position and the lower bound for
     * setDistanceToRefresh; the header itself is always measured at screen height.
     */
    protected int mHeaderViewHeight;           //整个HeaderView的高度
    protected int mHeaderViewWidth;            //整个HeaderView的宽度
    /**
     * With second floor off and mFliggyFloorEnabled on, a damped pull beyond this gives
     * RELEASE_TO_FLIGGY_FLOOR.
     */
    private int mFliggyFloorDistance = -1;     //刷新到飞猪楼层的高度
    /**
     * With second floor on, a damped pull beyond this gives PREPARE_TO_SECOND_FLOOR; the
     * constructor and setters keep it at least MIN_GAP_DISTANCE_TO_SECOND_FLOOR above
     * mTotalDragDistance.
     */
    private int mSecondFloorDistance = -1;     //刷新到二楼的高度
    /**
     * Start value of the most recent header animation; the progress formula in
     * animateOffsetToStartPosition reads it on every frame.
     */
    protected int mFrom;                       //起始移动距离
    protected int mFooterViewWidth;            //整个FooterView的宽度
    /**
     * Added to the mask bottom and to how far the second-floor animation travels.
     */
    private int mRefreshTitleBarHeight = 0;     //刷新title bar 的height
    /**
     * The first child that is neither header nor footer, found lazily by ensureTarget and kept
     * from then on.
     */
    private View mTarget;                      //需要滑动的子View
    private View mRefreshMaskView;                                  // 刷新面板阴影
    private TBHeaderBaseContainer mHeaderView;
    private TBBaseLoadMoreFooter mFooterView;
    /**
     * Guards the one-time rest-position setup, so later measure passes don't reset
     * mCurrentTargetOffsetTop during a drag or an animation.
     */
    private boolean mOriginalOffsetCalculated; //初始化Header View位置计算
    /**
     * Chooses the branch in mRefreshListener: stay at the refresh position or snap back to rest.
     */
    private boolean mRefreshing;               //正在刷新
    /**
     * Set true only when the footer animation ends at a positive distance with a listener present;
     * setLoadMore(false) retracts the footer only while it is true.
     */
    private boolean mLoadingMore;              //正在拉取更多
    /**
     * When false, onLayout ignores the header offset and lays the target from the top padding.
     */
    private boolean mTargetScrollWithLayout = true; //子View是否跟随Header移动
    protected int mFooterViewHeight;         //PullToLoad 底部默认Footer的高度
    /**
     * Upper bound for mPushDistance and the exact height the footer is measured at.
     */
    private int mMaxPushDistance;
    /**
     * Pointer whose Y drives the drag; INVALID_POINTER between gestures and after getPointerIndex
     * fails to find it.
     */
    private int mActivePointerId = INVALID_POINTER;
    /**
     * Set in onInterceptTouchEvent once movement passes mTouchSlop; handlePullTouchEvent moves the
     * header only while it is true.
     */
    private boolean mIsBeingDragged;           //是否正在拖动Down开始，Move结束，Up结束
    private float mDragRate = DRAG_RATE;
    /**
     * Y of the first down seen by onInterceptTouchEvent; push distance is always measured from
     * here.
     */
    private float mInitialMotionY;
    /**
     * Y of the active pointer when it became active; multi-finger pull distance is measured from
     * here.
     */
    private float mLastMotionY;
    /**
     * Whether reaching the refresh position should count as user-triggered; each setRefreshing
     * path sets it before animating.
     */
    private boolean mNotify;
    /**
     * True: the target keeps its top and loses mRefreshOffset at the bottom, and the refresh
     * position sits mRefreshOffset higher. False: the whole target shifts up by mRefreshOffset.
     */
    private boolean mEnableTargetOffset = true;

    /**
     * Px of footer currently revealed; onLayout lifts both target and footer by it, and it is 0 at
     * rest.
     */
    private int mPushDistance = 0;
    private TBSwipeRefreshLayout.OnPushLoadMoreListener mOnPushLoadMoreListener;
    private TBSwipeRefreshLayout.OnPullRefreshListener mPullRefreshListener;
    private OnPullToFliggyFloorListener mOnPullToFliggyFloorListener;

    private boolean mFliggyFloorEnabled;       //是否可以滑动到飞猪楼层
    /**
     * Pull distance in px accumulated up to the moment the current pointer became active; with one
     * finger it is simply the distance from mStartY.
     */
    private int mDistance;                     //移动距离
    /**
     * Tracks finger position alongside mDistance; it is saved and restored with mPrePositionY when
     * pointers change.
     */
    private int mPositionY = 0;                //第二点手指下降坐标
    /**
     * Last computed multi-finger distance, carried over when another pointer takes over so the
     * header does not jump.
     */
    private int mPreDistance;                  //前一次拖动的移动距离
    private int mPrePositionY = 0;             //前一次手指下降坐标
    /**
     * Pointer id that produced mPreDistance; a mismatch with mActivePointerId on ACTION_MOVE means
     * a pointer handover has just happened.
     */
    private int mPreActivePointerId = -1;      //前一次手指Id

    // 自动刷新持续时间
    private long mAutoRefreshDuration = 2000;

    // 飞猪楼层动画执行时间
    private long mAutoFliggyFloorDuration = 2000;

    // 飞猪楼层展示时间
    private long mShowFliggyFloorDuration = 1500;

    // 二楼自动到飞猪距离 即悬浮距离
    private int mAutoFliggyFloorDistancePx;

    /**
     * Set by ACTION_POINTER_DOWN during a pull and cleared on release; it switches the distance
     * formula in handlePullTouchEvent.
     */
    private boolean mIsMultiPointer = false;      //是否有第二手指

    public HomeTBSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public HomeTBSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Header and footer are created and added here, before any inflated children, so they are the
     * first children and ensureTarget has to skip them.
     */
    public HomeTBSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Static field, but each new instance rewrites it with its own context's density.
        MIN_GAP_DISTANCE_TO_SECOND_FLOOR = DisplayUtil.dpToPx(context, 20.0F);
        mAutoFliggyFloorDistancePx = DisplayUtil.dpToPx(context, 102);
        mRefreshMaskViewHeight = DisplayUtil.getScreenHeight(context);
        mRefreshMaskViewBottom = DisplayUtil.dpToPx(context, 234) + DisplayUtil.dpToPx(context, 2);

        // Recycled once the two dimensions have been read; nothing may read it after that.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, LAYOUT_ATTRS);

        mPullRefreshEnabled = typedArray.getBoolean(0, false);               //默认不开启PullToRefresh
        mLoadMoreEnabled = typedArray.getBoolean(1, false);                   //默认不开启PushToLoad
        mSecondFloorEnabled = typedArray.getBoolean(2, false);               //默认不开启二楼
        //如果打开了二楼开关，则必须也要开启下拉刷新开关
        if (mSecondFloorEnabled && !mPullRefreshEnabled) {
            Log.e(TAG, "Cannot enable second floor when pull to refresh disabled!");
        }
        {
            mHeaderViewWidth = DisplayUtil.getScreenWidth(context);
            // Attribute index 3, default 50dp; this is the logical refresh height, not the size
            // the header is measured at.
            mHeaderViewHeight = (int) typedArray.getDimension(3, DisplayUtil.dpToPx(context, (float) HEADER_VIEW_HEIGHT));

            mFooterViewWidth = DisplayUtil.getScreenWidth(context);
            mFooterViewHeight = (int) typedArray.getDimension(4, DisplayUtil.dpToPx(context, (float) FOOTER_VIEW_HEIGHT));
            typedArray.recycle();
            mDecelerateInterpolator = new DecelerateInterpolator(DECELERATE_INTERPOLATION_FACTOR);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

            createHeaderView();
            createFooterView();
            mRefreshOffset = 0;                             //默认下拉刷新偏移量为0
            // With the defaults at density 3: refresh threshold 150px, second floor 150 + 60 =
            // 210px, mFliggyFloorDistance 300px, max push 300px.
            mTotalDragDistance = DisplayUtil.dpToPx(context, (float) HEADER_VIEW_HEIGHT); //下拉刷新默认高度
            mSecondFloorDistance = MIN_GAP_DISTANCE_TO_SECOND_FLOOR + mTotalDragDistance;
            mFliggyFloorDistance = DisplayUtil.dpToPx(context, (float) HEADER_VIEW_FLIGGY_FLOOR_HEIGHT);
            mMaxPushDistance = DisplayUtil.dpToPx(context, (float) FOOTER_VIEW_MAX_HEIGHT);
        }
    }

    /**
     * 创建Header View
     */
    private void createHeaderView() {
        // mPullRefreshListener is still null during construction, so the header gets its listener
        // later through setOnPullRefreshListener.
        mHeaderView = new TBHeaderContainer(getContext());
        if (mPullRefreshListener != null) {
            mHeaderView.setPullRefreshListener(mPullRefreshListener);
        }
        // The real position comes from onLayout, which places the header explicitly every pass.
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(mHeaderView, headerParams);
    }

    /**
     * 创建Footer View
     */
    private void createFooterView() {
        mFooterView = new TBLoadMoreFooterView(getContext());
        if (mOnPushLoadMoreListener != null) {
            mFooterView.setPushLoadMoreListener(mOnPushLoadMoreListener);
        }
        // The params carry mFooterViewHeight, but onMeasure always measures the footer at
        // mMaxPushDistance.
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight);
        footerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(mFooterView, footerParams);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Resolves the target on the first measure; with no content child, only this view's own
        // size is set and the children stay unmeasured.
        if (mTarget == null) {
            ensureTarget();
        }
        if (mTarget == null) {
            return;
        }
        // The target fills the padded area exactly; only its vertical position moves with the
        // header.
        mTarget.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft()
                        - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(
                        getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                        MeasureSpec.EXACTLY));

        // The header is as tall as the screen so a pull can reveal the second floor across the
        // whole display.
        mHeaderView.measure(
                MeasureSpec.makeMeasureSpec(mHeaderViewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(DisplayUtil.getScreenHeight(getContext()), MeasureSpec.EXACTLY));
        mFooterView.measure(MeasureSpec.makeMeasureSpec(mFooterViewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mMaxPushDistance, MeasureSpec.EXACTLY));
        // Example: screen 1920px and mRefreshOffset 0 give a rest top of -1920, so the header sits
        // fully above the view.
        if (!mOriginalOffsetCalculated) {
            mOriginalOffsetCalculated = true;
            mOriginalOffsetTop = -mHeaderView.getMeasuredHeight() + mRefreshOffset;
            mCurrentTargetOffsetTop = mOriginalOffsetTop;
            updatePullListenerCallBack();
        }
    }

    /**
     * 布局目标View、Header View、蒙层和Footer View
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (getChildCount() == 0) {
            return;
        }
        if (mTarget == null) {
            ensureTarget();
        }
        if (mTarget == null) {
            return;
        }

        // Header top plus its height is the header bottom, so the target starts just under the
        // header; at rest this is -1920 + 1920 = 0.
        int childTop = mCurrentTargetOffsetTop + mHeaderView.getMeasuredHeight();

        if (!mTargetScrollWithLayout) {
            childTop = 0;
        }

        final View child = mTarget;
        final int childLeft = getPaddingLeft();
        // Lifting the target by mPushDistance keeps its bottom touching the footer while the
        // footer is revealed.
        childTop += getPaddingTop() - mPushDistance;
        final int childWidth = width - getPaddingLeft() - getPaddingRight();
        final int childHeight = height - getPaddingTop() - getPaddingBottom();

        if (mEnableTargetOffset) {
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight - mRefreshOffset);
        } else {
            child.layout(childLeft, childTop - mRefreshOffset, childLeft + childWidth, childTop + childHeight - mRefreshOffset);
        }

        // Laid out at screen height from the current offset, matching how it was measured.
        mHeaderView.layout(0, mCurrentTargetOffsetTop, mHeaderViewWidth, mCurrentTargetOffsetTop + DisplayUtil.getScreenHeight(getContext()));

        if (mRefreshMaskView != null) {
            int maskLeft = 0;
            // The mask begins a full screen above the header plus mRefreshMaskViewBottom and ends
            // below the header bottom, so the header and the area above the content are both
            // covered while they move.
            int maskTop = -mRefreshMaskViewHeight + mRefreshMaskViewBottom + mCurrentTargetOffsetTop;
            int maskRight = mHeaderViewWidth;
            int maskBottom = mRefreshMaskViewBottom + mRefreshTitleBarHeight + mCurrentTargetOffsetTop + DisplayUtil.getScreenHeight(getContext());
            mRefreshMaskView.layout(maskLeft,maskTop,maskRight,maskBottom);
        }
        // Applied on every layout, so turning second floor off hides its view on the next pass;
        // turning it back on does not make the view visible here.
        if (!mSecondFloorEnabled) {
            mHeaderView.getSecondFloorView().setVisibility(View.GONE);
        }

        // The footer sits just below the bottom edge and is pulled up by mPushDistance; height
        // 1800 and push 150 put its top at 1650.
        mFooterView.layout(0, height - mPushDistance, mFooterViewWidth,
                height + mMaxPushDistance - mPushDistance);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Despite their names, the two flags here mean that a pull or a push gesture is possible
        // for this container.
        boolean canChildScrollUp = false;
        boolean canChildScrollDown = false;
        // Called on every event so the target is known before the edge checks dereference it.
        ensureTarget();   //初始化子View，过滤掉Header View和Footer View
        final int action = MotionEventCompat.getActionMasked(event);
        if (mPullRefreshEnabled) {
            canChildScrollUp = isChildScrollToTop();
        }
        // Any header state other than NONE keeps pulls interceptable, so the user can drag the
        // header again while it is refreshing.
        if (!canChildScrollUp && mHeaderView.getCurrentState() != RefreshState.NONE) {
            canChildScrollUp = true;
        }
        // While the second floor is opening or open, pulls are never intercepted, so the child
        // gets the touch.
        if (mHeaderView.getCurrentState() == RefreshState.SECOND_FLOOR_START
                || mHeaderView.getCurrentState() == RefreshState.SECOND_FLOOR_END) {
            canChildScrollUp = false;
        }
        if (mLoadMoreEnabled) {
            canChildScrollDown = isChildScrollToBottom();
        }
        // The same rule for the footer: a revealed footer keeps push gestures with this view.
        if (!canChildScrollDown && mFooterView.getCurrentState() != TBBaseLoadMoreFooter.LoadMoreState.NONE) {
            canChildScrollDown = true;
        }
        // Neither gesture is possible, so every event goes to the child untouched.
        if (!canChildScrollUp && !canChildScrollDown) {
            return false;
        } else {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    int pointerIndex;
                    // Raw Y of the down event; single-finger pull distance is measured from it in
                    // handlePullTouchEvent.
                    mStartY = (int) (event.getY());
                    pointerIndex = MotionEventCompat.getActionIndex(event);
                    // A pointer already being tracked is kept, so an extra down does not reset the
                    // tracking.
                    if (mActivePointerId == INVALID_POINTER) {
                        mActivePointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                        mLastMotionY = event.getY();
                        mPreActivePointerId = mActivePointerId;
                    }

                    mIsBeingDragged = false;
                    final float initialDownY = getMotionEventY(event, mActivePointerId);
                    // -1 is the sentinel from getMotionEventY for a pointer missing from the
                    // event.
                    if (initialDownY == -1) {
                        return false;
                    }
                    mInitialMotionY = initialDownY;
                    // A new touch while refreshing collapses the header without notifying, and a
                    // loading footer is retracted.
                    if (mHeaderView.getCurrentState() == RefreshState.REFRESHING) {
                        setRefreshing(false);
                    }
                    if (mFooterView.getCurrentState() == TBBaseLoadMoreFooter.LoadMoreState.LOADING) {
                        setLoadMore(false);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mActivePointerId == INVALID_POINTER) {
                        Log.e(TAG, "Got ACTION_MOVE event but don't have an active pointer id.");
                        return false;
                    }

                    final float y = getMotionEventY(event, mActivePointerId);
                    if (y == -1) {
                        return false;
                    }
                    // Bottom is checked first: a push starts when the finger rises more than the
                    // slop, a pull when it falls more than the slop.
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
                    onSecondaryPointerUp(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mIsBeingDragged = false;
                    mActivePointerId = INVALID_POINTER;
                    break;
            }

            // Returning true makes the child receive ACTION_CANCEL and routes the rest of the
            // gesture to onTouchEvent.
            return mIsBeingDragged;
        }
    }

    /**
     * Looks the pointer up by id; an id absent from the event gives -1 rather than an exception.
     */
    private float getMotionEventY(MotionEvent ev, int activePointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
        if (index < 0) {
            return -1;
        }
        return MotionEventCompat.getY(ev, index);
    }

    //以下是手指触摸事件的拦截和消耗，判断什么时候拖动什么时候不拖动
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean canChildScrollUp = false;
        boolean canChildScrollDown = false;
        final int action = MotionEventCompat.getActionMasked(event);
        if (mPullRefreshEnabled) {
            canChildScrollUp = isChildScrollToTop();
        }
        if (!canChildScrollUp && mHeaderView.getCurrentState() != RefreshState.NONE) {
            canChildScrollUp = true;
        }
        if (mHeaderView.getCurrentState() == RefreshState.SECOND_FLOOR_START
                || mHeaderView.getCurrentState() == RefreshState.SECOND_FLOOR_END) {
            canChildScrollUp = false;
        }
        if (mLoadMoreEnabled) {
            canChildScrollDown = isChildScrollToBottom();
        }
        if (canChildScrollDown || mFooterView.getCurrentState() != TBBaseLoadMoreFooter.LoadMoreState.NONE) {
            canChildScrollDown = true;
        }
        if (!canChildScrollUp && !canChildScrollDown) {
            return false;
        }

        // Pull takes priority; push handling runs only when no pull is possible.
        if (canChildScrollUp) {
            return handlePullTouchEvent(event, action);
        } else if (canChildScrollDown) {
            return handlePushTouchEvent(event, action);
        } else {
            return false;
        }
    }

    /**
     * Handles MOVE, POINTER_DOWN, POINTER_UP, UP and CANCEL for a pull; ACTION_DOWN falls to the
     * default and is consumed so the rest of the gesture keeps arriving.
     */
    private boolean handlePullTouchEvent(MotionEvent event, int action) {
        int pointerIndex;

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // When the gesture reached here without the intercept having recorded a pointer,
                // the pointer of this event is adopted.
                if (mActivePointerId == INVALID_POINTER) {
                    pointerIndex = MotionEventCompat.getActionIndex(event);
                    mActivePointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                    mLastMotionY = event.getY();
                    mPreActivePointerId = mActivePointerId;
                }
                float movingY;
                // getPointerIndex returns -1 and clears mActivePointerId for an unknown id; the
                // resulting IllegalArgumentException is reported and the event skipped, and the
                // next move adopts a pointer again.
                try {
                    movingY = MotionEventCompat.getY(event, getPointerIndex(event, mActivePointerId));
                } catch (IllegalArgumentException e) {
                    ErrorReporter.report(e);
                    break;
                }
                int overScrollBottom = (int) movingY;
                int distance;
                // Multi-finger distance is the stored distance plus how far the current pointer
                // has moved since it became active. Example: first finger pulled 200px, second
                // finger goes down at 500 and moves to 530, giving 230.
                if (mIsMultiPointer) {
                    if (mPreActivePointerId == mActivePointerId) {
                        distance = (int) ((float) mDistance + ((float) overScrollBottom - mLastMotionY));
                        int positionY = (int) ((float) overScrollBottom - mLastMotionY + (float) mPositionY);
                        mPreDistance = distance;
                        mPrePositionY = positionY;
                    } else {
                        // First move after a handover: continue from the previous pointer's last
                        // distance and record the new pointer as the owner.
                        distance = (int) ((float) mPreDistance + ((float) overScrollBottom - mLastMotionY));
                        mPreActivePointerId = mActivePointerId;
                        mDistance = mPreDistance;
                        mPositionY = mPrePositionY;
                    }
                } else {
                    // Single finger: plain distance from the down position.
                    distance = overScrollBottom - mStartY;
                    mPreDistance = mDistance = distance;
                    mPrePositionY = mPositionY = overScrollBottom;
                }
                if (mIsBeingDragged) {
                    // 计算每次拖拽之后应该更新的坐标，越往下拉阻力越大
                    int offsetTop = (int) (distance * mDragRate);
                    offsetTop = (int) ((float) offsetTop * (float) ((float) DisplayUtil.getScreenHeight(getContext())
                            / (DisplayUtil.getScreenHeight(getContext()) + offsetTop) / 1.1));
                    // Capped at one screen height, the full height of the header.
                    int overScrollTop = Math.min(DisplayUtil.getScreenHeight(getContext()), offsetTop);

                    float originalDragPercent = (float) overScrollTop / mTotalDragDistance;
                    // A negative value means the finger went above its start; the event is left
                    // unconsumed and the header does not move.
                    if (originalDragPercent < 0) {
                        return false;
                    }

                    // Example: 249px over a 150px threshold gives 1.66, clamped to 1.
                    float dragPercent = Math.min(1f, Math.abs(originalDragPercent));

                    // 根据不同的拖拽高度切换Header状态
                    if (overScrollTop < mTotalDragDistance) {
                        mHeaderView.changeToState(RefreshState.PULL_TO_REFRESH);
                    } else {
                        // 在一楼
                        if (mSecondFloorEnabled) {
                            if (overScrollTop > mSecondFloorDistance) {
                                mHeaderView.changeToState(RefreshState.PREPARE_TO_SECOND_FLOOR);
                            } else {
                                mHeaderView.changeToState(RefreshState.RELEASE_TO_REFRESH);
                            }
                        } else if (mFliggyFloorEnabled) {
                            if (overScrollTop > mFliggyFloorDistance) {
                                mHeaderView.changeToState(RefreshState.RELEASE_TO_FLIGGY_FLOOR);
                            } else {
                                mHeaderView.changeToState(RefreshState.RELEASE_TO_REFRESH);
                            }
                        } else {
                            mHeaderView.changeToState(RefreshState.RELEASE_TO_REFRESH);
                        }
                    }
                    mHeaderView.setProgress(dragPercent);
                    // overScrollTop is the wanted distance below rest; subtracting the current
                    // distance gives the delta that updateHeaderPosition applies.
                    int offset = overScrollTop - (mCurrentTargetOffsetTop - mOriginalOffsetTop);
                    updateHeaderPosition(offset);
                }
                break;
            }
            // The new finger takes over, and its Y becomes the baseline for the multi-finger
            // distance.
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                pointerIndex = MotionEventCompat.getActionIndex(event);
                if (pointerIndex < 0) {
                    return false;
                }
                mLastMotionY = MotionEventCompat.getY(event, pointerIndex);
                mActivePointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                mIsMultiPointer = true;
                break;
            }
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // No pointer means no drag was tracked, so there is nothing to settle.
                if (mActivePointerId == INVALID_POINTER) {
                    if (action == MotionEvent.ACTION_UP) {
                        Log.e(TAG, "Got ACTION_UP event but don't have an active pointer id.");
                    }
                    return false;
                }

                mIsBeingDragged = false;
                // The header state at release decides which animation runs.
                if (mHeaderView.getCurrentState() == RefreshState.PREPARE_TO_SECOND_FLOOR &&
                        mSecondFloorEnabled) {
                    mHeaderView.changeToState(RefreshState.SECOND_FLOOR_START);
                    // Opens the second floor; once it reaches SECOND_FLOOR_END, pulls stop being
                    // intercepted until setRefreshing(false) collapses it.
                    animateOffsetToBottomPosition(new Animator.AnimatorListener() {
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
                    });
                } else if (mHeaderView.getCurrentState() == RefreshState.RELEASE_TO_REFRESH) {
                    // Animates to the refresh position with notify set, unlike the public
                    // setRefreshing.
                    setRefreshing(true, true);
                } else if (mHeaderView.getCurrentState() == RefreshState.RELEASE_TO_FLIGGY_FLOOR &&
                        mOnPullToFliggyFloorListener != null) {
                    // This path needs a listener; without one, release falls through to the final
                    // branch and the header springs back.
                    animateOffsetToBottomPosition(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (mOnPullToFliggyFloorListener != null) {
                                OnPullToFliggyFloorListener listener = mOnPullToFliggyFloorListener;
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            View fliggyFloorView = mHeaderView.getFliggyFloorView();
                            if (fliggyFloorView != null) {
                                // Tapping the revealed floor collapses the header at once; the
                                // delayed runnable below then sees NONE and does nothing.
                                fliggyFloorView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mOnPullToFliggyFloorListener != null) {
                                            OnPullToFliggyFloorListener listener = mOnPullToFliggyFloorListener;
                                        }
                                        fliggyFloorView.setClickable(false);
                                        mHeaderView.changeToState(RefreshState.NONE);
                                        animateOffsetToStartPosition(mCurrentTargetOffsetTop, null);
                                    }
                                });
                            }

                            // After mShowFliggyFloorDuration the header collapses on its own,
                            // unless a tap has already moved the state away from
                            // RELEASE_TO_FLIGGY_FLOOR.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mHeaderView.getCurrentState() == RefreshState.RELEASE_TO_FLIGGY_FLOOR ||
                                            mOnPullToFliggyFloorListener == null) {
                                        if (fliggyFloorView != null) {
                                            fliggyFloorView.setClickable(false);
                                        }
                                        OnPullToFliggyFloorListener listener = mOnPullToFliggyFloorListener;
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
                    });
                } else {
                    // Every other state, such as PULL_TO_REFRESH below the threshold, springs back
                    // to rest.
                    mRefreshing = false;
                    mHeaderView.changeToState(RefreshState.NONE);
                    animateOffsetToStartPosition(mCurrentTargetOffsetTop, null);
                }
                // Resets all pointer bookkeeping so the next gesture starts fresh.
                mActivePointerId = INVALID_POINTER;
                mIsMultiPointer = false;
                mDistance = 0;
                mPositionY = 0;
                return false;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * Push distance is measured from mInitialMotionY, which only onInterceptTouchEvent sets.
     */
    private boolean handlePushTouchEvent(MotionEvent event, int action) {
        int pointerIndex;
        int pointerId;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                pointerId = MotionEventCompat.getPointerId(event, 0);
                mActivePointerId = pointerId;
                mIsBeingDragged = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                pointerIndex = MotionEventCompat.findPointerIndex(event, mActivePointerId);
                if (pointerIndex < 0) {
                    Log.e(TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }

                final float y = MotionEventCompat.getY(event, pointerIndex);
                final float yDiff = mInitialMotionY - y;
                final float scrollTop = yDiff * mDragRate;

                if (mIsBeingDragged) {
                    // Example at density 3: the finger rises 200px, 200 × 0.8 = 160, under the 300
                    // cap; 160 ≥ 150 gives RELEASE_TO_LOAD.
                    mPushDistance = Math.min((int) scrollTop, mMaxPushDistance);
                    updateFooterPosition();
                    if (mOnPushLoadMoreListener != null) {
                        boolean isReleaseToLoad = mPushDistance >= mFooterViewHeight;
                        if (isReleaseToLoad) {
                            mFooterView.changeToState(TBBaseLoadMoreFooter.LoadMoreState.RELEASE_TO_LOAD);
                        } else {
                            mFooterView.changeToState(TBBaseLoadMoreFooter.LoadMoreState.PUSH_TO_LOAD);
                        }
                    }
                }
                break;
            }
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                pointerIndex = MotionEventCompat.getActionIndex(event);
                pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                mActivePointerId = pointerId;
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (mActivePointerId == INVALID_POINTER) {
                    if (action == MotionEvent.ACTION_UP) {
                        Log.e(TAG, "Got ACTION_UP event but don't have an active pointer id.");
                    }
                    return false;
                }

                // On release, the footer animates from the released distance to either its own
                // height (load) or 0 (retract).
                pointerIndex = MotionEventCompat.findPointerIndex(event, mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }

                final float y = MotionEventCompat.getY(event, pointerIndex);
                final float overScroll = (mInitialMotionY - y) * mDragRate;
                float overScrollDistance = Math.min(overScroll, mMaxPushDistance);
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                // Example: a release at 250px with a listener settles at 150; since that end is
                // positive, the animation finishes in LOADING.
                if (overScrollDistance < mFooterViewHeight || mOnPushLoadMoreListener == null) {
                    mPushDistance = 0;
                } else {
                    mPushDistance = mFooterViewHeight;
                }
                animatorFooterToBottom((int) overScrollDistance, mPushDistance);
                return false;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * Only searches while unset; once found, the target is never looked up again, even after child
     * order changes.
     */
    private void ensureTarget() {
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

    /**
     * At the top means the view cannot scroll further up (direction -1).
     */
    public boolean isChildScrollToTop() {
        return !ViewCompat.canScrollVertically(mTarget, -1);
    }

    /**
     * Returns false whenever the target is at its top, so content that cannot scroll at all never
     * counts as being at the bottom.
     */
    public boolean isChildScrollToBottom() {
        if (isChildScrollToTop()) {
            return false;
        } else {
            if (mTarget instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) mTarget;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int itemCount = recyclerView.getAdapter().getItemCount();
                if (layoutManager instanceof LinearLayoutManager && itemCount > 0) {
                    // At the bottom only when the last adapter item is fully visible.
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    if (lastVisibleItemPosition == itemCount - 1) {
                        return true;
                    }
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    // Every span's position is read and compared. The largest one is taken as
                    // the last visible item.
                    int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                    // findLastCompletelyVisibleItemPositions needs an array of at least the span
                    // count; the Math.max keeps at least two slots.
                    int[] lastPositions = new int[Math.max(2, spanCount)];
                    ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(lastPositions);
                    int last = lastPositions[0];
                    for (int position : lastPositions) {
                        last = Math.max(last, position);
                    }
                    if (last == itemCount - 1) {
                        return true;
                    }
                }
            } else if (mTarget instanceof AbsListView) {
                AbsListView absListView = (AbsListView) mTarget;
                int itemCount = absListView.getAdapter().getCount();
                // A list showing item 0 at its top padding is at its top, not its bottom.
                if (absListView.getFirstVisiblePosition() == 0 && absListView.getChildAt(0).getTop()
                        >= absListView.getPaddingTop()) {
                    return false;
                }
                int lastItemPosition = absListView.getLastVisiblePosition();

                // Requires a last visible position above 0, so a one-item list never counts.
                if (lastItemPosition > 0 && itemCount > 0 && lastItemPosition == itemCount - 1) {
                    return true;
                }
            } else if (mTarget instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) mTarget;
                View contentView = scrollView.getChildAt(scrollView.getChildCount() - 1);
                if (contentView != null) {
                    int contentViewBottom = contentView.getBottom();
                    int scrollViewBottom = scrollView.getHeight();
                    int scrollY = scrollView.getScrollY();
                    // Zero only when the scroll range is used up exactly. Example: content bottom
                    // 3000, height 1800, scrollY 1200 gives 0.
                    int controlHeight = contentViewBottom - (scrollY + scrollViewBottom);
                    if (controlHeight == 0) {
                        return true;
                    }
                }
            } else if (mTarget instanceof NestedScrollView) {
                NestedScrollView nestedScrollView = (NestedScrollView) mTarget;
                View contentView = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
                if (contentView != null) {
                    int contentViewBottom = contentView.getBottom();
                    int scrollViewBottom = nestedScrollView.getHeight();
                    int scrollY = nestedScrollView.getScrollY();
                    int controlHeight = contentViewBottom - (scrollY + scrollViewBottom);
                    if (controlHeight == 0) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * 触发刷新动画，不回调监听器
     *
     * @param refreshing true显示，false隐藏
     */
    public void setRefreshing(boolean refreshing) {
        // 开始刷新且与当前刷新状态不同时，直接移动到刷新位置并播放动画
        if (refreshing && mRefreshing != refreshing) {
            // Starting a refresh jumps the header at once to mHeaderViewHeight below rest (rest
            // -1920 and height 150 give top -1770), then waits on a 0-to-0 animator before
            // mRefreshListener finalizes without notifying.
            mRefreshing = refreshing;
            int endTarget = mHeaderViewHeight + mOriginalOffsetTop - mCurrentTargetOffsetTop;
            updateHeaderPosition(endTarget);

            mNotify = false;
            startScaleUpAnimation(mRefreshListener);
        } else {    // 否则，直接发布和取消刷新状态
            // Stopping, or asking for the state it already has, goes to the private variant with
            // notify false; that variant also collapses an open second floor.
            setRefreshing(refreshing, false);
        }
    }

    /**
     * Forces the refreshing state without checking the current one, animates to the refresh
     * position, and collapses again after mAutoRefreshDuration (2000ms by default).
     */
    public void setAutoRefreshing(boolean notify) {
        mNotify = notify;
        ensureTarget();
        mRefreshing = true;
        mHeaderView.changeToState(RefreshState.REFRESHING);
        animateOffsetToCorrectPosition(mCurrentTargetOffsetTop, new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This listener takes the place of mRefreshListener on the animation, so its end
                // handling is called by hand first.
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
        // Zero or negative values are ignored and the previous duration stays.
        if (duration > 0) {
            mAutoRefreshDuration = duration;
        }
    }

    /**
     * 设置飞猪楼层动画执行时间，默认2s
     */
    public void setFliggyFloorAnimationDuration(long duration) {
        if (duration > 0) {
            mAutoFliggyFloorDuration = duration;
        }
    }

    /**
     * 设置飞猪楼层显示时间，默认1.5s
     */
    public void setFliggyFloorShowDurationBeforeJump(long duration) {
        if (duration > 0) {
            mShowFliggyFloorDuration = duration;
        }
    }

    /**
     * 设置飞猪楼层刷新到的距离，默认102dp
     */
    public void setAutoFliggyFloorDistancePx(int px) {
        if (px > 0) {
            // The argument goes through dpToPx, so it is handled as a dp count; 102 gives the
            // default.
            mAutoFliggyFloorDistancePx = DisplayUtil.dpToPx(getContext(), px);
        }
    }

    /**
     * 自动触发飞猪楼层动画
     */
    public void autoShowFliggyFloor() {
        // Sequence: reveal mAutoFliggyFloorDistancePx of header starting from the rest position,
        // hold RELEASE_TO_FLIGGY_FLOOR for mAutoFliggyFloorDuration, slide back over 500ms, then
        // set NONE.
        AnimatorListener resetListener = new AnimatorListener() {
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
        AnimatorListener animatorListener = new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mHeaderView.changeToState(RefreshState.RELEASE_TO_FLIGGY_FLOOR);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads mCurrentTargetOffsetTop when the runnable runs, so the slide back
                        // starts from wherever the header then is.
                        animateOffsetToStartPosition(mCurrentTargetOffsetTop, ANIMATE_TO_BOTTOM_DURATION, resetListener);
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
        // The animation always starts at minus the screen height whatever the current offset; its
        // first frame jumps the header there.
        animateOffsetToShowFliggyFloorPosition(animatorListener);
    }

    /**
     * Acts only on a real change of mRefreshing; otherwise the only effect is collapsing an open
     * second floor.
     */
    private void setRefreshing(boolean refreshing, final boolean notify) {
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
        } else {
            // 收起二楼
            if (mHeaderView.getCurrentState() == RefreshState.SECOND_FLOOR_END) {
                mRefreshing = false;
                mHeaderView.changeToState(RefreshState.NONE);
                animateOffsetToStartPosition(mCurrentTargetOffsetTop, mRefreshListener);
            }
        }
    }

    /**
     * 关闭Footer View刷新
     */
    public void setLoadMore(boolean loadMore) {
        // setLoadMore(true) does nothing; false retracts from the footer height to 0, which ends
        // in NONE and clears mLoadingMore.
        if (!loadMore && mLoadingMore) {
            animatorFooterToBottom(mFooterViewHeight, 0);
        }
    }

    /**
     * Shared end handler: if refreshing, settle in REFRESHING; otherwise snap exactly back to
     * rest. Either way mCurrentTargetOffsetTop is re-synced from the header.
     */
    private Animator.AnimatorListener mRefreshListener = new AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (mRefreshing) {
                if (mNotify) {
                    if (mPullRefreshListener != null) {
                        TBSwipeRefreshLayout.OnPullRefreshListener listener = mPullRefreshListener;
                    }
                }
                mHeaderView.changeToState(RefreshState.REFRESHING);
            } else {
                // 取消刷新，移动到原始位置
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
     * Animates 0 to 0, so it moves nothing; it only delivers the listener callbacks after the
     * platform's medium animation time.
     */
    private void startScaleUpAnimation(AnimatorListener listener) {
        mHeaderView.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * 判断下拉刷新状态
     *
     * @return true当前状态为刷新状态，false当前状态为取消刷新
     */
    public boolean isRefreshing() {
        // Any header state other than NONE counts, including PULL_TO_REFRESH during a drag and
        // both second-floor states.
        return getRefreshHeader().getCurrentState() != RefreshState.NONE;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animatorFooterToBottom(int start, final int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(150);
        valueAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPushDistance = (Integer) animation.getAnimatedValue();
                updateFooterPosition();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (end > 0 && mOnPushLoadMoreListener != null) {
                    mLoadingMore = true;
                    mFooterView.changeToState(TBBaseLoadMoreFooter.LoadMoreState.LOADING);
                    TBSwipeRefreshLayout.OnPushLoadMoreListener listener = mOnPushLoadMoreListener;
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
     * 弹回到正确位置
     *
     * @param animationStartDistance 起始移动的距离
     */
    private void animateOffsetToCorrectPosition(int animationStartDistance, AnimatorListener listener) {
        // Stored in mFrom for the shared progress and start-position bookkeeping.
        mFrom = animationStartDistance;
        int toValue;
        if (mEnableTargetOffset) {
            // mOriginalOffsetTop is negative, so this equals header height plus rest top; rest
            // -1920 and height 150 give -1770, less mRefreshOffset when target offset is on.
            toValue = mHeaderViewHeight - Math.abs(mOriginalOffsetTop) - mRefreshOffset;
        } else {
            toValue = mHeaderViewHeight - Math.abs(mOriginalOffsetTop);
        }

        ValueAnimator valueAnimator = ValueAnimator.ofInt(mFrom, toValue);

        if (listener != null) {
            valueAnimator.addListener(listener);
        }

        valueAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is an absolute top; offsetTopAndBottom is relative, so the
                // delta from the current top is applied.
                int offset = (Integer) animation.getAnimatedValue() - mHeaderView.getTop();
                updateHeaderPosition(offset);
            }
        });

        valueAnimator.setDuration(ANIMATE_TO_TRIGGER_BACK_DURATION);
        valueAnimator.setInterpolator(mDecelerateInterpolator);
        valueAnimator.start();
    }

    /**
     * 弹回到初始位置
     *
     * @param from 起始移动的距离
     */
    private void animateOffsetToStartPosition(int from, AnimatorListener listener) {
        animateOffsetToStartPosition(from, ANIMATE_TO_START_DURATION, listener);
    }

    private void animateOffsetToStartPosition(int from, int duration, final AnimatorListener listener) {
        mFrom = from;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mFrom, mOriginalOffsetTop);
        valueAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int lastTop = (Integer) animation.getAnimatedValue();
                // Progress runs from 0 at the start to 1 at rest. Example: from -1770 to -1920, a
                // top of -1845 gives 0.5; the guard avoids dividing by zero when already at rest.
                mHeaderView.setProgress(mOriginalOffsetTop == mFrom ? 1f
                        : (lastTop - mFrom) / (float) (mOriginalOffsetTop - mFrom));
                int offset = lastTop - mHeaderView.getTop();
                updateHeaderPosition(offset);
            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(mDecelerateInterpolator);
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.start();
    }

    private void animateOffsetToBottomPosition(final AnimatorListener listener) {
        // Example at density 3 with no title bar: the header top goes to -708, so on a 1920px
        // screen the header fills 1212px and the content shows in the bottom 708px.
        int to = -this.mRefreshMaskViewBottom - this.mRefreshTitleBarHeight;
        animateOffsetToBottomPosition(mCurrentTargetOffsetTop, to, listener);
    }

    /**
     * 展示飞猪楼层时的 位置移动方法，参照二楼
     */
    private void animateOffsetToShowFliggyFloorPosition(final AnimatorListener listener) {
        // Reveals mAutoFliggyFloorDistancePx of header below the top edge, starting from the rest
        // position when mRefreshOffset is 0.
        int to = -this.mRefreshMaskViewHeight + mAutoFliggyFloorDistancePx;
        animateOffsetToBottomPosition(-this.mRefreshMaskViewHeight, to, listener);
    }

    /**
     * Shared by the second-floor and floor-reveal animations; the duration is always
     * ANIMATE_TO_BOTTOM_DURATION.
     */
    private void animateOffsetToBottomPosition(int from, final int to, final AnimatorListener listener) {
        mFrom = from;
        final ValueAnimator bottomAnimator = ValueAnimator.ofInt(mFrom, to);
        bottomAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (Integer) bottomAnimator.getAnimatedValue() - mHeaderView.getTop();
                updateHeaderPosition(offset);
            }
        });
        bottomAnimator.setDuration(ANIMATE_TO_BOTTOM_DURATION);
        bottomAnimator.setInterpolator(mDecelerateInterpolator);
        if (listener != null) {
            bottomAnimator.addListener(listener);
        }
        bottomAnimator.start();
    }

    /**
     * The argument is a delta, not an absolute top; header, mask and target all move by the same
     * amount so their spacing never changes.
     */
    private void updateHeaderPosition(int top) {
        // Keeps the header drawn above the target; it reorders children, which is harmless because
        // mTarget is cached.
        mHeaderView.bringToFront();
        mHeaderView.offsetTopAndBottom(top);
        if(mRefreshMaskView != null){
            mRefreshMaskView.offsetTopAndBottom(top);
        }
        mTarget.offsetTopAndBottom(top);
        // Read back from the header so later deltas are computed from the real top.
        mCurrentTargetOffsetTop = mHeaderView.getTop();
        String logStr = "updateHeaderPosition called : mCurrentTargetOffsetTop is " + mCurrentTargetOffsetTop;
        updatePullListenerCallBack();
    }

    private void updateFooterPosition() {
        mFooterView.setVisibility(View.VISIBLE);
        mFooterView.bringToFront();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            mFooterView.getParent().requestLayout();
        }
        // Example: measured height 1800, push 150 and footer top 1800 give a delta of -150,
        // putting the footer top at 1650.
        mFooterView.offsetTopAndBottom(getMeasuredHeight() - mPushDistance - mFooterView.getTop());
        updateLoadMoreListener();
    }

    private void updatePullListenerCallBack() {
    }

    private void updateLoadMoreListener() {
    }

    private int mStartY;

    /**
     * If the lifted pointer was the active one, the other of the first two pointers takes over;
     * the active pointer's Y then becomes the new baseline.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        if (pointerId == mActivePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mLastMotionY = MotionEventCompat.getY(ev, newPointerIndex);
            mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
        // The lifted pointer is still in a POINTER_UP event, so the lookup succeeds;
        // getPointerIndex clears the id if it does not.
        int activePointerIndex = getPointerIndex(ev, mActivePointerId);
        if (mActivePointerId != INVALID_POINTER) {
            mLastMotionY = MotionEventCompat.getY(ev, activePointerIndex);
        }
    }

    public boolean isTargetScrollWithLayout() {
        return mTargetScrollWithLayout;
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        // Only read by onLayout; updateHeaderPosition moves the target either way.
        this.mTargetScrollWithLayout = targetScrollWithLayout;
    }

    public void enablePullRefresh(boolean enable) {
        // Read on each touch event; a header that is not in NONE can still be dragged while this
        // is off.
        mPullRefreshEnabled = enable;
    }

    /**
     * 是否开启上拉加载功能
     */
    public void enableLoadMore(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public boolean isEnableLoadMore() {
        return mLoadMoreEnabled;
    }

    /**
     * 是否开启下拉刷新到二楼功能
     */
    public void enableSecondFloor(boolean enable) {
        // Unlike the constructor, this does not check the pull-refresh flag.
        mSecondFloorEnabled = enable;
    }

    /**
     * 是否开启下拉刷新到飞猪楼层功能
     */
    public void enableFliggyFloor(boolean enable) {
        mFliggyFloorEnabled = enable;
    }

    /**
     * 设置刷新到飞猪楼层的距离
     *
     * @param dp 距离的dp值
     */
    public void setTriggerFliggyFloorDistance(int dp) {
        // Not checked against the refresh distance; see how a value below it affects state
        // selection during a pull.
        mFliggyFloorDistance = DisplayUtil.dpToPx(getContext(), (float) dp);
    }

    /**
     * 设置刷新的距离(默认高度)
     *
     * @param dp 距离的dp值
     */
    public void setDistanceToRefresh(int dp) {
        // Values below mHeaderViewHeight are ignored. Example at density 3: 80dp is 240px, and a
        // second floor at 210 is raised to 300 to keep the 60px gap.
        int px = DisplayUtil.dpToPx(getContext(), (float) dp);
        if (px >= mHeaderViewHeight) {
            mTotalDragDistance = px;
            if (mSecondFloorDistance - mTotalDragDistance < MIN_GAP_DISTANCE_TO_SECOND_FLOOR) {
                mSecondFloorDistance = mTotalDragDistance + MIN_GAP_DISTANCE_TO_SECOND_FLOOR;
            }
        }
    }

    /**
     * 获取刷新的距离
     *
     * @return 拖到此高度释放刷新
     */
    public float getDistanceToRefresh() {
        // The px threshold, returned as a float.
        return mTotalDragDistance;
    }

    /**
     * 设置拉动到二楼的距离
     *
     * @param dp 距离的dp值
     */
    public void setDistanceToSecondFloor(int dp) {
        int px = DisplayUtil.dpToPx(getContext(), (float) dp);
        // Accepted only if it is at least MIN_GAP_DISTANCE_TO_SECOND_FLOOR px above the refresh
        // distance; otherwise logged and ignored.
        if (px - mTotalDragDistance < MIN_GAP_DISTANCE_TO_SECOND_FLOOR) {
            Log.e(TAG, "Distance to second floor must be more than 50dp longer than distance to refresh");
        } else {
            mSecondFloorDistance = px;
        }
    }

    /**
     * 获取拉到二楼的距离
     *
     * @return 拖到此高度释放进入二楼
     */
    public float getDistanceToSecondFloor() {
        return mSecondFloorDistance;
    }

    /**
     * 设置上拉高度
     *
     * @param distance 最大拖动距离dp
     */
    public void setMaxPushDistance(int distance) {
        // Converted to px; values below the footer height are logged and ignored.
        int dp = DisplayUtil.dpToPx(getContext(), (float) distance);
        if (dp < mFooterViewHeight) {
            Log.e(TAG, "Max push distance must be larger than footer view height!");
        } else {
            mMaxPushDistance = dp;
        }
    }

    /**
     * 设置收起动画目标停留时距离顶部的偏移量
     *
     * @param dp 停留偏移量dp
     */
    public void setRefreshOffset(int dp) {
        // Converted to px; the offset may not exceed the logical header height. It does not change
        // mOriginalOffsetTop once the first measure has run.
        int px = DisplayUtil.dpToPx(getContext(), (float) dp);
        if (mHeaderViewHeight < px) {
            Log.e(TAG, "Refresh offset cannot be larger than header view height.");
        } else {
            mRefreshOffset = px;
        }
    }

    /**
     * 是否开启下拉刷新偏移
     *
     * @param enable true偏移到加载位置，false偏移到目标高度
     */
    public void enableTargetOffset(boolean enable) {
        // Changes how onLayout places the target and where animateOffsetToCorrectPosition stops.
        mEnableTargetOffset = enable;
    }

    /**
     * 获取下拉刷新的偏移量
     *
     * @return 下拉刷新的偏移量
     */
    public int getRefreshOffset() {
        return mRefreshOffset;
    }

    public void setOnPullRefreshListener(TBSwipeRefreshLayout.OnPullRefreshListener listener) {
        this.mPullRefreshListener = listener;
        // The header receives the listener at once when it exists; setHeaderView forwards it again
        // to a replacement.
        if (mHeaderView != null) {
            mHeaderView.setPullRefreshListener(mPullRefreshListener);
        }
    }

    public void setOnPushLoadMoreListener(TBSwipeRefreshLayout.OnPushLoadMoreListener listener) {
        this.mOnPushLoadMoreListener = listener;
        if (mFooterView != null) {
            mFooterView.setPushLoadMoreListener(mOnPushLoadMoreListener);
        }
    }

    public void setOnPullToFliggyListener(OnPullToFliggyFloorListener listener) {
        // Only stored; release handling and the auto-collapse runnable check whether it is null.
        mOnPullToFliggyFloorListener = listener;
    }

    /**
     * 设置手指拖动的阻尼系数
     *
     * @param dragRate 需要大于0且小于1
     */
    public void setDragRate(float dragRate) {
        // Both bounds are exclusive; out-of-range values are logged and ignored.
        if (dragRate > 0 && dragRate < 1) {
            this.mDragRate = dragRate;
        } else {
            Log.e(TAG, "Drag rate must be larger than 0 and smaller than 1!");
        }
    }

    /**
     * 设置刷新Header View
     *
     * @param headerView Header View
     */
    public void setHeaderView(TBHeaderBaseContainer headerView) {
        // The replacement takes the old header's index; if the old header is not a child, index -1
        // appends it. The rest position is not recomputed for the new header.
        if (headerView != null) {
            int index = indexOfChild(mHeaderView);
            if (mHeaderView != null && index != -1) {
                removeView(mHeaderView);
            }
            mHeaderView = headerView;
            mHeaderView.setPullRefreshListener(mPullRefreshListener);
            LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
            addView(mHeaderView, index, headerParams);
        }
    }

    /**
     * 设置刷新蒙层View及标题栏高度
     *
     * @param maskView 蒙层View
     * @param titleBarHeight 标题栏高度
     */
    public void setRefreshMaskView(View maskView,int titleBarHeight) {
        // Positioned in onLayout and moved with the header whenever it is non-null.
        mRefreshMaskView = maskView;
        mRefreshTitleBarHeight = titleBarHeight;
    }

    /**
     * 设置刷新Header View的高度
     *
     * @param dp 高度的dp值
     */
    public void setHeaderViewHeight(int dp) {
        // Ignored below mRefreshOffset; the refresh and second-floor thresholds are raised when
        // they would fall below the new height.
        int px = DisplayUtil.dpToPx(getContext(), (float) dp);
        if (px < mRefreshOffset) {
            return;
        }
        mHeaderViewHeight = px;
        if (mTotalDragDistance < mHeaderViewHeight) {
            mTotalDragDistance = mHeaderViewHeight;
        }
        if (mSecondFloorDistance < mTotalDragDistance) {
            mSecondFloorDistance = mTotalDragDistance + MIN_GAP_DISTANCE_TO_SECOND_FLOOR;
        }
    }

    /**
     * 获取刷新Header View的高度
     *
     * @return Header View的高度的px值
     */
    public int getHeaderViewHeight() {
        return mHeaderViewHeight;
    }


    /**
     * 设置加载Footer View
     *
     * @param footerView Footer View
     */
    public void setFooterView(TBBaseLoadMoreFooter footerView) {
        // Same replacement rule as setHeaderView, keeping the old child index.
        if (footerView != null) {
            int index = indexOfChild(mFooterView);
            if (mFooterView != null && index != -1) {
                removeView(mFooterView);
            }
            mFooterView = footerView;
            mFooterView.setPushLoadMoreListener(mOnPushLoadMoreListener);
            LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight);
            addView(mFooterView, index, footerParams);
        }
    }

    /**
     * 设置加载Footer View的高度
     *
     * @param dp 高度的dp值
     */
    public void setFooterViewHeight(int dp) {
        // The maximum push distance grows to fit a taller footer but never shrinks here.
        int px = DisplayUtil.dpToPx(getContext(), (float) dp);
        if (px > mMaxPushDistance) {
            mMaxPushDistance = px;
        }
        mFooterViewHeight = px;
    }

    /**
     * 获取加载Footer View的高度
     *
     * @return Footer View的高度的px值
     */
    public int getFooterViewHeight() {
        return mFooterViewHeight;
    }

    /**
     * 获取刷新Header View
     *
     * @return 刷新Header View
     */
    public TBHeaderBaseContainer getRefreshHeader() {
        return mHeaderView;
    }

    /**
     * 获取加载Footer View
     *
     * @return 加载Footer View
     */
    public TBBaseLoadMoreFooter getLoadMoreFooter() {
        return mFooterView;
    }

    /**
     * Besides returning the index, an unknown id clears mActivePointerId, so the next pull move
     * adopts a fresh pointer.
     */
    private int getPointerIndex(MotionEvent event, int id) {
        int activePointerIndex = MotionEventCompat.findPointerIndex(event, id);
        if (activePointerIndex == -1)
            mActivePointerId = INVALID_POINTER;
        return activePointerIndex;
    }

    /**
     * Has no methods; the layout only checks whether an instance was set.
     */
    public interface OnPullToFliggyFloorListener {
    }
}
