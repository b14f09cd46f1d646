/*
 * Bottom navigation bar: a vertical LinearLayout holding one horizontal inner layout in which tabs
 * are added with equal width. A tab click passes through a 300 ms throttle and then goes to the
 * TabSelectListener, which decides whether the selection is committed. setSelectTab updates each
 * tab's selected state and tells the inner layout to animate an indicator line from the old tab's
 * slot to the new one. setMainTabModel supplies the background image or color and the flag for
 * drawing the indicator, so it must be called before the inner layout draws with tabs or switches
 * tabs. hide/show slide the whole bar down by its own height, waiting for the first layout when
 * the height is still zero.
 */
package com.taobao.homeai.maintab.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.taobao.homeai.foundation.utils.DensityUtils;
import com.taobao.homeai.foundation.utils.LogUtils;
import com.taobao.homeai.maintab.MainTabModel;

import java.util.ArrayList;
import java.util.List;

import tb.ImageFailEvent;
import tb.ImageEvent;
import tb.ImageListener;
import tb.ImageSuccessEvent;

/**
 * 底部导航容器
 */

public class BottomBar extends LinearLayout {

    /**
     * Duration in ms of the hide/show slide run by toggle.
     */
    private static final int TRANSLATE_DURATION_MILLIS = 200;
    /**
     * Paint for the top divider line; init makes it black with alpha 15 out of 255, so it is only
     * faintly visible.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TabLayout mTabLayout;
    /**
     * One shared LayoutParams instance (width 0, weight 1) is given to every tab, so all tabs
     * split the row width equally.
     */
    private LinearLayout.LayoutParams mTabParams;
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Holds the requested visibility; it changes at the start of a slide, not when the slide ends.
     */
    private boolean mVisible = true;

    private List<BottomBarTab> mTabs = new ArrayList<>();
    /**
     * Index into mTabs of the selected tab; it starts at 0.
     */
    int mCurrentPosition;
    TabSelectListener mListener;

    public static final int DIVIDER_COLOR = Color.parseColor("#000000");

    private MainTabModel mMainTabModel;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mPaint.setColor(DIVIDER_COLOR);
        mPaint.setAlpha(15);

        setOrientation(VERTICAL);
        //初始化tab容器
        mTabLayout = new TabLayout(context);
        mTabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        mTabLayout.setOrientation(HORIZONTAL);
        mTabLayout.setClipToPadding(false);
        mTabLayout.setClipChildren(false);
        // The inner layout fills the bar, so its background (white, image or model color) is what
        // shows behind the tabs.
        addView(mTabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //初始化tab的参数
        mTabParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        mTabParams.weight = 1;
        // With clipping off, the tabs may draw outside this bar's bounds.
        setClipChildren(false);
        setClipToPadding(false);
    }


    /**
     * Fetches the image asynchronously; only a final, non-null drawable becomes the inner layout's
     * background, and a failed load leaves the current background as it is.
     */
    private void setCustomBackground(String url) {
        if (!TextUtils.isEmpty(url)) {
            com.taobao.phenix.intf.b.g()
                    .a(getContext())
                    .a(url)
                    .succListener(new ImageListener() {
                        @Override
                        public boolean onHappen(ImageEvent event) {
                            return handleImageSuccess((ImageSuccessEvent) event);
                        }

                        public boolean handleImageSuccess(ImageSuccessEvent event) {
                            if (event.getDrawable() != null) {
                                // Intermediate (progressive) results are skipped, so the
                                // background is set once, from the final image.
                                if (!event.isIntermediate()) {
                                    BitmapDrawable drawable = event.getDrawable();
                                    setCustomBackgroundInternal(drawable);
                                    return true;
                                }
                            }
                            return true;
                        }
                    })
                    .failListener(new ImageListener() {
                        @Override
                        public boolean onHappen(ImageEvent event) {
                            return handleImageFailure((ImageFailEvent) event);
                        }

                        public boolean handleImageFailure(ImageFailEvent event) {
                            return true;
                        }
                    })
                    .fetch();
        }
    }

