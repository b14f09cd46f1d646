/*
 * Keeps a three-tab text bar and a ViewPager in step both ways: tapping a tab moves the pager to
 * page 0, 1 or 2, and each page selection marks only the matching tab as selected. Both directions
 * go through the shared viewPager field, so setViewPager must be called before any tab is tapped.
 * The setTab methods show a tab and give it its title.
 */
package com.taobao.taopai.business.beautyfilter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ihomed.ResourceIds;

public class BFTabBarLayout extends LinearLayout {

    private ViewPager viewPager;
    /**
     * One view per tab; the order fixes the page each maps to, so the first tab is page 0 and the
     * third is page 2.
     */
    private TextView tabOneTextView,tabTwoTextView,tabThreeTextView;

    public BFTabBarLayout(Context context) {
        super(context);
        init(context);
    }

    public BFTabBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the lookups below search the bar itself.
        View layoutView = inflater.inflate(ResourceIds.layout.layout_bf_tabbar, this);
        tabOneTextView = (TextView) layoutView.findViewById(ResourceIds.id.tab_one_textview);
        tabTwoTextView = (TextView) layoutView.findViewById(ResourceIds.id.tab_two_textview);
        tabThreeTextView = (TextView) layoutView.findViewById(ResourceIds.id.tab_three_textview);

        // All three tabs share one listener, which tells them apart by view identity.
        tabOneTextView.setOnClickListener(tabClickListener);
        tabTwoTextView.setOnClickListener(tabClickListener);
        tabThreeTextView.setOnClickListener(tabClickListener);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Pages past index 2 fall into default and leave the selection as it was, so selecting
            // page 3 keeps whichever tab was last marked.
            switch (position) {
                case 0:
                    tabOneTextView.setSelected(true);
                    tabTwoTextView.setSelected(false);
                    tabThreeTextView.setSelected(false);
                    break;
                case 1:
                    tabOneTextView.setSelected(false);
                    tabTwoTextView.setSelected(true);
                    tabThreeTextView.setSelected(false);
                    break;
                case 2:
                    tabOneTextView.setSelected(false);
                    tabTwoTextView.setSelected(false);
                    tabThreeTextView.setSelected(true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == tabOneTextView) {
                // Depends on setViewPager having run first, since viewPager is only assigned
                // there.
                viewPager.setCurrentItem(0);
            } else if (v == tabTwoTextView) {
                viewPager.setCurrentItem(1);
            } else if (v == tabThreeTextView) {
                viewPager.setCurrentItem(2);
            }
        }
    };


    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Adding the listener does not report the current page, so the tab for the item the pager
        // is showing is marked selected by hand.
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    }

    public void setTabOne(String tabTitle) {
        // Setting a title also makes the tab visible, so a tab whose setter is never called keeps
        // the visibility given by its layout.
        tabOneTextView.setVisibility(View.VISIBLE);
        tabOneTextView.setText(tabTitle);
    }

    public void setTabTwo(String tabTitle) {
        tabTwoTextView.setVisibility(View.VISIBLE);
        tabTwoTextView.setText(tabTitle);
    }

    public void setTabThree(String tabTitle) {
        tabThreeTextView.setVisibility(View.VISIBLE);
        tabThreeTextView.setText(tabTitle);
    }
}
