/*
 * The constructor builds a full-size pager and a horizontally centred indicator placed 8 dp above
 * the bottom edge. setAdapter hands the adapter to the pager first and then passes the pager to
 * the indicator, so the indicator always receives a pager that already has its adapter.
 */
package com.talvario.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner: a pager of pages with a ViewpagerIndictor over its bottom edge. The indicator is shown
 * only while it is enabled.
 */
public class TalvarioBanner extends FrameLayout {

    private final ViewPager viewPager;
    private final ViewpagerIndictor indicator;

    public TalvarioBanner(Context context) {
        this(context, null);
    }

    public TalvarioBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalvarioBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The pager is added before the indicator, so the frame draws the indicator on top of it.
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new ViewpagerIndictor(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // This is 8 dp converted to pixels, so at density 2 it is 16 px.
        indicatorParams.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicator, indicatorParams);
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        indicator.setUpViewPager(viewPager);
    }

    public void setIndicatorEnable(boolean enable) {
        indicator.setVisibility(enable ? VISIBLE : GONE);
    }
}
