/*
 * Feeds a ViewPager with pages from a caller-supplied fragment list, labelling each page with the
 * title at the same index; the fragment list alone decides the page count.
 */
package com.talvario.designercollege.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CourseDetailDetailPageAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public CourseDetailDetailPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages, so the pager never asks getItem for a position.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list gives every page an empty title, but a shorter non-null list throws
        // for positions past its end.
        return titles != null ? titles.get(position) : "";
    }
}
