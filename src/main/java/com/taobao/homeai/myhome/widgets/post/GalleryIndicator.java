/*
 * Draws one row of dot images for a ViewPager, one dot per adapter page, and gives the current
 * page's dot the selected drawable. setViewPager subscribes to page selection and to adapter data
 * changes. Both paths set currentItemPos and call update. update rebuilds every child when the
 * data changed or the child count no longer matches the adapter; otherwise it only swaps
 * drawables. The size, gap and drawable setters only store values that a rebuild reads, so call
 * them before attaching the pager or before the next data change.
 */
package com.taobao.homeai.myhome.widgets.post;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class GalleryIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private PagerAdapter adapter;

    // config
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorGap;
    private int normalResId;
    private int selectedResId;

    // variable
    private boolean hasChanged = true; // indicator是否变化
    private int currentItemPos;
    /**
     * Runs when the adapter reports a data change. It forces a full rebuild and re-reads the
     * pager's current item, since page positions may have shifted.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            hasChanged = true;
            currentItemPos = viewPager.getCurrentItem();
            update();
        }
    };

    public GalleryIndicator(Context context) {
        super(context);
        init();
    }

    public GalleryIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    /**
     * The pager must already hold its adapter. The adapter is read once here and the observer is
     * registered on it, so a later setAdapter on the pager is not followed.
     */
    public GalleryIndicator setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);

        adapter = this.viewPager.getAdapter();
        adapter.registerDataSetObserver(dataSetObserver);

        return this;
    }

    public GalleryIndicator setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;

        return this;
    }

    public GalleryIndicator setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;

        return this;
    }

    public GalleryIndicator setIndicatorGap(int indicatorGap) {
        this.indicatorGap = indicatorGap;

        return this;
    }

    public GalleryIndicator setNormalResId(int normalResId) {
        this.normalResId = normalResId;

        return this;
    }

    public GalleryIndicator setSelectedResId(int selectedResId) {
        this.selectedResId = selectedResId;

        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (viewPager == null) {
            throw new NullPointerException("You must set ViewPager into BannerIndicator");
        }

        currentItemPos = position;
        update();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * With a single page, initIndicator adds no children, so the count check (0 versus 1) sends
     * every later update back through a rebuild that again draws nothing.
     */
    public void update() {
        if (hasChanged || getChildCount() != adapter.getCount()) {
            initIndicator();
            hasChanged = false;
        } else {
            updateIndicator();
        }
    }

    private void initIndicator() {
        removeAllViews();

        int count = adapter.getCount();
        // Dots appear only for two or more pages. Example: three pages with gap 8 give three dots,
        // where the second and third get leftMargin 8, so the row spans 3 × width + 16.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                ImageView iconView = new ImageView(getContext());

                if (i == currentItemPos) {
                    iconView.setImageResource(selectedResId);
                } else {
                    iconView.setImageResource(normalResId);
                }

                LayoutParams params = new LayoutParams(indicatorWidth, indicatorHeight);
                if (i != 0) {
                    params.leftMargin = indicatorGap;
                }
                addView(iconView, params);
            }
        }
    }

    /**
     * Relies on the children matching the adapter pages one to one, which update checks before
     * calling here. A currentItemPos outside that range leaves every dot in the normal drawable.
     */
    private void updateIndicator() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView iconView = (ImageView) getChildAt(i);
            if (i == currentItemPos) {
                iconView.setImageResource(selectedResId);
            } else {
                iconView.setImageResource(normalResId);
            }
        }
    }
}
