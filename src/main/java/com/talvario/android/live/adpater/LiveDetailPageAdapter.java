/*
 * Feeds a ViewPager with fragments built by the caller, in list order, and takes each page title
 * from the tab at the same position.
 */
package com.talvario.android.live.adpater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvario.android.live.entry.LiveDetailTypeModle;

import java.util.List;

/**
 * Pages of the live detail: one fragment per tab, titled by its tab.
 */
public class LiveDetailPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    private final List<LiveDetailTypeModle> tabs;

    public LiveDetailPageAdapter(FragmentManager fm, List<Fragment> fragments, List<LiveDetailTypeModle> tabs) {
        // With this behaviour only the page on screen is moved to resumed; the other pages stop at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list shows no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages past the end of the tab list get no title.
        return position < tabs.size() ? tabs.get(position).title : null;
    }
}
