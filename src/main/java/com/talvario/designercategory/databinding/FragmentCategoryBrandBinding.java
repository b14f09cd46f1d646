/*
 * Binds the fragment_category_brand layout, whose LinearLayout root holds a frame container, a
 * LoadingView, two TRecyclerViews and a title TextView. inflate creates the tree unattached,
 * optionally adds it to the parent and passes it to bind. bind resolves the five views in order
 * and either builds the binding or throws for the first one missing.
 */
package com.talvario.designercategory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.LoadingView;
import com.talvario.designercategory.R;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class FragmentCategoryBrandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TRecyclerView recyclerviewCateList;

    @NonNull
    public final TRecyclerView recyclerviewItemize;

    @NonNull
    public final TextView tvTitle;

    private FragmentCategoryBrandBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout layoutContainer, @NonNull LoadingView loadingView,
            @NonNull TRecyclerView recyclerviewCateList, @NonNull TRecyclerView recyclerviewItemize,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.loadingView = loadingView;
        this.recyclerviewCateList = recyclerviewCateList;
        this.recyclerviewItemize = recyclerviewItemize;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategoryBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout's own root; adding that root to the
        // parent afterwards gives the same attachment without making the parent the result.
        View root = inflater.inflate(R.layout.fragment_category_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategoryBrandBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single exit: any null lookup breaks out with id still set to
        // that view's ID, so only the first missing view is reported.
        missingId: {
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

            // recyclerview_cateList is looked up before recyclerview_itemize, so a layout lacking
            // both reports only recyclerview_cateList.
            id = R.id.recyclerview_cateList;
            TRecyclerView recyclerviewCateList = rootView.findViewById(id);
            if (recyclerviewCateList == null) {
                break missingId;
            }

            id = R.id.recyclerview_itemize;
            TRecyclerView recyclerviewItemize = rootView.findViewById(id);
            if (recyclerviewItemize == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentCategoryBrandBinding((LinearLayout) rootView, layoutContainer,
                    loadingView, recyclerviewCateList, recyclerviewItemize, tvTitle);
        }
        // findViewById searches the root and its descendants, so reaching this line means no view
        // in the tree carries the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
