/*
 * Builds one TextView per title inside a horizontal LinearLayout, bound to either a ViewPager,
 * with titles from its adapter, or a ViewPager2 with titles passed in. Page changes and clicks
 * both end in selectTab, which updates currentIndex, restyles the tabs, scrolls the chosen tab
 * toward the centre and redraws so onDraw paints the indicator under it. A click goes to the
 * listener first and switches the page only if the listener does not handle it. Call setEms before
 * binding a pager, and setItemCount after it.
 */
package com.talvario.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.talvario.utils.DimensionUtil;

/**
 * 横向标签栏：与ViewPager或ViewPager2联动，选中标签加粗并在下方画指示线
 */
public class DesignerTabLayout extends HorizontalScrollView {

    /**
     * 标签点击回调
     */
    public interface OnTabItemClickListener {
        /**
         * @return true表示已处理，不再切换页面
         */
        boolean onTabItemClick(int position);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#FF111111");
    private static final int COLOR_NORMAL = Color.parseColor("#FF999999");

    /**
     * The only child of the scroll view; child i is the tab for page i.
     */
    private final LinearLayout tabContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indicator size in pixels, set once from 3dp and 16dp.
     */
    private final int indicatorHeight;
    private final int indicatorWidth;
    private OnTabItemClickListener onTabItemClickListener;
    private ViewPager viewPager;
    private ViewPager2 viewPager2;
    /**
     * Selected tab, read by onDraw and getCurrentItem; buildTabs sets it back to 0.
     */
    private int currentIndex = 0;
    /**
     * Plain titles as bound, kept so setItemCount rebuilds the text each time instead of adding to
     * it.
     */
    private CharSequence[] titles = new CharSequence[0];
    private int maxEms = 0;

    public DesignerTabLayout(Context context) {
        this(context, null);
    }

    public DesignerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the tab row to the view's width when the tabs are narrower than
        // the view.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; the indicator is drawn there.
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Wrap-content width lets the row grow wider than the view so it can scroll.
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = DimensionUtil.dip2px(3);
        indicatorWidth = DimensionUtil.dip2px(16);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.onTabItemClickListener = listener;
    }

    /**
     * 标题取自adapter的getPageTitle
     */
    public void setUpWithViewPager(@NonNull ViewPager pager) {
        // Only one pager is bound at a time; setCurrentItem drives whichever is set.
        this.viewPager = pager;
        this.viewPager2 = null;
        PagerAdapter adapter = pager.getAdapter();
        // No adapter gives an empty tab row.
        int count = adapter == null ? 0 : adapter.getCount();
        CharSequence[] titles = new CharSequence[count];
        for (int i = 0; i < count; i++) {
            titles[i] = adapter.getPageTitle(i);
        }
        buildTabs(titles);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // buildTabs selected tab 0, so this moves the selection to the pager's actual page.
        selectTab(pager.getCurrentItem());
    }

    public void setUpWithViewPager2(@NonNull ViewPager2 pager, @NonNull String[] titles) {
        this.viewPager2 = pager;
        this.viewPager = null;
        buildTabs(titles);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(pager.getCurrentItem());
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, smoothScroll);
        } else if (viewPager2 != null) {
            viewPager2.setCurrentItem(position, smoothScroll);
        }
        // Selects the tab directly as well, since the page callback does not fire when there is no
        // pager or the page is already shown.
        selectTab(position);
    }

    /**
     * Caps each tab's title at this many ems (longer titles end in an ellipsis); 0 or less means no cap.
     * Applies to the tabs built after the call.
     */
    public void setEms(int ems) {
        this.maxEms = ems;
    }

    public int getCurrentItem() {
        return currentIndex;
    }

    private void buildTabs(CharSequence[] titles) {
        this.titles = titles;
        tabContainer.removeAllViews();
        int padding = DimensionUtil.dip2px(12);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setPadding(padding, 0, padding, 0);
            // With a cap, a long title stays on one line and ends in an ellipsis.
            if (maxEms > 0) {
                tab.setMaxEms(maxEms);
                tab.setSingleLine(true);
                tab.setEllipsize(android.text.TextUtils.TruncateAt.END);
            }
            // Each listener keeps its own position, so a tab always reports its index at build
            // time.
            tab.setOnClickListener(v -> onTabClick(position));
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Selection starts at the first tab; the setUp methods then sync it with the pager.
        currentIndex = 0;
        updateTabStyle();
    }

    /**
     * Shows the item count after the tab's title; a count of 0 or less shows the title alone.
     */
    public void setItemCount(int index, int count) {
        // Both checks are needed: the index must be a real tab and also have a stored title.
        if (index < 0 || index >= tabContainer.getChildCount() || index >= titles.length) {
            return;
        }
        TextView tab = (TextView) tabContainer.getChildAt(index);
        // Example: title "Works" with count 12 shows "Works 12"; a count of 0 shows "Works" again.
        tab.setText(count > 0 ? titles[index] + " " + count : titles[index]);
    }

    private void onTabClick(int position) {
        // A listener returning true consumes the click: neither the page nor the selected tab
        // changes.
        if (onTabItemClickListener != null && onTabItemClickListener.onTabItemClick(position)) {
            return;
        }
        setCurrentItem(position, true);
    }

    private void selectTab(int position) {
        // Positions with no tab, such as pager pages beyond the title count, are ignored and leave
        // the selection as it is.
        if (position < 0 || position >= tabContainer.getChildCount()) {
            return;
        }
        currentIndex = position;
        updateTabStyle();
        // Example: a tab at left 300 and 100 wide in a 400-wide view gives a target of 300 + 50 -
        // 200 = 150; the scroll view clamps targets outside its range.
        View tab = tabContainer.getChildAt(position);
        // Keeps the selected tab centred when the tabs are wider than the view.
        smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
        // Redraw so onDraw moves the indicator to the new tab.
        invalidate();
    }

    private void updateTabStyle() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabContainer.getChildAt(i);
            boolean selected = i == currentIndex;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Guards the case with no tabs, where currentIndex is still 0.
        if (currentIndex < 0 || currentIndex >= tabContainer.getChildCount()) {
            return;
        }
        View tab = tabContainer.getChildAt(currentIndex);
        // The scroll view draws in content coordinates, so the indicator scrolls together with the
        // tabs.
        float center = tab.getLeft() + tab.getWidth() / 2f;
        float bottom = getHeight() - getPaddingBottom();
        // A radius of half the height rounds the ends; the line sits on the bottom padding edge,
        // e.g. from 41dp to 44dp in a 44dp-high bar with no padding.
        canvas.drawRoundRect(center - indicatorWidth / 2f, bottom - indicatorHeight, center + indicatorWidth / 2f,
                bottom, indicatorHeight / 2f, indicatorHeight / 2f, indicatorPaint);
    }
}
