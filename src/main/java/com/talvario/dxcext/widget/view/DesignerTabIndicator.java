/*
 * Shows a horizontal, scrollable strip of tabs built from a JSON array, as a RecyclerView with a
 * rounded line drawn under the current tab. ViewPager scroll events go to scrollToTab, which
 * scrolls the strip and records the offsets that onDraw uses to stretch the line between tabs;
 * onPageSelected tells the adapter which tab to show bold and enlarged. Tab clicks go through an
 * OnTabItemClickListener to the container engine's setCurrentTab. setContainerEngine is expected
 * before setDataList, because setCurrentItem does nothing while engine is null and defaultIndex is
 * only read there. Paddings, colours and the background are copied into each new adapter, so
 * setters change them only for adapters built later.
 */
package com.talvario.dxcext.widget.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.taobao.windvane.util.DPUtil;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.R;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.log.DesignerLog;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.dxcontainer.DXContainerEngine;

public class DesignerTabIndicator extends RecyclerView implements ViewPager.OnPageChangeListener {
    /**
     * 默认位置阈值
     */
    protected static final float DEFAULT_POSITION_THRESHOLD = 0.6f;
    /**
     * 允许的最小偏移量误差
     */
    protected static final float POSITION_THRESHOLD_ALLOWABLE = 0.001f;
    /**
     * The left end of the line follows an accelerating curve and the right end a decelerating one,
     * so the line stretches mid-swipe. At offset 0.5 the left end has moved 0.25 of
     * mIndicatorScroll and the right end 0.9375 of it. Both ends reach the full amount at offset
     * 1.
     */
    private final Interpolator mStartInterpolator = new AccelerateInterpolator();
    private final Interpolator mEndInterpolator = new DecelerateInterpolator(2.0f);
    protected Paint mIndicatorPaint;
    /**
     * Adapter position of the tab under which onDraw paints the line; only scrollToTab sets it.
     */
    protected int mIndicatorPosition;
    /**
     * Swipe fraction from the last scrollToTab call, from 0 to 1, which onDraw feeds to both
     * interpolators.
     */
    protected float mOldPositionOffset;
    protected float mPositionThreshold;
    /**
     * Position and offset last passed to scrollToPositionWithOffset, kept so an identical request
     * can be skipped.
     */
    private int mOldPosition;
    private int mOldScrollOffset;
    private int mScrollState;
    private JSONArray dataList;
    private int currentIndex;
    /**
     * Tab index read from the engine in setContainerEngine and selected each time a new data list
     * is set.
     */
    private int defaultIndex;
    /**
     * attr for Indicator
     */
    protected int mIndicatorScroll;
    /**
     * Half the width difference between the next and current tab, scaled by the swipe fraction;
     * zero when there is no next tab.
     */
    protected int mIndicatorGap;
    protected int mIndicatorHeight;
    protected int mIndicatorBottomPadding;
    /**
     * Holds an ARGB colour from getColor, not a resource id, and is passed straight to
     * Paint.setColor.
     */
    private int mIndicatorColorId;

    /**
     * Set when the target tab view is not laid out; onDraw clears it on its next pass.
     */
    protected boolean mRequestScrollToTab;
    protected LinearLayoutManager mLinearLayoutManager;
    private DXContainerEngine engine;
    /**
     * attr for tab of Indicator
     */
    protected int mTabPaddingStart;
    protected int mTabPaddingEnd;
    protected int mTabPaddingBottom;
    protected int mTabPaddingTop;
    protected int mTabTextAppearance;
    protected int mTabSelectedTextColor;
    protected int mTabUnselectedTextColor;
    protected int mTabSelectedTextSize;
    protected int mTabUnselectedTextSize;
    protected int mTabOnScreenLimit;
    protected Adapter<?> mAdapter;
    /**
     * attr for LayoutManager of RecyclerView(container)
     */
    protected boolean mScrollEnabled;
    protected int mTabBackgroundResId;
    protected int mTabTextBottomPadding;
    protected int mTabIndicatorHorizontalPadding;
    protected boolean mTabIndicatorFixed; //默认指示器固定，固定为指示器固定长度
    /**
     * Length of the indicator line in pixels, centred under the tab. Without the attribute it is
     * 12, taken as raw pixels, not dp.
     */
    protected int mTabIndicatorLength;
    protected boolean mTabTextIsAllBold;//文字是否全部加粗


    private OnTabItemClickListener onTabItemClickListener;


