package com.talvario.designerwork.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryEntry;

import java.util.List;

/**
 * One page per work category: the fragments and the categories are paired by position, and a
 * page's title is its category's name.
 */
public class DesignerWorkCategoryPageAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private final List<DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData> datas;

    public DesignerWorkCategoryPageAdapter(@NonNull FragmentManager fragmentManager, List<Fragment> fragments,
            List<DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData> datas) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.datas = datas;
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
        if (datas != null && position < datas.size() && datas.get(position) != null) {
            return datas.get(position).name;
        }
        return null;
    }
}
