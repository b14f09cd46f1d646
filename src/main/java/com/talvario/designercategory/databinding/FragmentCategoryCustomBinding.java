/*
 * Binds the fragment_category_custom layout, whose root is a FrameLayout, to its container frame,
 * LoadingView and SmartRefreshLayout. bind succeeds only when all three are found under the given
 * root; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.talvario.designercategory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvario.commonview.LoadingView;
import com.talvario.designercategory.R;

public final class FragmentCategoryCustomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentCategoryCustomBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout layoutContainer, @NonNull LoadingView loadingView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategoryCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout parameters during inflation; attaching happens in
        // the next step, so the view returned here is the root that bind expects.
        View root = inflater.inflate(R.layout.fragment_category_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategoryCustomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run in the order layout_container, loadingView, refreshLayout; if only
            // the refresh layout is absent, the first two succeed and the exception names
            // refreshLayout.
            id = R.id.layout_container;
            FrameLayout layoutContainer = rootView.findViewById(id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Unlike the other bindings, this one casts its root to FrameLayout, so the layout's
            // top-level element must be a FrameLayout.
            return new FragmentCategoryCustomBinding((FrameLayout) rootView, layoutContainer,
                    loadingView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
