/*
 * Binds the fragment_content_list layout, whose root is a LinearLayout, to six typed fields: two
 * FrameLayout containers, an image view, an HSLoadingView and two RecyclerViews. Either inflate
 * overload inflates the layout and passes the root to bind, which looks up the six ids in order
 * and builds the binding only if all are present. A missing view ends binding with a
 * NullPointerException naming its resource, so a successful binding never holds a null field.
 */
package com.valrinor.search.databinding;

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

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.search.R;

public final class FragmentContentListBinding implements ViewBinding {
    /**
     * The LinearLayout that bind received, returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContestFilterPopContainer;

    @NonNull
    public final FrameLayout flFilterBarContainer;

    @NonNull
    public final AppCompatImageView ivMultiClusterFilter;

    @NonNull
    public final HSLoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvDropDownFilterTag;

    /**
     * Private; bind is the only caller and passes views it has already checked.
     */
    private FragmentContentListBinding(@NonNull LinearLayout rootView,
                                       @NonNull FrameLayout flContestFilterPopContainer,
                                       @NonNull FrameLayout flFilterBarContainer,
                                       @NonNull AppCompatImageView ivMultiClusterFilter,
                                       @NonNull HSLoadingView loadingView,
                                       @NonNull RecyclerView recyclerView,
                                       @NonNull RecyclerView rvDropDownFilterTag) {
        this.rootView = rootView;
        this.flContestFilterPopContainer = flContestFilterPopContainer;
        this.flFilterBarContainer = flFilterBarContainer;
        this.ivMultiClusterFilter = ivMultiClusterFilter;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.rvDropDownFilterTag = rvDropDownFilterTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): nothing is attached, and the root gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContentListBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached on purpose, so inflate returns the layout root itself; when
        // attachToParent is true the root is added to parent just after.
        View root = inflater.inflate(R.layout.fragment_content_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContentListBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path below knows which id failed.
        int id;
        missingId:
        {
            id = R.id.flContestFilterPopContainer;
            // Lookups run in a fixed order, and the first null stops the rest.
            FrameLayout flContestFilterPopContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContestFilterPopContainer == null) {
                break missingId;
            }

            id = R.id.flFilterBarContainer;
            FrameLayout flFilterBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (flFilterBarContainer == null) {
                break missingId;
            }

            id = R.id.ivMultiClusterFilter;
            AppCompatImageView ivMultiClusterFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivMultiClusterFilter == null) {
                break missingId;
            }

            id = R.id.loadingView;
            HSLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rvDropDownFilterTag;
            RecyclerView rvDropDownFilterTag = ViewBindings.findChildViewById(rootView, id);
            if (rvDropDownFilterTag == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException if the root is of another type.
            return new FragmentContentListBinding((LinearLayout) rootView,
                    flContestFilterPopContainer, flFilterBarContainer, ivMultiClusterFilter, loadingView,
                    recyclerView, rvDropDownFilterTag);
        }
        // Example: with both FrameLayouts and the image view found but loadingView absent, id is
        // R.id.loadingView and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
