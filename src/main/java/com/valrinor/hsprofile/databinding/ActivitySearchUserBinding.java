/*
 * Binds R.layout.activity_search_user. inflate produces the tree under an optional parent and
 * calls bind, which resolves five children by ID in field order and stops at the first one that is
 * absent. Only when all five are present does it build an instance around the LinearLayout root;
 * otherwise it throws, naming the missing ID.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.talvario.commonview.FitImmersiveLayout;

/**
 * Holds the children of R.layout.activity_search_user. Every field is non-null after bind returns,
 * since bind throws on the first missing view.
 */
public final class ActivitySearchUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText etSearchUserTextInput;

    @NonNull
    public final FrameLayout flSearchUserContent;

    /**
     * Typed as FitImmersiveLayout, so the view under this ID must be that class or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FitImmersiveLayout flSearchUserToolbar;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final AppCompatImageView ivSearchUserDeleteInput;

    /**
     * Only bind calls this, after every lookup has returned a view.
     */
    private ActivitySearchUserBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatEditText etSearchUserTextInput,
            @NonNull FrameLayout flSearchUserContent,
            @NonNull FitImmersiveLayout flSearchUserToolbar,
            @NonNull AppCompatImageView imgBack,
            @NonNull AppCompatImageView ivSearchUserDeleteInput) {
        this.rootView = rootView;
        this.etSearchUserTextInput = etSearchUserTextInput;
        this.flSearchUserContent = flSearchUserContent;
        this.flSearchUserToolbar = flSearchUserToolbar;
        this.imgBack = imgBack;
        this.ivSearchUserDeleteInput = ivSearchUserDeleteInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): there is no parent, so the root gets no layout
        // params from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchUserBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent stays false here even when the caller asked to attach. addView below does
        // the attaching, so the inflater returns the inflated root, not the parent, and bind
        // receives the root.
        View root = inflater.inflate(R.layout.activity_search_user, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchUserBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Checks run in the order etSearchUserTextInput, flSearchUserContent, flSearchUserToolbar,
        // imgBack, ivSearchUserDeleteInput. If both imgBack and flSearchUserContent are missing,
        // only flSearchUserContent is reported, because the first break skips the remaining
        // lookups.
        missingId: {
            id = R.id.etSearchUserTextInput;
            AppCompatEditText etSearchUserTextInput = ViewBindings.findChildViewById(rootView, id);
            if (etSearchUserTextInput == null) {
                break missingId;
            }

            id = R.id.flSearchUserContent;
            FrameLayout flSearchUserContent = ViewBindings.findChildViewById(rootView, id);
            if (flSearchUserContent == null) {
                break missingId;
            }

            id = R.id.flSearchUserToolbar;
            FitImmersiveLayout flSearchUserToolbar = ViewBindings.findChildViewById(rootView, id);
            if (flSearchUserToolbar == null) {
                break missingId;
            }

            id = R.id.imgBack;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.ivSearchUserDeleteInput;
            AppCompatImageView ivSearchUserDeleteInput = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchUserDeleteInput == null) {
                break missingId;
            }

            return new ActivitySearchUserBinding((LinearLayout) rootView, etSearchUserTextInput,
                    flSearchUserContent, flSearchUserToolbar, imgBack, ivSearchUserDeleteInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the resource name, such as package:id/imgBack when imgBack is the
        // view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
