/*
 * Backs a fragment pager with two parallel lists supplied by the caller: the fragment shown at
 * each position and its tab title. Both lists are held by reference and read on each call.
 */
package com.talvario.designercollection.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvario.base.components.BaseFragment;

import java.util.List;

public class WorkResourcePageAdapter extends FragmentPagerAdapter {

    List<String> titles;
    List<BaseFragment> fragments;

    public WorkResourcePageAdapter(@NonNull FragmentManager fm, int behavior, List<String> titles, List<BaseFragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so titles needs at least as many
        // entries, or getPageTitle on a later position throws IndexOutOfBoundsException.
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
