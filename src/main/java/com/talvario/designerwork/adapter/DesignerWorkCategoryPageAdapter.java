package com.talvario.designerwork.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page per work category: a page's title is the category name that its fragment holds, as
 * categories without a page are skipped.
 */
public class DesignerWorkCategoryPageAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public DesignerWorkCategoryPageAdapter(@NonNull FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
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
        if (position < fragments.size() && fragments.get(position).getArguments() != null) {
            return fragments.get(position).getArguments().getString("category_name");
        }
        return null;
    }
}
