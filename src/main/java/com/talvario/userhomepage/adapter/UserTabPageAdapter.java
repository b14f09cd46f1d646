/*
 * Feeds a pager the caller's fragment list and title list, matched by index; the page count
 * follows the fragment list only.
 */
package com.talvario.userhomepage.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The tabs of a designer's home page: the fragments and their titles, paired by position.
 */
public class UserTabPageAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public UserTabPageAdapter(@NonNull FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        // With this behavior only the current page's fragment is resumed, and the others stop at
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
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
        // A missing or shorter title list gives a null title: for example, three fragments and two
        // titles leave the third tab untitled.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
