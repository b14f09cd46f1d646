/*
 * Supplies the two pages of a ViewPager2 from one FragmentActivity. Subclasses decide which
 * fragments fill the recommended page and the newest page.
 */
package com.valrinor.hscommunity.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class TagDetailPagerAdapter extends FragmentStateAdapter {

    public FragmentManager fm;

    public TagDetailPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        fm = fragmentActivity.getSupportFragmentManager();
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Page 0 is the recommended list; any other position gets the new list.
        return position == 0 ? recommendListFragment() : newListFragment();
    }

    public abstract Fragment recommendListFragment();

    public abstract Fragment newListFragment();

}
