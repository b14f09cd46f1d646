/*
 * Supplies a ViewPager with one DesignerGalleryPagerFragment per image URL, in list order.
 */
package com.talvario.designergallery.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvario.designergallery.fragment.DesignerGalleryPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class DesignerGalleryAdapter extends FragmentPagerAdapter {

    private final List<String> imageUrls;

    public DesignerGalleryAdapter(@NonNull FragmentManager fm, List<String> imageUrls) {
        // With this behavior only the visible page reaches the resumed state, while neighbouring
        // pages stop at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is copied, so later changes to the caller's list cannot change the page count
        // under the pager.
        this.imageUrls = new ArrayList<>(imageUrls);
    }


    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new page fragment is built here for the URL at this position. FragmentPagerAdapter
        // calls this only when no fragment for the position exists yet.
        return DesignerGalleryPagerFragment.newInstance(imageUrls.get(position));
    }


}
