/*
 * Serves a list of fragments and their tab titles to a view pager, pairing them by index.
 */
package com.talvario.designershop.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvario.base.components.BaseFragment;

import java.util.List;

public class ShopDetailPageAdapter extends FragmentStatePagerAdapter {


    private final List<String> titles;
    private final List<BaseFragment> fragments;


    public ShopDetailPageAdapter(@NonNull FragmentManager fm, int behavior, List<String> titles, List<BaseFragment> fragments) {
        super(fm, behavior);
        this.titles = titles;
        this.fragments = fragments;
    }


    @Override
    public int getCount() {
        // The page count comes from fragments alone, so titles must hold at least this many
        // entries or getPageTitle throws for the extra positions.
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
