/*
 * A horizontal RecyclerView shows a JSON array as a strip of text tabs and draws a rounded
 * underline beneath the selected tab, moving both as a ViewPager scrolls. Data enters through
 * setDataList, which builds a DefaultAdapter and copies the indicator's style values into it. Tab
 * clicks are passed to the container engine instead of moving the strip directly. Page callbacks
 * then drive scrollToTab, which keeps the selected tab centred and stores the offsets that onDraw
 * uses to stretch the underline. setContainerEngine must run before setDataList, so the default
 * tab is known, and before the first layout, because onSizeChanged uses the engine.
 */
package com.talvario.designerdxc.widget.view;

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
import com.talvario.designerdxc.R.style;
import com.talvario.designerdxc.R.styleable;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.log.DesignerLog;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.dxcontainer.DXContainerEngine;
import com.taobao.ihomed.ihomed_framework.R;

public class DesignerTabIndicator extends RecyclerView implements ViewPager.OnPageChangeListener {

    /**
     * Copied into mPositionThreshold by the constructor.
     */
    protected static final float DEFAULT_POSITION_THRESHOLD = 0.6F;
    protected static final float POSITION_THRESHOLD_ALLOWABLE = 0.001F;
    /**
     * indicator 的位置
     */
    protected int mIndicatorPosition;
    /**
     * tab 背景资源Id
     */
    protected int mTabBackgroundResId;
    /**
     * tab 的padding 值
     */
    protected int mTabPaddingStart, mTabPaddingTop, mTabPaddingEnd, mTabPaddingBottom;
    /**
     * tab没选中的字体颜色
     */
    protected int mTabUnselectedTextColor;
    /**
     * tab 没选中的字体大小
     */
    protected int mTabUnselectedTextSize;
    /**
     * tab 选中的字体颜色
     */
    protected int mTabSelectedTextColor;
    /**
     * tab 选中的字体大小
     */
    protected int mTabSelectedTextSize;
    /**
     * tab 文字样式
     */
    protected int mTabTextAppearance;
    /**
     * tab 文字底部的padding偏移量
     */
    protected int mTabTextBottomPadding;
    /**
     * indicator 的底部距离底部padding偏移量
     */
    protected int mIndicatorBottomPadding;
    /**
     * indicator 的高度，固定
     */
    protected int mIndicatorHeight;

    /**
     * 屏幕一个tab显示的数量
     */
    protected int mTabOnScreenLimit;
    /**
     * 当前的indicator 的滚动的距离
     */
    protected int mIndicatorScroll;

    /**
     * indicator 两端移动的起始点与终点的差距
     */
    protected int mIndicatorGap;

    /**
     * Set from DEFAULT_POSITION_THRESHOLD when the view is built.
     */
    protected float mPositionThreshold;

    /**
     * Page offset from the last scrollToTab call, in 0..1. onDraw passes it through the two
     * interpolators to place the underline's ends.
     */
    protected float mOldPositionOffset;

    protected LinearLayoutManager mLinearLayoutManager;

    /**
     * Set when the tab for the requested position has no laid-out view yet. onDraw clears it on
     * its next pass, whether or not that view exists by then.
     */
    protected boolean mRequestScrollToTab;

    /**
     * The adapter that setUpWithAdapter installed last. onPageSelected pushes the selected
     * position into it.
     */
    protected Adapter<?> mAdapter;

    protected int mTabIndicatorHorizontalPadding;

    /**
     * Length of the underline in pixels before any stretching. The attribute default is 12 px.
     */
    protected int mTabIndicatorLength;

    protected Paint mIndicatorPaint;

    protected boolean mTabIndicatorFixed;

