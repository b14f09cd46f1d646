/*
 * A fragment pager whose page count and tab titles come from the space details held by the
 * ItemListManager singleton. Each page is a new WorkDetailItemItemFragment that carries only its
 * index under the "position" argument; no space data goes into the bundle.
 */
package com.talvario.designerwork.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvario.designerwork.ItemListManager;
import com.talvario.designerwork.fragment.WorkDetailItemItemFragment;

public class WorkDetailItemListViiewPageAdapter extends FragmentStatePagerAdapter {

    public WorkDetailItemListViiewPageAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        // No space details loaded means zero pages.
        if (ItemListManager.getInstance().getSpaceDetails() == null) {
            return 0;
        }

        return ItemListManager.getInstance().getSpaceDetails().size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new WorkDetailItemItemFragment();
        Bundle bundle = new Bundle();
        // Only the index is stored, so the fragment and this adapter must read the same
        // ItemListManager list.
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // An empty title matches the zero-page count when no list is set.
        if (ItemListManager.getInstance().getSpaceDetails() == null) {
            return "";
        }

        // The title is the room name followed by its item count in parentheses; a name "Kitchen"
        // with count 5 gives "Kitchen(5)".
        return new StringBuilder(ItemListManager.getInstance().getSpaceDetails().get(position).roomTypeDisplayName)
                .append("(")
                .append(ItemListManager.getInstance().getSpaceDetails().get(position).count)
                .append(")")
                .toString();
    }
}