    @SuppressWarnings("deprecation")
    private void setCustomBackgroundInternal(Drawable drawable) {
        // View.setBackground exists only from API 16 (JELLY_BEAN); older devices use the
        // deprecated setter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mTabLayout.setBackgroundDrawable(drawable);
        } else {
            mTabLayout.setBackground(drawable);
        }
    }

    /**
     * Add one item/tab
     *
     * @param tab the tab
     */
    public BottomBar addItem(final BottomBarTab tab) {
        // Each tab gets its own throttled listener that captures this tab, so the 300 ms limit
        // applies to each tab separately.
        tab.setOnClickListener(new ClickThrottleListener() {
            @Override
            protected void onDebouncedClick(View view) {
                if (mListener != null) {
                    boolean click = false;
                    BottomBarTab tabClick = tab;
                    int tabYwClick = tabClick.getTabPosition();
                    // Clicking the selected tab only reports a reselect; click stays false, so
                    // setSelectTab is not called again.
                    if (mCurrentPosition == tabYwClick) {
                        mListener.onTabReselected(tab, tabYwClick);
                    } else {
                        // The listener's return value commits the switch: false leaves
                        // mCurrentPosition and the indicator unchanged.
                        click = mListener.onTabSelecting(tab, tabYwClick, mCurrentPosition);
                    }
                    if (click) {
                        setSelectTab(tabYwClick);
                    }
                }
            }
        });
        // The position is the child count before adding, so tabs are numbered 0, 1, 2… in the
        // order they are added, matching their index in mTabs.
        tab.setTabPosition(mTabLayout.getChildCount());
        tab.setLayoutParams(mTabParams);
        mTabLayout.addView(tab);
        mTabs.add(tab);
        return this;
    }

    /**
     * 设置选中tab
     * @param select
     */
    public void setSelectTab(int select) {
        //选中状态切换,切换下标
        if (mCurrentPosition != select) {
            // The indicator animates and the old tab is deselected only when the index changes;
            // reselecting the same index just sets it selected again.
            mTabLayout.switchTab(select);
            BottomBarTab tabYw = mTabs.get(mCurrentPosition);
            tabYw.setSelected(false);
        }
        mCurrentPosition = select;
        // select must be a valid index into mTabs.
        BottomBarTab tab = mTabs.get(select);
        tab.setSelected(true);
    }

    /**
     * Index 2 is ignored. Otherwise the click is posted so it runs after pending layout, and it
     * goes through performClick, so the throttle and the listener's veto both still apply.
     */
    public void setCurrentItem(final int position) {
        if (position != 2) {
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    mTabLayout.getChildAt(position).performClick();
                }
            });
        }
    }

    public void setOnTabSelectedListener(TabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentItemPosition() {
        return mCurrentPosition;
    }

    public BottomBarTab getItem(int position) {
        // Returns null for any position at or past the end of the list.
        return mTabs.size() <= position ? null : mTabs.get(position);
    }

    /**
     * mainTabModel must not be null. When both an image and a color are given, the color is
     * applied at once and the image replaces it later, when the load succeeds.
     */
    public void setMainTabModel(MainTabModel mainTabModel) {
        mMainTabModel = mainTabModel;
        if (!TextUtils.isEmpty(mainTabModel.getBgImg())) {
            setCustomBackground(mainTabModel.getBgImg());
        }
        if (!TextUtils.isEmpty(mainTabModel.getBgColor())) {
            // Color.parseColor throws IllegalArgumentException on a color string it cannot parse.
            mTabLayout.setBackgroundColor(Color.parseColor(mainTabModel.getBgColor()));
        }
    }

    class TabLayout extends LinearLayout {
        /**
         * The indicator is 2 dp tall with 2 dp rounded corners, drawn at the top edge of the tab
         * row.
         */
        private final int INDICATOR_HEIGHT = DensityUtils.dpToPx(2.0F);
        private int sRadius = DensityUtils.dpToPx(2.0F);
        private final int INDICATOR_SWITCH_DURATION = 400;
        /**
         * mTabPosition is the slot the slide starts from, mNewPosition is its target, totalPercent
         * is the animated fraction from 0 to 1, and left/right are the edges last drawn.
         */
        private int mNewPosition;
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private ValueAnimator mValueAnimator;
        private int mTabPosition = 0;
        private float totalPercent = 0;
        private float left = 0;
        private float right = 0;

        public TabLayout(Context context) {
            super(context);
            mPaint.setColor(Color.parseColor("#FF5E17"));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeWidth(INDICATOR_HEIGHT);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // The indicator is drawn before the children, so the tabs paint over it.
            if (getChildCount() <= 0) {
                super.dispatchDraw(canvas);
            } else {
                drawTranslateIndicator(canvas);
                super.dispatchDraw(canvas);
            }
        }

        private void drawTranslateIndicator(Canvas canvas) {
            // Slides a one-slot-wide bar. Example: width 1000 with 4 tabs gives space 250; moving
            // from 1 to 3 gives moveSpace 500, so at 0.5 left = 250 + 250 = 500 and right = 750.
            // Moving from 3 to 1 starts from right = 1000, giving right 750 and left 500 at the
            // same fraction.
            if (mMainTabModel.isShowLineIndicator()) {
                // Integer division drops the leftover pixels, so the last slot may end short of
                // the right edge.
                int space = mTabs == null ? 0 : getWidth() / mTabs.size();
                int moveItem = Math.abs(mNewPosition - mTabPosition);//移动item的数量
                int moveSpace = moveItem * space;//移动的距离
                if (mNewPosition > mTabPosition) {//向右移动
                    float startLeft = mTabPosition * space;
                    left = startLeft + moveSpace * totalPercent;
                    right = left + space;
                } else if (mNewPosition < mTabPosition) {
                    float startRight = (mTabPosition + 1) * space;
                    right = startRight - moveSpace * totalPercent;
                    left = right - space;
                } else {
                    left = mTabPosition * space;
                    right = left + space;
                }
                canvas.drawRoundRect(new RectF(left, 0, right, INDICATOR_HEIGHT), sRadius, sRadius, mPaint);
            }
        }

        /**
         * A stretching style. Between neighbours, the leading edge moves with the whole fraction
         * while the trailing edge waits until 0.5. Example: space 250 and 1→2 at 0.3 give left 250
         * and right 575; at 1 they give 500 and 750.
         */
        private void drawTrailingIndicator(Canvas canvas) {
            int space = mTabs == null ? 0 : getWidth() / mTabs.size();
            // A zero or negative right edge is replaced by one slot width.
            right = right <= 0 ? space : right;
            if (Math.abs(mNewPosition - mTabPosition) == 1) {//两个tab位置之差为1
                if (mNewPosition > mTabPosition) {
                    if (totalPercent >= 0.5) {
                        left = mTabPosition * space + space * totalPercent;
                    } else {
                        left = mTabPosition * space;
                    }
                    right = (mTabPosition + 1) * space + space * totalPercent;
                } else if (mNewPosition < mTabPosition) {
                    if (totalPercent >= 0.5) {
                        right = (mTabPosition + 1) * space - space * totalPercent;
                    } else {
                        right = (mTabPosition + 1) * space;
                    }
                    left = mTabPosition * space - space * totalPercent;
                }
            } else {
                if (mNewPosition > mTabPosition) {
                    left = mNewPosition * space;
                    right = left + space * totalPercent;
                } else if (mNewPosition < mCurrentPosition) {
                    right = (mNewPosition + 1) * space;
                    left = right - space * totalPercent;
                }
            }
            LogUtils.d("dispatchDraw: ", left + "--" + right + "--percent:" + totalPercent);
            canvas.drawRoundRect(new RectF(left, 0, right, INDICATOR_HEIGHT), sRadius, sRadius, mPaint);
        }

        private void startSwitchTabIndicatorAnimation() {
            if (mMainTabModel.isShowLineIndicator()) {
                // Resetting the fraction to 0 makes the next frame draw from the start slot.
                totalPercent = 0;
                if (mValueAnimator == null) {
                    // The animator is created once and reused; only its animated fraction is read,
                    // not its int value.
                    mValueAnimator = ValueAnimator.ofInt(0, 1);
                    mValueAnimator.setDuration(INDICATOR_SWITCH_DURATION);
                    mValueAnimator.setInterpolator(new FastOutLinearInInterpolator());
                    mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            float percent = valueAnimator.getAnimatedFraction();
                            totalPercent = percent;
                            invalidate();
                            // At the end of the slide the start becomes the target, so later draws
                            // use the equal-positions branch and the bar stays on the new tab.
                            if (valueAnimator.getAnimatedFraction() >= 1f) {
                                mTabPosition = mNewPosition;
                            }
                        }
                    });
                } else if (mValueAnimator.isRunning()) {
                    // A switch during a running slide cancels it; switchTab has already moved the
                    // start to the previous target. The new slide then begins from that tab.
                    mValueAnimator.cancel();
                }
                mValueAnimator.start();
            }
        }

        public void switchTab(int position) {
            if (mValueAnimator != null && mValueAnimator.isRunning()) {
                mTabPosition = mNewPosition;
            }
            // Only the target changes here; the start stays where the last completed or
            // interrupted slide left it.
            mNewPosition = position;
            startSwitchTabIndicatorAnimation();
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // The animator is dropped on detach; the next switch creates a new one with a fresh
            // listener.
            if (mValueAnimator != null) {
                mValueAnimator.cancel();
                mValueAnimator.removeAllUpdateListeners();
                mValueAnimator = null;
            }
        }
    }

    abstract class ClickThrottleListener implements OnClickListener {
        public static final int TIME_INTERVAL = 300;
        private long lastClickTime = 0;

        @Override
        public final void onClick(View view) {
            // The time is recorded after the handler returns, so the 300 ms are counted from the
            // end of the previous handled click.
            if (System.currentTimeMillis() - lastClickTime >= TIME_INTERVAL) {
                onDebouncedClick(view);
                lastClickTime = System.currentTimeMillis();
            }
        }

        /**
         * 距上次点击至少300毫秒时处理点击事件
         *
         * @param view
         */
        protected abstract void onDebouncedClick(View view);
    }

    public interface TabSelectListener {
        /**
         * Returns true to let the bar commit the selection; positionOld is the currently selected
         * index.
         */
        boolean onTabSelecting(BottomBarTab tab, int position, int positionOld);

        void onTabReselected(BottomBarTab tab, int position);
    }

    public void hide() {
        hide(true);
    }

    public void show() {
        show(true);
    }

    /**
     * With anim false the bar jumps to its hidden position with no slide.
     */
    public void hide(boolean anim) {
        toggle(false, anim, false);
    }

    public void show(boolean anim) {
        toggle(true, anim, false);
    }

    public boolean isVisible() {
        return mVisible;
    }

    private void toggle(final boolean show, final boolean animate, boolean force) {
        // A request for the current state does nothing unless forced.
        if (mVisible != show || force) {
            mVisible = show;
            int height = getHeight();
            // A height of 0 means the bar has not been laid out yet. The call is retried with
            // force true on the next pre-draw pass, when the height is known; if the observer is
            // no longer alive, the code goes on and uses the height of 0.
            if (height == 0 && !force) {
                ViewTreeObserver vto = getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver currentVto = getViewTreeObserver();
                            if (currentVto.isAlive()) {
                                currentVto.removeOnPreDrawListener(this);
                            }
                            toggle(show, animate, true);
                            return true;
                        }
                    });
                    return;
                }
            }

            // Hiding shifts the bar down by its full height, e.g. 150 px tall gives translationY
            // 150; showing returns it to 0.
            int translationY = show ? 0 : height;
            if (animate) {
                // The view's property animator retargets translationY, so a show issued during a
                // hide slide turns it back from its current offset.
                animate().setInterpolator(mInterpolator).setDuration(TRANSLATE_DURATION_MILLIS)
                        .translationY(translationY);
            } else {
                ViewCompat.setTranslationY(this, translationY);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The 2 px divider is drawn after the children, so it lies across the top of the tab row.
        canvas.drawRect(0, 0, getWidth(), 2, mPaint);
    }
}
