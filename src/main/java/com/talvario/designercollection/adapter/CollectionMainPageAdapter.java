/*
 * Supplies a fixed list of prebuilt fragments and their titles to a ViewPager, pairing the two
 * lists by index.
 */
package com.talvario.designercollection.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvario.base.components.BaseFragment;

import java.util.List;

public class CollectionMainPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Must hold at least as many entries as fragments, because getPageTitle indexes it with
     * positions up to getCount() - 1 without a bounds check.
     */
    private final List<String> titles;
    private final List<BaseFragment> fragments;

    public CollectionMainPageAdapter(@NonNull FragmentManager fm, int behavior, List<String> titles, List<BaseFragment> fragments) {
        super(fm, behavior);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position < fragments.size() && position >= 0) {
            return fragments.get(position);
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
