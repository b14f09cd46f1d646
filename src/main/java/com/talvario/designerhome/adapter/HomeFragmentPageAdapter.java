/*
 * Supplies a view pager with one HomeChildFragment page per HomeFragmentData entry, titled with
 * the entry's name. getItem creates a fragment when asked and hands it its position and the entry
 * id through an arguments Bundle. FragmentStatePagerAdapter saves and destroys fragments as pages
 * leave the pager.
 */
package com.talvario.designerhome.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvario.designerhome.entry.HomeFragmentData;
import com.talvario.designerhome.feed.HomeChildFragment;

import java.util.List;

public class HomeFragmentPageAdapter extends FragmentStatePagerAdapter {
    private final List<HomeFragmentData> dataList;

    public HomeFragmentPageAdapter(@NonNull FragmentManager fragmentManager, int behavior, List<HomeFragmentData> categoryData) {
        super(fragmentManager, behavior);
        this.dataList = categoryData;
    }


    @Override
    public int getCount() {
        // The page count is the list size, so the list given to the constructor must be non-null.
        return dataList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // An out-of-range position or a null entry leaves fragment null, and that null is what
        // gets returned.
        if (dataList != null && position >= 0 && position < dataList.size()) {
            HomeFragmentData categoryData = dataList.get(position);
            if (categoryData != null) {
                try {
                    fragment = new HomeChildFragment();
                    Bundle bundle = new Bundle();
                    // The arguments hold the page index under "position" and the entry id under
                    // "id".
                    bundle.putInt("position", position);
                    bundle.putString("id", categoryData.id);
                    fragment.setArguments(bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return fragment;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // There is no bounds or null check here: the title is read straight from the entry's name.
        return dataList.get(position).name;
    }
}
