/*
 * Gives typed access to the views of the hs_layout_item_hashtag layout: a delete image, a divider
 * view and the tag text under a RelativeLayout root. Either inflate overload builds the tree and
 * defers to bind. bind looks up imgDelete, line and tv_hashtag in that order and stops at the
 * first one that is absent.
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

public final class HsLayoutItemHashtagBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvHashtag;

    private HsLayoutItemHashtagBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDelete,
            @NonNull View line, @NonNull TextView tvHashtag) {
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.line = line;
        this.tvHashtag = tvHashtag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsLayoutItemHashtagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsLayoutItemHashtagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // LayoutInflater never attaches here. addView does when attachToParent is true, and it
        // needs a non-null parent to do so.
        View root = inflater.inflate(R.layout.hs_layout_item_hashtag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsLayoutItemHashtagBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A root missing both line and tv_hashtag exits at line, so id holds R.id.line and the
        // message names line.
        missingId: {
            id = R.id.imgDelete;
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.line;
            // This is typed as plain View, so a child of any class with this ID satisfies the
            // lookup; only its presence is checked.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // The field is tvHashtag, but the ID and the reported name are tv_hashtag.
            id = R.id.tv_hashtag;
            TextView tvHashtag = ViewBindings.findChildViewById(rootView, id);
            if (tvHashtag == null) {
                break missingId;
            }

            return new HsLayoutItemHashtagBinding((RelativeLayout) rootView, imgDelete, line, tvHashtag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
