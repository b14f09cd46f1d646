/*
 * Supplies one BrowsePhotoFragment per URL to a ViewPager and keeps the live fragments in a map
 * keyed by position, so callers can reach the fragment shown at a given position. getItem creates
 * and records a fragment, and destroyItem drops it again, so the map holds only the pages the
 * pager currently keeps alive.
 */
package com.talvario.android.gallery.browse;

import android.util.ArrayMap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrowseGalleryPagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> pageUrls = new ArrayList<>();
    /**
     * Maps each position to its fragment for pages that have been created and not yet destroyed;
     * getPhotoFragment returns null for any other position.
     */
    private final Map<Integer, Fragment> fragments = new ArrayMap<>();
    private final int initialPosition;
    private final boolean hasTransition;

    public BrowseGalleryPagerAdapter(@NonNull FragmentManager fragmentManager,
                                     List<String> urls,
                                     int initialPosition,
                                     boolean hasTransition) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (urls != null) {
            // Copies the URLs into the adapter's own list; a null list gives an adapter with zero
            // pages.
            pageUrls.addAll(urls);
        }
        this.initialPosition = initialPosition;
        this.hasTransition = hasTransition;
    }

    @Nullable
    public BrowsePhotoFragment getPhotoFragment(int key) {
        return (BrowsePhotoFragment)fragments.get(key);
    }

    @Override
    public int getCount() {
        return pageUrls.size();
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        BrowsePhotoFragment fragment = BrowsePhotoFragment.newInstance(pageUrls.get(position));
        // Only the page opened first runs the shared element transition, and only when the adapter
        // was built with hasTransition set.
        fragment.sharedElementTransition = hasTransition && (initialPosition == position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
