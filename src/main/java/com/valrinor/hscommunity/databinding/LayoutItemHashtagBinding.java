/*
 * Binds the hashtag item layout, whose root is a RelativeLayout holding a tag icon and the hashtag
 * text. inflate creates the root, adds it to a parent only on request and passes it to bind, which
 * finds both child views by id and throws if either is absent.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;

public final class LayoutItemHashtagBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imgTag;

    @NonNull
    public final TextView tvHashtag;

    private LayoutItemHashtagBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imgTag,
            @NonNull TextView tvHashtag) {
        this.rootView = rootView;
        this.imgTag = imgTag;
        this.tvHashtag = tvHashtag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemHashtagBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemHashtagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false, so parent, if given, only supplies layout
        // params for the root; attaching happens separately below.
        View root = inflater.inflate(R.layout.layout_item_hashtag, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemHashtagBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break leaves id at the first missing view: if imgTag exists but tv_hashtag does not,
        // the message names tv_hashtag.
        missingId: {
            id = R.id.imgTag;
            AppCompatImageView imgTag = ViewBindings.findChildViewById(rootView, id);
            if (imgTag == null) {
                break missingId;
            }

            id = R.id.tv_hashtag;
            TextView tvHashtag = ViewBindings.findChildViewById(rootView, id);
            if (tvHashtag == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root type throws
            // ClassCastException.
            return new LayoutItemHashtagBinding((RelativeLayout) rootView, imgTag, tvHashtag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
