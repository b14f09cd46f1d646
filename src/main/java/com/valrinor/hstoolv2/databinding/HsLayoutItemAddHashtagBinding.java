/*
 * Gives typed access to the add and tv_hashtag text views of the hs_layout_item_add_hashtag layout
 * inside its RelativeLayout root. Inflation hands the root to bind, which checks both children and
 * returns a binding only when both are found.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;

public final class HsLayoutItemAddHashtagBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView add;

    @NonNull
    public final TextView tvHashtag;

    private HsLayoutItemAddHashtagBinding(@NonNull RelativeLayout rootView, @NonNull TextView add,
            @NonNull TextView tvHashtag) {
        this.rootView = rootView;
        this.add = add;
        this.tvHashtag = tvHashtag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsLayoutItemAddHashtagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsLayoutItemAddHashtagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is attached only through addView below, which requires a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.hs_layout_item_add_hashtag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsLayoutItemAddHashtagBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // If both children are missing, the block exits at the first check, so the message names
        // add, not tv_hashtag.
        missingId: {
            id = R.id.add;
            TextView add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            // The resource ID is tv_hashtag while the field is tvHashtag; a failure message uses
            // the resource name, tv_hashtag.
            id = R.id.tv_hashtag;
            TextView tvHashtag = ViewBindings.findChildViewById(rootView, id);
            if (tvHashtag == null) {
                break missingId;
            }

            // A root of a type other than RelativeLayout throws ClassCastException here, after
            // both lookups succeed.
            return new HsLayoutItemAddHashtagBinding((RelativeLayout) rootView, add, tvHashtag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
