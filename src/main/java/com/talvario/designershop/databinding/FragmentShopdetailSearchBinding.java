/*
 * Binds the shop detail search layout: a RelativeLayout root with an edit field, a result
 * container, a top bar and three image views. bind looks up the six ids in order. It returns a
 * binding whose fields are all non-null, or throws with the name of the first id it failed to
 * find. inflate creates the layout and delegates to bind.
 */
package com.talvario.designershop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.designershop.R;

public final class FragmentShopdetailSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from the id edit, not from an id matching the field name, so any layout change must
     * keep that id.
     */
    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final FrameLayout flResultContainer;

    @NonNull
    public final FitImmersiveLayout flTop;

    @NonNull
    public final ImageView iconDelete;

    @NonNull
    public final ImageView iconNewSearch;

    @NonNull
    public final ImageView navBack;

    private FragmentShopdetailSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText searchEdit, @NonNull FrameLayout flResultContainer,
            @NonNull FitImmersiveLayout flTop, @NonNull ImageView iconDelete,
            @NonNull ImageView iconNewSearch, @NonNull ImageView navBack) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.flResultContainer = flResultContainer;
        this.flTop = flTop;
        this.iconDelete = iconDelete;
        this.iconNewSearch = iconNewSearch;
        this.navBack = navBack;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShopdetailSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the parent only sets layout params. When attachToParent is true the
        // root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_shopdetail_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShopdetailSearchBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id before searching, so a break out of this block leaves id at the
        // failed view. Success returns from inside the block, so reaching the lines after it
        // always means a view was missing.
        missingId: {
            // For example, if this edit field is absent, the break happens at once and the message
            // names edit, not searchEdit.
            id = R.id.edit;
            EditText searchEdit = rootView.findViewById(id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.fl_result_container;
            FrameLayout flResultContainer = rootView.findViewById(id);
            if (flResultContainer == null) {
                break missingId;
            }

            id = R.id.fl_top;
            FitImmersiveLayout flTop = rootView.findViewById(id);
            if (flTop == null) {
                break missingId;
            }

            id = R.id.icon_delete;
            ImageView iconDelete = rootView.findViewById(id);
            if (iconDelete == null) {
                break missingId;
            }

            id = R.id.icon_new_search;
            ImageView iconNewSearch = rootView.findViewById(id);
            if (iconNewSearch == null) {
                break missingId;
            }

            id = R.id.nav_back;
            ImageView navBack = rootView.findViewById(id);
            if (navBack == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a RelativeLayout.
            return new FragmentShopdetailSearchBinding((RelativeLayout) rootView, searchEdit,
                    flResultContainer, flTop, iconDelete, iconNewSearch, navBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
