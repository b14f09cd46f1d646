/*
 * Binds the fragment_category_item layout to final fields: a LinearLayout root holding a
 * StickyHeadContainer, two frame containers, three TRecyclerViews and a RelativeLayout. inflate
 * creates the tree without attaching it, adds it to the parent when asked, and hands it to bind.
 * bind checks the seven views one by one in a fixed order and builds the binding only when none is
 * missing; otherwise it throws naming the first missing ID.
 */
package com.talvario.designercategory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designercategory.R;
import com.talvario.designeritemize.ext.StickyHeadContainer;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class FragmentCategoryItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final StickyHeadContainer container;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FrameLayout flContainerCategory;

    @NonNull
    public final TRecyclerView recyclerview;

    @NonNull
    public final TRecyclerView recyclerviewCateList;

    @NonNull
    public final TRecyclerView recyclerviewItemize;

    @NonNull
    public final RelativeLayout rlCateList;

    /**
     * The constructor is private, so every instance comes from bind, which ensures each argument
     * is non-null.
     */
    private FragmentCategoryItemBinding(@NonNull LinearLayout rootView,
            @NonNull StickyHeadContainer container, @NonNull FrameLayout flContainer,
            @NonNull FrameLayout flContainerCategory, @NonNull TRecyclerView recyclerview,
            @NonNull TRecyclerView recyclerviewCateList, @NonNull TRecyclerView recyclerviewItemize,
            @NonNull RelativeLayout rlCateList) {
        this.rootView = rootView;
        this.container = container;
        this.flContainer = flContainer;
        this.flContainerCategory = flContainerCategory;
        this.recyclerview = recyclerview;
        this.recyclerviewCateList = recyclerviewCateList;
        this.recyclerviewItemize = recyclerviewItemize;
        this.rlCateList = rlCateList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the parent must be non-null because it is dereferenced to
        // add the root.
        View root = inflater.inflate(R.layout.fragment_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategoryItemBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups share one failure path: a null result breaks to the lines after the block
        // with id still naming that view. If fl_container and rl_cateList were both absent, the
        // check on fl_container ends the search and the message reports fl_container.
        missingId: {
            id = R.id.container;
            StickyHeadContainer container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.fl_container_category;
            FrameLayout flContainerCategory = rootView.findViewById(id);
            if (flContainerCategory == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            TRecyclerView recyclerview = rootView.findViewById(id);
            if (recyclerview == null) {
                break missingId;
            }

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

            // rl_cateList is checked last, so it is reported only when the six views before it
            // were all found.
            id = R.id.rl_cateList;
            RelativeLayout rlCateList = rootView.findViewById(id);
            if (rlCateList == null) {
                break missingId;
            }

            return new FragmentCategoryItemBinding((LinearLayout) rootView, container, flContainer,
                    flContainerCategory, recyclerview, recyclerviewCateList, recyclerviewItemize,
                    rlCateList);
        }
        // The exception is a NullPointerException carrying the full resource name, so callers can
        // see which required view the inflated layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
