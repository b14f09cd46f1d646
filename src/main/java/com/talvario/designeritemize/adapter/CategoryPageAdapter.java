/*
 * Supplies a view pager with fragments and tab titles from two parallel lists given by the caller.
 * The page count comes from the fragment list, and each page's title is read from the title list
 * at the same index.
 */
package com.talvario.designeritemize.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvario.base.components.BaseFragment;

import java.util.List;

/**
 * 二级 Adapter
 *
 * 首页Adapter
 */
public class CategoryPageAdapter extends FragmentStatePagerAdapter {

    private final List<String> titles;

    private final List<BaseFragment> fragments;

    /**
     * The lists are stored as given, so the caller's later changes show up here.
     */
    public CategoryPageAdapter(@NonNull FragmentManager fm, int behavior, List<BaseFragment> fragmentList, List<String> titleList) {
        super(fm, behavior);
        this.fragments = fragmentList;
        this.titles = titleList;
    }

    @Override
    public int getCount() {
        // titles must hold at least as many entries as fragments, or getPageTitle throws
        // IndexOutOfBoundsException.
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
