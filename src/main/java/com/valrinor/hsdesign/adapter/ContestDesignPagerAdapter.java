/*
 * Drives a two-page ViewPager2. Page 0 is filled by obtainHotFragment and page 1 by
 * obtainNewFragment, and concrete subclasses decide which fragments those are.
 */
package com.valrinor.hsdesign.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class ContestDesignPagerAdapter extends FragmentStateAdapter {
    /**
     * Holds the activity's support FragmentManager, captured once at construction.
     */
    public FragmentManager fm;

    public ContestDesignPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
        this.fm = activity.getSupportFragmentManager();
    }

    public abstract Fragment obtainHotFragment();

    public abstract Fragment obtainNewFragment();

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter calls this whenever a page needs a fragment. Only position 0 maps
        // to the hot fragment; every other position, which with a count of 2 means position 1,
        // falls through to obtainNewFragment.
        if (position == 0) {
            return obtainHotFragment();
        }
        return obtainNewFragment();
    }

    @Override
    public int getItemCount() {
        // A fixed count of two keeps positions to 0 and 1, matching the two branches in
        // createFragment.
        return 2;
    }
}