    /**
     * tab 文字是否加粗
     **/
    protected boolean mTabTextIsAllBold;
    /**
     * tab indicator是否能滚动
     */
    protected boolean mScrollEnabled;
    /**
     * Position and pixel offset from the last scrollToTab call. They let that method skip a
     * relayout when neither has changed.
     */
    private int mOldPosition;
    private int mOldScrollOffset;
    /**
     * Last ViewPager scroll state, stored by onPageScrollStateChanged.
     */
    private int mScrollState;

    /**
     * 默认选中的indicator
     */

    private int defaultIndex;
    /**
     * Position most recently chosen by a click or reported by onPageSelected. setDataList resets
     * it to 0.
     */
    private int currentIndex;
    /**
     * Created in initTabItemClickListener after each new adapter is installed. Until then, clicks
     * on tabs are ignored.
     */
    private OnTabItemClickListener onTabItemClickListener;

    /**
     * indicator color
     */
    private int mIndicatorColorId;
    /**
     * The left end of the underline uses the accelerating curve and the right end uses the
     * decelerating one, so the line stretches toward the next tab and then catches up. At offset
     * 0.5 they give 0.25 and 0.9375.
     */
    private Interpolator mStartInterpolator = new AccelerateInterpolator();
    private Interpolator mEndInterpolator = new DecelerateInterpolator(2.0f);
    private DXContainerEngine engine;

    /**
     * The value is used directly as a color int by the paint in onDraw. Despite the name, it is
     * not a resource id.
     */
    public void setIndicatorColor(int indicatorColorId) {
        this.mIndicatorColorId = indicatorColorId;
    }

    /**
     * 点击item
     */

    public boolean isClickItem;

    public void setmIndicatorBottomPadding(int mIndicatorBottomPadding) {
        // The argument is taken in dp and stored in pixels.
        this.mIndicatorBottomPadding = DimensionUtil.dip2px(mIndicatorBottomPadding);
    }

    public void setIndicatorHeight(int indicatorHeight) {
        // Zero stays zero. Any other value is taken as dp and converted to pixels.
        this.mIndicatorHeight = indicatorHeight == 0 ? 0 : DimensionUtil.dip2px(indicatorHeight);
    }

    public void setTabUnselectedTextColor(int tabUnselectedTextColor) {
        // The adapter keeps its own copy of the tab colors. A new color reaches the tabs only when
        // setDataList builds the next adapter.
        this.mTabUnselectedTextColor = tabUnselectedTextColor;
    }

    public void setTabUnselectedTextSize(int tabUnselectedTextSize) {
        // Taken in dp. DefaultAdapter reads this outer field on every bind, so a change shows on
        // the next rebind.
        this.mTabUnselectedTextSize = DimensionUtil.dip2px(tabUnselectedTextSize);
    }

    public void setTabSelectedTextColor(int tabSelectedTextColor) {
        this.mTabSelectedTextColor = tabSelectedTextColor;
    }

    public void setTabSelectedTextSize(int tabSelectedTextSize) {
        // Taken in dp. The selected/unselected size ratio, recomputed on each bind, sets how far
        // the selected tab is scaled.
        this.mTabSelectedTextSize = DimensionUtil.dip2px(tabSelectedTextSize);
    }

    private JSONArray dataList;

    public DesignerTabIndicator(Context context) {
        this(context, null);
    }

    public DesignerTabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerTabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read first because the setters and adapters that follow rely on these
        // fields.
        getAttributes(context, attrs, defStyleAttr);
        // DesignerTabIndicator's onDraw will be called
        setWillNotDraw(false);
        mIndicatorPaint = new Paint();

