/*
 * Turns R.layout.activity_privacy_settings into typed view references. Both inflate overloads
 * build the tree and pass its root to bind, which looks up six children by ID and hands them, with
 * the root, to the private constructor. bind can also be called on a tree inflated elsewhere, as
 * long as its root is a LinearLayout. After construction an instance does no lookups; it only
 * keeps the references.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

/**
 * Holds the children of R.layout.activity_privacy_settings that bind requires. Every field is
 * non-null once an instance exists, because bind throws before it would build one with a missing
 * view.
 */
public final class ActivityPrivacySettingsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout llAt;

    @NonNull
    public final SwitchCompat scSwitchCollectCatalog;

    @NonNull
    public final SwitchCompat scSwitchLikeDesign;

    @NonNull
    public final SwitchCompat scSwitchLikeImage;

    @NonNull
    public final SwitchCompat scSwitchModel;

    /**
     * Private, so bind is the only way to get an instance, and bind has already checked every
     * argument for null.
     */
    private ActivityPrivacySettingsBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivClose,
            @NonNull LinearLayout llAt,
            @NonNull SwitchCompat scSwitchCollectCatalog,
            @NonNull SwitchCompat scSwitchLikeDesign,
            @NonNull SwitchCompat scSwitchLikeImage,
            @NonNull SwitchCompat scSwitchModel) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llAt = llAt;
        this.scSwitchCollectCatalog = scSwitchCollectCatalog;
        this.scSwitchLikeDesign = scSwitchLikeDesign;
        this.scSwitchLikeImage = scSwitchLikeImage;
        this.scSwitchModel = scSwitchModel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacySettingsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // done by hand below, so the inflater returns the inflated root itself.
        View root = inflater.inflate(R.layout.activity_privacy_settings, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacySettingsBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID it
        // tried. For example, if ivClose is found but llAt is not, id is R.id.llAt when the break
        // runs.
        missingId: {
            id = R.id.ivClose;
            // The assignment casts the found view to AppCompatImageView, so a view of another
            // class under this ID throws ClassCastException rather than giving null.
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llAt;
            LinearLayout llAt = ViewBindings.findChildViewById(rootView, id);
            if (llAt == null) {
                break missingId;
            }

            id = R.id.scSwitchCollectCatalog;
            SwitchCompat scSwitchCollectCatalog = ViewBindings.findChildViewById(rootView, id);
            if (scSwitchCollectCatalog == null) {
                break missingId;
            }

            id = R.id.scSwitchLikeDesign;
            SwitchCompat scSwitchLikeDesign = ViewBindings.findChildViewById(rootView, id);
            if (scSwitchLikeDesign == null) {
                break missingId;
            }

            id = R.id.scSwitchLikeImage;
            SwitchCompat scSwitchLikeImage = ViewBindings.findChildViewById(rootView, id);
            if (scSwitchLikeImage == null) {
                break missingId;
            }

            id = R.id.scSwitchModel;
            SwitchCompat scSwitchModel = ViewBindings.findChildViewById(rootView, id);
            if (scSwitchModel == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ActivityPrivacySettingsBinding((LinearLayout) rootView, ivClose, llAt,
                    scSwitchCollectCatalog, scSwitchLikeDesign, scSwitchLikeImage, scSwitchModel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
