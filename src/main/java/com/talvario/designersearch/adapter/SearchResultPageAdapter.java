/*
 * Serves ready-made fragments and their tab titles to a pager by index. Both lists are kept by
 * reference and are used in parallel. The page count comes from fragments, so titles needs at
 * least as many entries, or getPageTitle throws for the extra pages.
 */
package com.talvario.designersearch.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvario.base.components.BaseFragment;

import java.util.List;

public class SearchResultPageAdapter extends FragmentStatePagerAdapter {
    private final List<BaseFragment>  fragments;
    private final List<String> titles;

    public SearchResultPageAdapter(@NonNull FragmentManager fm, int behavior, List<BaseFragment> fragmentList, List<String> titleList) {
        super(fm, behavior);
        this.fragments = fragmentList;
        this.titles = titleList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance instead of creating one; FragmentStatePagerAdapter may
        // destroy its state and ask for the same index again.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