        // The layout manager is subclassed in place so that the scrollEnabled attribute controls
        // horizontal scrolling, and so that layout exceptions are logged instead of crashing.
        mLinearLayoutManager = new DesignerLinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return mScrollEnabled;
            }

            /**
             * 捕获布局时的下标越界异常，避免Crash
             */
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    DesignerLog.error(getClass().getSimpleName(), "Inconsistency detected. Invalid view holder adapter positionViewHolder");
                }
            }
        };
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(mLinearLayoutManager);
        // With no item animator, the notifyDataSetChanged calls from selection changes rebind the
        // tabs without crossfade animations.
        setItemAnimator(null);

        mPositionThreshold = DEFAULT_POSITION_THRESHOLD;

        // With an unlimited cache, tabs that scroll off screen keep their views instead of
        // returning to the shared pool.
        setItemViewCacheSize(Integer.MAX_VALUE);
        setOverScrollMode(View.OVER_SCROLL_NEVER);

    }

    private void getAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Values missing from the XML fall back to the DesignerTabLayout style given as the
        // default style resource.
        TypedArray ta = context.obtainStyledAttributes(attrs, styleable.DesignerTabLayout, defStyleAttr, style.DesignerTabLayout);

        mIndicatorColorId = ta.getColor(styleable.DesignerTabLayout_tabIndicatorColor, 0);
        mIndicatorHeight = ta.getDimensionPixelSize(styleable.DesignerTabLayout_tabIndicatorHeight, 0);
        mTabTextAppearance = ta.getResourceId(styleable.DesignerTabLayout_tabTextAppearance, style.DesignerTabLayout_Tab);
        int tabPadding = ta.getDimensionPixelSize(styleable.DesignerTabLayout_tabPadding, 0);
        // The general tabPadding is the starting value for all four sides. The per-side attributes
        // below override it one side at a time.
        mTabPaddingBottom = mTabPaddingEnd = mTabPaddingTop = mTabPaddingStart = tabPadding;
        mTabPaddingStart = ta.getDimensionPixelSize(styleable.DesignerTabLayout_tabPaddingStart, mTabPaddingStart);
        mTabPaddingTop = ta.getDimensionPixelSize(styleable.DesignerTabLayout_tabPaddingTop, mTabPaddingTop);
        mTabPaddingEnd = ta.getDimensionPixelSize(styleable.DesignerTabLayout_tabPaddingEnd, mTabPaddingEnd);
        mTabPaddingBottom = ta.getDimensionPixelSize(styleable.DesignerTabLayout_tabPaddingBottom, mTabPaddingBottom);
        mTabSelectedTextColor = ta.getColor(styleable.DesignerTabLayout_tabSelectedTextColor, Color.WHITE);
        mTabUnselectedTextColor = ta.getColor(styleable.DesignerTabLayout_tabUnSelectedTextColor, Color.WHITE);
        // These defaults are raw pixels, because getDimensionPixelSize returns its default value
        // unconverted.
        mTabSelectedTextSize = ta.getDimensionPixelSize(styleable.DesignerTabLayout_tabSelectedTextSize, 16);
        mTabUnselectedTextSize = ta.getDimensionPixelSize(styleable.DesignerTabLayout_tabUnSelectedTextSize, 16);
        mTabOnScreenLimit = ta.getInteger(styleable.DesignerTabLayout_tabOnScreenLimit, 0);
        mTabBackgroundResId = ta.getResourceId(styleable.DesignerTabLayout_tabBackground, 0);
        mScrollEnabled = ta.getBoolean(styleable.DesignerTabLayout_scrollEnabled, true);
        mIndicatorBottomPadding = ta.getDimensionPixelSize(styleable.DesignerTabLayout_tabIndicatorBottomPadding, 0);
        mTabTextBottomPadding = ta.getDimensionPixelSize(styleable.DesignerTabLayout_tabTextBottomPadding, DPUtil.dip2px(0.0f));
        mTabIndicatorHorizontalPadding = ta.getDimensionPixelSize(styleable.DesignerTabLayout_tabIndicatorHorizontalPadding, 0);
        mTabIndicatorFixed = ta.getBoolean(styleable.DesignerTabLayout_tabIndicatorFixed, true);
        mTabIndicatorLength = ta.getDimensionPixelSize(styleable.DesignerTabLayout_tabIndicatorLength, 12);
        //初始化字体粗体状态
        mTabTextIsAllBold = ta.getBoolean(styleable.DesignerTabLayout_tabTextIsAllBold, false);
        ta.recycle();
    }

    /**
     * 设置dataList
     *
     * @param dataList
     */

    public void setDataList(JSONArray dataList) {
        // The check compares references only. A different array with equal content still rebuilds
        // the adapter and resets the selection.
        if (this.dataList == dataList) {
            return;
        }
        currentIndex = 0;
        this.dataList = dataList;
        setUpAdapterWithDefaultAttr(new DefaultAdapter(dataList));
        // This only reaches the engine if setContainerEngine has already run. defaultIndex is also
        // read there, and is 0 otherwise.
        setCurrentItem(defaultIndex);
    }



    private void setUpAdapterWithDefaultAttr(@NonNull Adapter<?> adapter) {
        // The bottom padding passed is the indicator height plus the text bottom offset, not
        // mTabPaddingBottom. This leaves room under the text for the line drawn in onDraw.
        adapter.setTabPadding(mTabPaddingStart, mTabPaddingTop, mTabPaddingEnd, mIndicatorHeight + mTabTextBottomPadding);
        adapter.setTabTextAppearance(mTabTextAppearance);
        adapter.setTabSelectedTextColor(mTabSelectedTextColor);
        adapter.setTabUnselectedTextColor(mTabUnselectedTextColor);
        adapter.setTabBackgroundResId(mTabBackgroundResId);
        adapter.setTabOnScreenLimit(mTabOnScreenLimit);
        setUpWithAdapter(adapter);
    }

    private void setUpWithAdapter(@NonNull final Adapter<?> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
        // Recreated here so that clicks go through the listener belonging to the adapter currently
        // installed.
        initTabItemClickListener();
    }


    //TabItem事件监听
    private void initTabItemClickListener() {
        onTabItemClickListener = new OnTabItemClickListener() {
            @Override
            public void onTabClick(int position) {
                setCurrentItem(position);
            }
        };

    }


    /**
     * Without an engine this does nothing. With one, it only records the index and tells the
     * engine; the strip itself moves when page callbacks arrive.
     */
    private void setCurrentItem(int position) {
        if (engine != null) {
            isClickItem = true;
            currentIndex = position;
            engine.setCurrentTabIndex(position);
        }
    }


    /**
     * 设置tab indicator的位置
     *
     * @param position        当前选中的
     * @param positionOffset  indicator 的偏移量
     * @param updateIndicator 是否重置indicator的滚动偏移
     */
    private void scrollToTab(int position, float positionOffset, boolean updateIndicator) {
        // Only views that are laid out can be found here. If the selected tab is off screen, the
        // indicator offsets keep their old values and a scroll request is flagged.
        final View selectedView = mLinearLayoutManager.findViewByPosition(position);
        final View nextView = mLinearLayoutManager.findViewByPosition(position + 1);
        int targetScrollRatio = 0;
        if (selectedView != null) {
            final int tabWidth = getMeasuredWidth();
            // The selected tab is placed so that it is centred in the strip. Tab 0 is pinned to
            // the left edge instead.
            float selectedLeft = position == 0 ? 0 : tabWidth / 2.0f - selectedView.getMeasuredWidth() / 2.0f;
            float selectedRight = selectedLeft + selectedView.getMeasuredWidth();
            if (nextView != null) {
                float nextCenterSpace = tabWidth / 2.0f - nextView.getMeasuredWidth() / 2.0f;
                // progressSum is how far the strip moves as the page turns. For example, with a
                // 1080 px strip, a 200 px tab at position 2, a 300 px next tab and offset 0.5:
                // selectedLeft = 440, selectedRight = 640, nextCenterSpace = 390, progressSum =
                // 125, target offset = 315.
                float progressSum = (selectedRight - nextCenterSpace) * positionOffset;
                targetScrollRatio = (int) (selectedLeft - progressSum);
                //计算当前indicator滚动的距离
                if (position == 0) {
                    // The width difference is divided as integers before the float conversion, so
                    // an odd difference loses its half pixel. With widths 200 and 300 at offset
                    // 0.5, the gap is 25 and the scroll is (50 + 200) × 0.5 = 125.
                    float halfDistanceDiff = (nextView.getMeasuredWidth() - selectedView.getMeasuredWidth()) / 2;
                    //indicator滚动需要经过的Px偏移量
                    //indicator两端不同步滚动的gap
                    mIndicatorGap = (int) (halfDistanceDiff * positionOffset);
                    mIndicatorScroll = (int) ((halfDistanceDiff + selectedView.getMeasuredWidth()) * positionOffset);
                } else {
                    mIndicatorGap = (int) ((nextView.getMeasuredWidth() - selectedView.getMeasuredWidth()) / 2 * positionOffset);
                    mIndicatorScroll = (int) progressSum;
                }
            } else {
                //next view is null, indicator no scroll.
                targetScrollRatio = (int) selectedLeft;

                mIndicatorScroll = 0;
                mIndicatorGap = 0;
            }

            // When the caller asks for a reset, the underline sits under the tab with no stretch,
            // whatever offset was passed.
            if (updateIndicator) {
                mIndicatorScroll = 0;
                mIndicatorGap = 0;
            }

        } else {
            mRequestScrollToTab = true;
        }

        mIndicatorPosition = position;
        // Any running fling is stopped first, so that it cannot override the position set next.
        stopScroll();

        // Setting the position triggers a relayout, so it is skipped when both the position and
        // the offset match the last call.
        if (position != mOldPosition || targetScrollRatio != mOldScrollOffset) {
            mLinearLayoutManager.scrollToPositionWithOffset(position, targetScrollRatio);
        }
        if (mIndicatorHeight > 0) {
            invalidate();
        }

        // Saved even when the tab view was missing. onDraw uses mOldPositionOffset and compares
        // the next call against these values.
        mOldPosition = position;
        mOldScrollOffset = targetScrollRatio;
        mOldPositionOffset = positionOffset;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The underline is drawn from the selected tab's current left edge. If that tab is not
        // laid out, nothing is drawn in this frame.
        final View selectedView = mLinearLayoutManager.findViewByPosition(mIndicatorPosition);


        if (selectedView == null) {
            if (mRequestScrollToTab) {
                mRequestScrollToTab = false;
            }
            return;
        }
        mRequestScrollToTab = false;

        int indicatorCenterX = selectedView.getLeft() + selectedView.getWidth() / 2;
        // Before stretching, the line is centred on the tab. For example, a tab spanning 100 to
        // 300 with length 12 gives indicatorLeft = 194.
        int indicatorLeft = indicatorCenterX - mTabIndicatorLength / 2;
        //初始化indicator左右两端的位置
        float left = indicatorLeft + mIndicatorScroll * mStartInterpolator.getInterpolation(mOldPositionOffset);
        // Both ends move by the same scroll distance but follow different curves. With scroll 125
        // at offset 0.5, the left end moves about 31 px and the right end about 117 px.
        float right = indicatorLeft + mTabIndicatorLength + mIndicatorScroll * mEndInterpolator.getInterpolation(mOldPositionOffset);

        // This is the y coordinate of the stroke's centre line. Subtracting half the stroke width
        // puts the stroke's bottom edge exactly mIndicatorBottomPadding above the view's bottom.
        int indicatorHeight = getHeight() - mIndicatorHeight / 2 - mIndicatorBottomPadding;


        //绘制线段形状
        mIndicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        mIndicatorPaint.setStrokeWidth(mIndicatorHeight);
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setColor(mIndicatorColorId);
        canvas.drawLine(left, indicatorHeight, right, indicatorHeight, mIndicatorPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reports every height change to the engine, which must already be set by
        // setContainerEngine.
        engine.setTabHeight(h);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Every frame of page movement repositions the strip and stretches the underline. The last
        // offset is kept for onDraw.
        scrollToTab(position, positionOffset, false);
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        if (mAdapter != null) {
            // The adapter rebinds all tabs only when the position actually changes. That rebind
            // moves the bold and scaled styling to the new tab.
            mAdapter.setCurrentIndicatorPosition(position);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            isClickItem = false;
        }
    }


    /**
     * Holds styling values that the indicator pushes in before setAdapter. Subclasses read these
     * copies, not the indicator's own fields.
     */
    public static abstract class Adapter<T extends ViewHolder> extends RecyclerView.Adapter<T> {

        /**
         * Starts at 0, so the first tab shows as selected until a page is selected.
         */
        protected int mIndicatorPosition;

        protected int mTabPaddingStart, mTabPaddingTop, mTabPaddingEnd, mTabPaddingBottom;

        protected int mTabTextAppearance;

        protected int mTabBackgroundResId;

        protected int mTabSelectedTextColor;

        protected int mTabOnScreenLimit;
        protected int mTabUnselectedTextColor;


        /**
         * A full notifyDataSetChanged is used because both the old tab and the new tab need
         * restyling.
         */
        public void setCurrentIndicatorPosition(int position) {
            if (position != mIndicatorPosition) {
                mIndicatorPosition = position;
                notifyDataSetChanged();
            }
        }

        public int getCurrentIndicatorPosition() {
            return mIndicatorPosition;
        }

        public void setTabPadding(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
            mTabPaddingStart = paddingStart;
            mTabPaddingTop = paddingTop;
            mTabPaddingEnd = paddingEnd;
            mTabPaddingBottom = paddingBottom;
        }

        public void setTabTextAppearance(int textAppearance) {
            mTabTextAppearance = textAppearance;
        }


        public void setTabSelectedTextColor(int tabSelectedTextColor) {
            mTabSelectedTextColor = tabSelectedTextColor;
        }

        public void setTabBackgroundResId(int tabBackgroundResId) {
            mTabBackgroundResId = tabBackgroundResId;
        }


        public void setTabOnScreenLimit(int tabOnScreenLimit) {
            mTabOnScreenLimit = tabOnScreenLimit;
        }

        public void setTabUnselectedTextColor(int tabUnselectedTextColor) {
            mTabUnselectedTextColor = tabUnselectedTextColor;
        }
    }

    /**
     * An inner class, so it reads the indicator's text sizes and bold flag live. The padding,
     * colors, appearance, background and on-screen limit come from the inherited copies.
     */
    public class DefaultAdapter extends Adapter<DefaultAdapter.ViewHolder> {
        private JSONArray dataList;
        private Animation scaleAnimation;


        public DefaultAdapter(JSONArray dataList) {
            this.dataList = dataList;
            // For example, 16 px selected over 12 px unselected gives a ratio of about 1.33.
            float ratio = (float) mTabSelectedTextSize / (float) mTabUnselectedTextSize;
            scaleAnimation = new ScaleAnimation(1f, ratio, 1f, ratio, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(150);
            scaleAnimation.setFillAfter(true);

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // Text appearance is applied before the explicit size and color below, so those
            // settings win over the appearance.
            viewHolder.title.setTextAppearance(parent.getContext(), mTabTextAppearance);
            if (mTabOnScreenLimit > 0) {
                // Each tab gets an equal share of the parent's measured width. For example, 1080
                // px with a limit of 4 gives 270 px for both the minimum and maximum width.
                int limitSize = parent.getMeasuredWidth() / mTabOnScreenLimit;
                viewHolder.title.setMaxWidth(limitSize);
                viewHolder.title.setMinWidth(limitSize);
            }
            viewHolder.title.setTextAppearance(viewHolder.title.getContext(), mTabTextAppearance);
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabUnselectedTextSize);
            viewHolder.title.setTextColor(createColorStateList(mTabUnselectedTextColor, mTabSelectedTextColor));
            if (mTabBackgroundResId != 0) {
                viewHolder.title.setBackgroundDrawable(AppCompatResources.getDrawable(viewHolder.title.getContext(), mTabBackgroundResId));
            }
            ViewCompat.setPaddingRelative(viewHolder.title, mTabPaddingStart, mTabPaddingTop, mTabPaddingEnd, mTabPaddingBottom);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            JSONObject jsonObject = dataList.getJSONObject(position);
            String name = "";
            // "name" is checked after "title", so it wins when both keys are present. If neither
            // is present, the tab shows an empty string.
            if (jsonObject != null && jsonObject.containsKey("title")) {
                name = jsonObject.getString("title");
            }
            if (jsonObject != null && jsonObject.containsKey("name")) {
                name = jsonObject.getString("name");
            }
            MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            //首个设置左边间距10dp
            if (position == 0) {
                marginLayoutParams.leftMargin = DimensionUtil.dip2px(10f);
            } else {
                marginLayoutParams.leftMargin = 0;
            }
            holder.title.setText(name);
            holder.title.setTextColor(createColorStateList(mTabUnselectedTextColor, mTabSelectedTextColor));
            // The selected state picks the color from the state list built in
            // createColorStateList.
            holder.title.setSelected(getCurrentIndicatorPosition() == position);

            //判断是否预设字体加粗
            if (mTabTextIsAllBold) {
                holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // With all tabs bold, the early return skips the scaling animation. Every tab then
                // stays at the unselected size and scale.
                return;
            }

            if (getCurrentIndicatorPosition() == position) {
                holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


                float ratio = (float) mTabSelectedTextSize / (float) mTabUnselectedTextSize;
                // The text size stays at the unselected value and the view is scaled up by the
                // ratio instead. Each rebind of the selected tab replays the growth from 1.0.
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(holder.title, "scaleX", 1.0F, ratio);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(holder.title, "scaleY", 1.0F, ratio);
                AnimatorSet animSetXY = new AnimatorSet();
                animSetXY.setDuration(150);
                animSetXY.setInterpolator(new DecelerateInterpolator());
                animSetXY.play(scaleXAnimator).with(scaleYAnimator);
                animSetXY.start();
            } else {
                // These are reset because a recycled or rebound holder may still carry the scale
                // and bold typeface from when it was selected.
                holder.title.setScaleY(1.0f);
                holder.title.setScaleX(1.0f);
                holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabUnselectedTextSize);
            }

        }

        public ColorStateList createColorStateList(int defaultColor, int selectedColor) {
            final int[][] states = new int[2][];
            final int[] colors = new int[2];
            int i = 0;

            // The selected entry comes first because a ColorStateList uses the first state set
            // that matches. The empty set matches every state, so if it came first the selected
            // color would never apply.
            states[i] = ViewGroup.SELECTED_STATE_SET;
            colors[i] = selectedColor;
            i++;

            // Default state
            states[i] = EMPTY_STATE_SET;
            colors[i] = defaultColor;
            i++;

            return new ColorStateList(states, colors);
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView title;

            public ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_tab);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is NO_POSITION while an adapter update is still pending,
                        // and such clicks are dropped.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            if (onTabItemClickListener != null) {
                                onTabItemClickListener.onTabClick(position);
                            }
                        }
                    }
                });
            }
        }
    }

    public void setContainerEngine(DXContainerEngine engine) {
        this.engine = engine;
        // Registers this view with the engine, then reads the engine's default tab. setDataList
        // selects that tab the next time data is set.
        engine.setTabIndicator(this);
        defaultIndex = engine.getDefaultSelectedTab();
    }

    public interface OnTabItemClickListener {
        public void onTabClick(int position);
    }

}
