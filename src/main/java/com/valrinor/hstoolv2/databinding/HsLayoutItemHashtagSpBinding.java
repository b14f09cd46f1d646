/*
 * Gives typed access to the views of the hs_layout_item_hashtag_sp layout: a delete image, an
 * icon, the tag text and a plain view named viewLimit under a RelativeLayout root. Inflation hands
 * the root to bind, which checks the four children in order. It builds the binding only when all
 * are found, so none of its fields is null.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;

public final class HsLayoutItemHashtagSpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvHashtag;

    @NonNull
    public final View viewLimit;

    private HsLayoutItemHashtagSpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDelete,
            @NonNull ImageView ivIcon, @NonNull TextView tvHashtag, @NonNull View viewLimit) {
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.ivIcon = ivIcon;
        this.tvHashtag = tvHashtag;
        this.viewLimit = viewLimit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsLayoutItemHashtagSpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsLayoutItemHashtagSpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching goes through addView only. Otherwise parent is just the source of layout
        // parameters, and it may be null when attachToParent is false.
        View root = inflater.inflate(R.layout.hs_layout_item_hashtag_sp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsLayoutItemHashtagSpBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The first failing check decides the message: with ivIcon and viewLimit both missing, the
        // block exits at ivIcon and id is R.id.ivIcon.
        missingId: {
            id = R.id.imgDelete;
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            // findChildViewById is generic, so a child with this ID that is not an ImageView
            // throws ClassCastException on assignment rather than breaking out.
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_hashtag;
            TextView tvHashtag = ViewBindings.findChildViewById(rootView, id);
            if (tvHashtag == null) {
                break missingId;
            }

            id = R.id.viewLimit;
            // This is declared as View, so a child of any class with this ID passes; only its
            // presence is required.
            View viewLimit = ViewBindings.findChildViewById(rootView, id);
            if (viewLimit == null) {
                break missingId;
            }

            return new HsLayoutItemHashtagSpBinding((RelativeLayout) rootView, imgDelete, ivIcon, tvHashtag, viewLimit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
