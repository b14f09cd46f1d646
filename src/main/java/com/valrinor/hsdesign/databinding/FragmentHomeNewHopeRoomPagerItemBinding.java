/*
 * Binds the room pager item layout to typed fields: two filter containers, a drop-down tag list, a
 * multi-cluster filter icon, a horizontal tag list and a sub-flow container. inflate builds the
 * view tree and hands it to bind. bind looks up the six required children by id in a fixed order.
 * It returns a binding over that one tree, or throws naming the first id it could not find.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valrinor.hsdesign.R;

/**
 * Binding for fragment_home_new_hope_room_pager_item.
 */
public final class FragmentHomeNewHopeRoomPagerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flRoomFilterBarContainer;

    @NonNull
    public final RecyclerView rvRoomDropDownTag;

    @NonNull
    public final AppCompatImageView ivRoomMultiClusterFilter;

    @NonNull
    public final RecyclerView rvRoomHorizontalTag;

    @NonNull
    public final FrameLayout flRoomSubFlowDropDownFilterContainer;

    @NonNull
    public final FrameLayout flRoomSubFlowContainer;

    /**
     * Only bind calls this, after every lookup has succeeded, so none of the fields is null.
     */
    private FragmentHomeNewHopeRoomPagerItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flRoomFilterBarContainer, @NonNull RecyclerView rvRoomDropDownTag, @NonNull AppCompatImageView ivRoomMultiClusterFilter, @NonNull RecyclerView rvRoomHorizontalTag, @NonNull FrameLayout flRoomSubFlowDropDownFilterContainer, @NonNull FrameLayout flRoomSubFlowContainer) {
        this.rootView = rootView;
        this.flRoomFilterBarContainer = flRoomFilterBarContainer;
        this.rvRoomDropDownTag = rvRoomDropDownTag;
        this.ivRoomMultiClusterFilter = ivRoomMultiClusterFilter;
        this.rvRoomHorizontalTag = rvRoomHorizontalTag;
        this.flRoomSubFlowDropDownFilterContainer = flRoomSubFlowDropDownFilterContainer;
        this.flRoomSubFlowContainer = flRoomSubFlowContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root's own layout params from the XML are not
     * resolved against any container.
     */
    @NonNull
    public static FragmentHomeNewHopeRoomPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeNewHopeRoomPagerItemBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params for it. attachToRoot stays
        // false, and any attaching is done by addView below.
        View root = inflater.inflate(R.layout.fragment_home_new_hope_room_pager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeNewHopeRoomPagerItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out to the throw below, with id still holding the id that
        // failed. If rvRoomDropDownTag is absent, the first lookup succeeds, the second sets id to
        // R.id.rvRoomDropDownTag and breaks, and the message names that view.
        missingId:
        {
            id = R.id.flRoomFilterBarContainer;
            FrameLayout flRoomFilterBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (flRoomFilterBarContainer == null) {
                break missingId;
            }

            id = R.id.rvRoomDropDownTag;
            RecyclerView rvRoomDropDownTag = ViewBindings.findChildViewById(rootView, id);
            if (rvRoomDropDownTag == null) {
                break missingId;
            }

            id = R.id.ivRoomMultiClusterFilter;
            AppCompatImageView ivRoomMultiClusterFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomMultiClusterFilter == null) {
                break missingId;
            }

            id = R.id.rvRoomHorizontalTag;
            RecyclerView rvRoomHorizontalTag = ViewBindings.findChildViewById(rootView, id);
            if (rvRoomHorizontalTag == null) {
                break missingId;
            }

            id = R.id.flRoomSubFlowDropDownFilterContainer;
            FrameLayout flRoomSubFlowDropDownFilterContainer = ViewBindings.findChildViewById(rootView, id);
            if (flRoomSubFlowDropDownFilterContainer == null) {
                break missingId;
            }

            id = R.id.flRoomSubFlowContainer;
            FrameLayout flRoomSubFlowContainer = ViewBindings.findChildViewById(rootView, id);
            if (flRoomSubFlowContainer == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type fails here with a
            // ClassCastException even when all six children are found.
            return new FragmentHomeNewHopeRoomPagerItemBinding((LinearLayout) rootView, flRoomFilterBarContainer, rvRoomDropDownTag, ivRoomMultiClusterFilter, rvRoomHorizontalTag, flRoomSubFlowDropDownFilterContainer, flRoomSubFlowContainer);
        }
        // getResourceName turns the int id into its full resource name, so the message says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
