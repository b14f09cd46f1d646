/*
 * Gives typed access to the icon and name text of the hs_publish_tag layout, whose root is a
 * LinearLayout. Inflation builds the tree and passes its root to bind. bind requires both
 * children; otherwise it throws NullPointerException with the missing ID's resource name.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;

public final class HsPublishTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView tvName;

    private HsPublishTagBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsPublishTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree. With no parent, layout attributes on the root are not applied
        // as layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsPublishTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps LayoutInflater from attaching, so addView is the only attach step, and it
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.hs_publish_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsPublishTagBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // If both children are missing, the block exits at icon, so the message names icon; tvName
        // is reported only when icon is present.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The LinearLayout cast runs last, so a root of another type with both children
            // present throws ClassCastException.
            return new HsPublishTagBinding((LinearLayout) rootView, icon, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