    /**
     * Stays true from setCurrentItem until onPageScrollStateChanged reports SCROLL_STATE_IDLE.
     */
    public boolean isClickItem; // 标记：触发点击


    /**
     * Values come from the attribute set, then the theme's defStyleAttr, then the
     * DesignerTabLayout style. TypedArray defaults apply only when none of these set the
     * attribute.
     */
    private void getAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.DesignerTabLayout,
                defStyleAttr,
                R.style.DesignerTabLayout);

        mIndicatorColorId = ta.getColor(R.styleable.DesignerTabLayout_tabIndicatorColor, 0);
        mIndicatorHeight = ta.getDimensionPixelSize(R.styleable.DesignerTabLayout_tabIndicatorHeight, 0);

        mTabTextAppearance = ta.getResourceId(R.styleable.DesignerTabLayout_tabTextAppearance, R.style.DesignerTabLayout_Tab);
        // The shared tabPadding sets all four sides first. Each side-specific attribute then
        // replaces only its own side, so tabPadding 8px with tabPaddingStart 20px gives 20, 8, 8,
        // 8.
        mTabPaddingStart = mTabPaddingTop = mTabPaddingEnd = mTabPaddingBottom =
                ta.getDimensionPixelSize(R.styleable.DesignerTabLayout_tabPadding, 0);

        mTabPaddingStart = ta.getDimensionPixelSize(R.styleable.DesignerTabLayout_tabPaddingStart, mTabPaddingStart);
        mTabPaddingTop = ta.getDimensionPixelSize(R.styleable.DesignerTabLayout_tabPaddingTop, mTabPaddingTop);
        mTabPaddingEnd = ta.getDimensionPixelSize(R.styleable.DesignerTabLayout_tabPaddingEnd, mTabPaddingEnd);
        mTabPaddingBottom = ta.getDimensionPixelSize(R.styleable.DesignerTabLayout_tabPaddingBottom, mTabPaddingBottom);

        mTabSelectedTextColor = ta.getColor(R.styleable.DesignerTabLayout_tabSelectedTextColor, Color.WHITE);
        mTabUnselectedTextColor = ta.getColor(R.styleable.DesignerTabLayout_tabUnSelectedTextColor, Color.WHITE);

        // The 16 defaults are returned as raw pixels, since getDimensionPixelSize does not convert
        // its default value.
        mTabSelectedTextSize = ta.getDimensionPixelSize(R.styleable.DesignerTabLayout_tabSelectedTextSize, 16);
        mTabUnselectedTextSize = ta.getDimensionPixelSize(R.styleable.DesignerTabLayout_tabUnSelectedTextSize, 16);

        mTabOnScreenLimit = ta.getInteger(R.styleable.DesignerTabLayout_tabOnScreenLimit, 0);
        mTabBackgroundResId = ta.getResourceId(R.styleable.DesignerTabLayout_tabBackground, 0);

        mScrollEnabled = ta.getBoolean(R.styleable.DesignerTabLayout_scrollEnabled, true);


        mIndicatorBottomPadding = ta.getDimensionPixelSize(R.styleable.DesignerTabLayout_tabIndicatorBottomPadding, 0);
        mTabTextBottomPadding = ta.getDimensionPixelSize(R.styleable.DesignerTabLayout_tabTextBottomPadding, DPUtil.a(0.0f));

        mTabIndicatorHorizontalPadding = ta.getDimensionPixelSize(R.styleable.DesignerTabLayout_tabIndicatorHorizontalPadding, 0);


        mTabIndicatorFixed = ta.getBoolean(R.styleable.DesignerTabLayout_tabIndicatorFixed, true);

        mTabIndicatorLength = ta.getDimensionPixelSize(R.styleable.DesignerTabLayout_tabIndicatorLength, 12);

        mTabTextIsAllBold = ta.getBoolean(R.styleable.DesignerTabLayout_tabTextIsAllBold, false);

        // The TypedArray must be recycled after the last read.
        ta.recycle();
    }

    public DesignerTabIndicator(Context context) {
        this(context, null);
    }

    public DesignerTabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before the layout manager is built. setWillNotDraw(false) makes the view
     * system call onDraw, which paints the indicator.
     */
    public DesignerTabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getAttributes(context, attrs, defStyleAttr);

        setWillNotDraw(false);

        mIndicatorPaint = new Paint();

        // canScrollHorizontally reads mScrollEnabled on each call, so changing the field switches
        // user dragging on or off. onLayoutChildren catches IndexOutOfBoundsException and logs it,
        // so a mismatch between adapter data and laid-out holders does not crash layout.
        mLinearLayoutManager = new DesignerLinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return mScrollEnabled;
            }

            @Override
            public void onLayoutChildren(Recycler recycler, State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    DesignerLog.error(getClass().getSimpleName(),"Inconsistency detected. Invalid view holder adapter positionViewHolder");
                }
            }

        };
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(mLinearLayoutManager);

        // Without an item animator, the rebinds from notifyDataSetChanged happen at once, with no
        // change animation.
        setItemAnimator(null);
        mPositionThreshold = DEFAULT_POSITION_THRESHOLD;

        // An unbounded view cache keeps each off-screen tab view bound, so it is not recycled.
        setItemViewCacheSize(Integer.MAX_VALUE);
        //去掉两边滚动的边框
        setOverScrollMode(OVER_SCROLL_NEVER);
    }


    /**
     * Sends item clicks to setCurrentItem. It is created in setUpWithAdapter, and ViewHolder
     * ignores clicks while it is still null.
     */
    private void initTabItemClickListener() {
        onTabItemClickListener = new OnTabItemClickListener() {
            @Override
            public void onTabClick(int position) {
                setCurrentItem(position);
            }
        };
    }


    /**
     * Picks the scroll offset for the tab at position: 0 for the first tab, otherwise the offset
     * that centres it, which moves toward the next tab's centre as positionOffset grows. Example:
     * width 1000, tab 2 is 200 wide, so left 400 and right 600. Tab 3 is 100 wide, so its left is
     * 450. At offset 0.5 willScrollOffsetTotal is 75, the strip offset is 325 and mIndicatorScroll
     * is 75.
     */
    private void scrollToTab(int position, float positionOffset, boolean currentThread) {
        View currentTabView = mLinearLayoutManager.findViewByPosition(position);
        View nextTabView = mLinearLayoutManager.findViewByPosition(position + 1);
        int indicatorScrollOffset = 0;

        if (currentTabView != null) {
            int selfWidth = getMeasuredWidth();
            //todo 注意相关左边距控制
            float currentTabLeft = position == 0 ? 0 : selfWidth / 2f - currentTabView.getMeasuredWidth() / 2f;
            float currentTabRight = currentTabLeft + currentTabView.getMeasuredWidth();
            if (nextTabView != null) {
                float nextTabLeft = selfWidth / 2f - nextTabView.getMeasuredWidth() / 2f;
                float willScrollOffsetTotal = (currentTabRight - nextTabLeft) * positionOffset;
                indicatorScrollOffset = (int) (currentTabLeft - willScrollOffsetTotal);

                // For the first tab the left edge starts at 0. With widths 200 then 100, the gap
                // total is -50, the scroll total is 150, and offset 0.5 gives a gap of -25 and a
                // scroll of 75.
                if (position == 0) {
                    int indicatorGapTotal = (nextTabView.getMeasuredWidth() - currentTabView.getMeasuredWidth()) / 2;
                    mIndicatorGap = (int) (indicatorGapTotal * positionOffset);

                    int indicatorScrollTotal = (currentTabView.getMeasuredWidth()) + indicatorGapTotal;
                    mIndicatorScroll = (int) (indicatorScrollTotal * positionOffset);
                } else {
                    // 当position >= 1，每个tab左边有间距不影响左右切换的滚动位置
                    mIndicatorGap = (int) ((nextTabView.getMeasuredWidth() - currentTabView.getMeasuredWidth()) / 2 * positionOffset);
                    mIndicatorScroll = (int) willScrollOffsetTotal;
                }
            } else {
                // The last tab has nothing to move toward, so it stays centred and the line gets
                // no extra shift.
                indicatorScrollOffset = (int) currentTabLeft;

                mIndicatorScroll = mIndicatorGap = 0;
            }

            // When currentThread is true, shift and gap are zeroed, so the line sits exactly under
            // the tab.
            if (currentThread) {
                mIndicatorScroll = mIndicatorGap = 0;
            }

        } else {
            // The tab view is not laid out, so the offset stays 0 and the tab is scrolled to the
            // left edge.
            mRequestScrollToTab = true;
        }

        mIndicatorPosition = position;

        // Stops any running fling so it does not move the strip away from the position set below.
        stopScroll();
        if (mIndicatorPosition != mOldPosition || indicatorScrollOffset != mOldScrollOffset) {
            mLinearLayoutManager.scrollToPositionWithOffset(mIndicatorPosition, indicatorScrollOffset);
        }
        // Redraws only when the line has a height, since onDraw paints nothing at height 0.
        if (mIndicatorHeight > 0) {
            invalidate();
        }
        // These values gate the next scroll, and onDraw reads the stored offset.
        mOldPosition = mIndicatorPosition;
        mOldScrollOffset = indicatorScrollOffset;
        mOldPositionOffset = positionOffset;
    }

    /**
     * The adapter's highlighted tab changes only in onPageSelected, not here.
     */
    private void setCurrentItem(int currentIndex) {
        if (engine == null) return;
        isClickItem = true;
        this.currentIndex = currentIndex;
        engine.setCurrentTab(currentIndex);
    }


    private void setUpAdapterWithDefaultAttr(Adapter<?> adapter) {
        // The bottom padding adds the indicator height to the text's bottom padding, leaving room
        // below the text for the line.
        adapter.setTabPadding(mTabPaddingStart, mTabPaddingTop, mTabPaddingEnd, mIndicatorHeight + mTabTextBottomPadding);
        adapter.setTabTextAppearance(mTabTextAppearance);
        adapter.setTabSelectedTextColor2(mTabSelectedTextColor);
        adapter.setTabUnselectedTextColor2(mTabUnselectedTextColor);
        adapter.setTabBackgroundResId(mTabBackgroundResId);
        adapter.setTabOnScreenLimit(mTabOnScreenLimit);
        setUpWithAdapter(adapter);
    }

    private void setUpWithAdapter(Adapter<?> adapter) {
        this.mAdapter = adapter;
        this.setAdapter(adapter);
        initTabItemClickListener();
    }

    @Override
    public void onDraw(Canvas canvas) {
        View currentTabView = mLinearLayoutManager.findViewByPosition(mIndicatorPosition);
        if (currentTabView == null) {
            if (mRequestScrollToTab) {
                mRequestScrollToTab = false;
            }
            return;
        } else {
            mRequestScrollToTab = false;
        }

        // draw indicator line
        int currentIndicatorBottomPadding = mIndicatorBottomPadding;
        // Centres the line under the tab. A tab at left 100 and 80 wide with length 12 gives 100 +
        // 40 - 6 = 134, and the interpolated shift is then added to each end.
        int actualLeft = currentTabView.getLeft() + (currentTabView.getWidth() / 2) - mTabIndicatorLength / 2;
        float indicatorLeft = actualLeft + mIndicatorScroll * mStartInterpolator.getInterpolation(mOldPositionOffset);
        float indicatorRight = actualLeft + mTabIndicatorLength + mIndicatorScroll * mEndInterpolator.getInterpolation(mOldPositionOffset);

        // indicator at bottom center
        float indicatorTop = getHeight() - mIndicatorHeight / 2 - currentIndicatorBottomPadding;
        // Round caps reach half the stroke width past each end, so the drawn line is a little
        // longer than mTabIndicatorLength.
        mIndicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        mIndicatorPaint.setStrokeWidth(mIndicatorHeight);
        mIndicatorPaint.setAntiAlias(true);

        mIndicatorPaint.setColor(mIndicatorColorId);
        if (mIndicatorHeight > 0) {
            canvas.drawLine(indicatorLeft, indicatorTop, indicatorRight, indicatorTop, mIndicatorPaint);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.mScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            isClickItem = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int offset) {
        // 示例ViewPager当position=0，此时Scroll在0-1发生在position=0与1之间
        scrollToTab(position, positionOffset, false);
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        if (mAdapter != null) {
            mAdapter.setSelectedPosition(position);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reports this strip's new height to the engine as its top offset, so the engine must
        // already be set when the view is first sized.
        engine.setTopOffset(h);
    }

    /**
     * Registers this view as the engine's tab indicator listener and copies the engine's current
     * tab index into defaultIndex.
     */
    public void setContainerEngine(DXContainerEngine containerEngine) {
        this.engine = containerEngine;
        engine.setTabIndicatorListener(this);
        defaultIndex = engine.getCurrentTabIndex();
    }

    public void setDataList(JSONArray dataList) {
        // Compares by reference, so passing the same array again does nothing even if its contents
        // changed.
        if (this.dataList == dataList) return;
        currentIndex = 0;
        this.dataList = dataList;
        // A new adapter reads the sizes at this moment, so size setters must be called before this
        // to affect the scale ratio.
        setUpAdapterWithDefaultAttr(new DefaultAdapter(dataList));
        setCurrentItem(defaultIndex);
    }


    public void setIndicatorColor(int color) {
        this.mIndicatorColorId = color;
    }


    public void setIndicatorHeight(int mIndicatorHeight) {
        // 0 stays 0, and any other value is taken as dp and converted to pixels. Constructor
        // values are already pixels.
        this.mIndicatorHeight = mIndicatorHeight == 0 ? 0 : DimensionUtil.dpToPx(mIndicatorHeight);
    }


    public void setTabSelectedTextColor(int mTabSelectedTextColor) {
        this.mTabSelectedTextColor = mTabSelectedTextColor;
    }


    public void setTabSelectedTextSize(int mTabSelectedTextSize) {
        // DefaultAdapter reads this field directly when it is built and on every bind.
        this.mTabSelectedTextSize = DimensionUtil.dpToPx(mTabSelectedTextSize);
    }


    public void setTabUnselectedTextColor(int mTabUnselectedTextColor) {
        this.mTabUnselectedTextColor = mTabUnselectedTextColor;
    }

    public void setTabUnselectedTextSize(int mTabUnselectedTextSize) {
        this.mTabUnselectedTextSize = DimensionUtil.dpToPx(mTabUnselectedTextSize);
    }


    public void setmIndicatorBottomPadding(int mIndicatorBottomPadding) {
        // Taken as dp and converted to pixels. onDraw subtracts it from the line's vertical
        // position.
        this.mIndicatorBottomPadding = DimensionUtil.dpToPx(mIndicatorBottomPadding);
    }

    /**
     * Base adapter holding the tab attributes that {@link DesignerTabIndicator} uses to compose its items.
     */
    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        /**
         * Copies of the indicator's tab attributes, set by setUpAdapterWithDefaultAttr before the
         * adapter is attached.
         */
        protected int tabPaddingStart;
        protected int tabPaddingTop;
        protected int tabPaddingEnd;
        protected int tabPaddingBottom;
        protected int tabTextAppearance;
        protected int tabSelectedTextColor;
        protected int tabUnselectedTextColor;
        /**
         * Starts at 0, so the first tab is highlighted until a page is selected.
         */
        protected int selectedPosition;
        protected int tabBackgroundResId;
        protected int tabOnScreenLimit;

        public Adapter() {
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Rebinds every item only when the value changes, so repeating the same position costs
         * nothing.
         */
        public void setSelectedPosition(int selectedPosition) {
            if (selectedPosition != this.selectedPosition) {
                this.selectedPosition = selectedPosition;
                notifyDataSetChanged();
            }
        }

        public void setTabBackgroundResId(int tabBackgroundResId) {
            this.tabBackgroundResId = tabBackgroundResId;
        }

        public void setTabOnScreenLimit(int tabOnScreenLimit) {
            this.tabOnScreenLimit = tabOnScreenLimit;
        }

        public void setTabPadding(int tabPaddingStart, int tabPaddingTop, int tabPaddingEnd, int tabPaddingBottom) {
            this.tabPaddingStart = tabPaddingStart;
            this.tabPaddingTop = tabPaddingTop;
            this.tabPaddingEnd = tabPaddingEnd;
            this.tabPaddingBottom = tabPaddingBottom;
        }

        public void setTabSelectedTextColor2(int tabSelectedTextColor) {
            this.tabSelectedTextColor = tabSelectedTextColor;
        }

        public void setTabTextAppearance(int tabTextAppearance) {
            this.tabTextAppearance = tabTextAppearance;
        }

        public void setTabUnselectedTextColor2(int tabUnselectedTextColor) {
            this.tabUnselectedTextColor = tabUnselectedTextColor;
        }
    }


    /**
     * Default adapter.
     */
    public class DefaultAdapter extends Adapter<DefaultAdapter.ViewHolder> {
        /**
         * The JSON array the tabs are bound from; its size is the item count.
         */
        private final JSONArray dataList;
        private final Animation scaleAnimation;

        /**
         * textWith is the ratio of selected to unselected size, 24px over 16px giving 1.5.
         * Converting through a float string avoids integer division. The animation scales about
         * the view's centre.
         */
        public DefaultAdapter(JSONArray dataList) {
            this.dataList = dataList;
            float textWith = Float.parseFloat(mTabSelectedTextSize + "") / mTabUnselectedTextSize;
            this.scaleAnimation = new ScaleAnimation(1, textWith, 1, textWith, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(150);
            scaleAnimation.setFillAfter(true);
        }

        @Override
        public int getItemCount() {
            // A null array gives zero tabs.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * ColorStateList takes the first matching state set, and EMPTY_STATE_SET matches any
         * state, so the selected colour has to be listed first.
         */
        public ColorStateList createTextColorStateList(int defaultColor, int selectedColor) {
            int[][] states = new int[2][];
            int[] colors = new int[2];
            // 选中状态下的字体颜色
            states[0] = SELECTED_STATE_SET;
            colors[0] = selectedColor;
            // 默认状态下的字体颜色
            states[1] = EMPTY_STATE_SET;
            colors[1] = defaultColor;
            return new ColorStateList(states, colors);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            JSONObject object = dataList.getJSONObject(position);
            // Shows "title" unless "name" is also present, which wins. With neither key, or a null
            // entry, the text is empty.
            String tabName = object != null && object.containsKey("title") ? object.getString("title") : "";
            if (object != null && object.containsKey("name")) {
                tabName = object.getString("name");
            }
            //处理padding
            RecyclerView.LayoutParams margin = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Only the first tab gets a 10dp left margin. Others are reset to 0, because a reused
            // view may still carry that margin.
            if (position == 0) {
                margin.leftMargin = DimensionUtil.dpToPx(10);
            } else {
                margin.leftMargin = 0;
            }
            holder.textView.setText(tabName);
            holder.textView.setTextColor(createTextColorStateList(tabUnselectedTextColor, tabSelectedTextColor));
            // The selected flag picks the colour from the state list built above.
            holder.textView.setSelected(getSelectedPosition() == position);
            // With all tabs bold, weight does not mark the selected tab and no scale animation
            // runs.
            if (mTabTextIsAllBold) {

                holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            } else {
                if (getSelectedPosition() == position) {
                    holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


                    // On each bind the selected tab animates from normal size to textWith over 150
                    // ms. With 24px over 16px it ends at 1.5 times its size.
                    float textWith = Float.parseFloat(mTabSelectedTextSize + "") / Float.parseFloat(mTabUnselectedTextSize + "");

                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(holder.textView, "scaleX", 1.0f, textWith);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(holder.textView, "scaleY", 1.0f, textWith);

                    AnimatorSet animSet = new AnimatorSet();
                    animSet.setDuration(150);
                    animSet.setInterpolator(new DecelerateInterpolator());
                    animSet.play(animator1).with(animator2);
                    animSet.start();

                } else {

                    // A reused view may still be scaled from an earlier selection, so scale,
                    // weight and size are reset.
                    holder.textView.setScaleY(1.0f);
                    holder.textView.setScaleX(1.0f);
                    holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabUnselectedTextSize);
                }
            }


        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The text appearance is applied first, and the explicit size and colours set after it
            // override it.
            View view = LayoutInflater.from(parent.getContext()).inflate(com.taobao.ihomed.ihomed_framework.R.layout.item_tab, parent, false);
            final TextView textView = view.findViewById(com.taobao.ihomed.ihomed_framework.R.id.tv_tab);
            textView.setTextAppearance(parent.getContext(), tabTextAppearance);
            // With a limit, every tab gets the same width: a parent 1080px wide and a limit of 4
            // gives 270px each.
            if (tabOnScreenLimit > 0) {
                int maxWidth = parent.getMeasuredWidth() / tabOnScreenLimit;
                textView.setMaxWidth(maxWidth);
                textView.setMinWidth(maxWidth);
            }
            textView.setTextAppearance(textView.getContext(), tabTextAppearance);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabUnselectedTextSize);
            textView.setTextColor(createTextColorStateList(tabUnselectedTextColor, tabSelectedTextColor));

            if (tabBackgroundResId != 0) {
                textView.setBackgroundDrawable(AppCompatResources.getDrawable(textView.getContext(), tabBackgroundResId));
            }
            // The start and end padding follow layout direction, so they flip in right-to-left
            // layouts.
            ViewCompat.setPaddingRelative(textView, tabPaddingStart, tabPaddingTop, tabPaddingEnd, tabPaddingBottom);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(com.taobao.ihomed.ihomed_framework.R.id.tv_tab);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns NO_POSITION while the item is being removed
                        // or rebound, and the click is ignored then.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION && onTabItemClickListener != null) {
                            onTabItemClickListener.onTabClick(position);
                        }
                    }
                });
            }
        }
    }


    /**
     * Receives the adapter position of a clicked tab.
     */
    public interface OnTabItemClickListener {
        void onTabClick(int position);
    }

}
