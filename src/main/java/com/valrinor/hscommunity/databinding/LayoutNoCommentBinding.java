/*
 * Binds the layout shown when there are no comments. It exposes only its LinearLayout root and no
 * child views, so bind needs no id lookups and only rejects null and casts the root.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrinor.hscommunity.R;

public final class LayoutNoCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutNoCommentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent, when given, only supplies layout params here. The root is added to it below if
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_no_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoCommentBinding bind(@NonNull View rootView) {
        // Without this check a null would pass the cast and be stored, because there are no child
        // lookups that could fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Assumes a LinearLayout root; any other type throws ClassCastException.
        return new LayoutNoCommentBinding((LinearLayout) rootView);
    }
}
