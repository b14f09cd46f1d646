/*
 * Supplies a view pager with fragments described by AdapterData entries, one page per entry, using
 * each entry's title as the page title. getItem builds a new CollegeChildFragment for a matching
 * entry and hands it the entry's Bundle after writing the page index into it.
 */
package com.talvario.designercollege.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvario.designercollege.fragment.CollegeChildFragment;

import java.util.List;

public class CollegePageAdapter extends FragmentStatePagerAdapter {
    private final List<AdapterData> pages;

    public CollegePageAdapter(FragmentManager fm, List<AdapterData> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A null list, an index outside the list, or a null entry all yield null instead of a
        // fragment.
        if (pages == null || position < 0 || position >= pages.size()) {
            return null;
        }
        AdapterData data = pages.get(position);
        Fragment fragment = null;
        if (data == null) return null;
        try {
            // Only CollegeChildFragment is built; any other fragmentClass leaves fragment null,
            // and that null is returned.
            if (data.fragmentClass == CollegeChildFragment.class) {
                fragment = new CollegeChildFragment();
            }
            if (fragment != null && data.arguments != null) {
                // The entry's own Bundle is changed in place: for the entry at index 2, position=2
                // is written, and that same Bundle becomes the fragment's arguments.
                data.arguments.putInt("position", position);
                fragment.setArguments(data.arguments);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return fragment;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves no fragment states for a later restore.
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    public static final class AdapterData  {
        public Class fragmentClass;
        public Bundle arguments;
        public String title;
        public String tag;

        public AdapterData(Class fragmentClass, Bundle arguments, String title, String tag) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
            this.title = title;
            this.tag = tag;
        }
    }
}
