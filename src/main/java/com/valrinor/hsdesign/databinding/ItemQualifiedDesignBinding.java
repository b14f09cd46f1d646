/*
 * Exposes the image and three text views of the item_qualified_design layout as fields. The
 * inflate overloads create the view tree and pass it to bind. bind checks the four ids in
 * declaration order and builds the instance only if all of them resolve. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id not found.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemQualifiedDesignBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; bind sets it by casting the view it receives, so
     * the layout must have a ConstraintLayout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TUrlImageView ivQualifiedDesignImage;

    @NonNull
    public final AppCompatTextView tvQualifiedDesignDesc;

    @NonNull
    public final AppCompatTextView tvQualifiedDesignSubmit;

    @NonNull
    public final AppCompatTextView tvQualifiedDesignTitle;

    /**
     * Private: instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ItemQualifiedDesignBinding(@NonNull ConstraintLayout rootView,
            @NonNull TUrlImageView ivQualifiedDesignImage, @NonNull AppCompatTextView tvQualifiedDesignDesc,
            @NonNull AppCompatTextView tvQualifiedDesignSubmit, @NonNull AppCompatTextView tvQualifiedDesignTitle) {
        this.rootView = rootView;
        this.ivQualifiedDesignImage = ivQualifiedDesignImage;
        this.tvQualifiedDesignDesc = tvQualifiedDesignDesc;
        this.tvQualifiedDesignSubmit = tvQualifiedDesignSubmit;
        this.tvQualifiedDesignTitle = tvQualifiedDesignTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQualifiedDesignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQualifiedDesignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done on the next lines, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_qualified_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree inflated from this layout, not only ones built by inflate. The order of
     * the lookups decides which id is reported when several views are missing.
     */
    @NonNull
    public static ItemQualifiedDesignBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivQualifiedDesignImage;
            // Returns null when no view below rootView has this id; a view of a different class
            // would instead raise ClassCastException at this assignment.
            TUrlImageView ivQualifiedDesignImage = ViewBindings.findChildViewById(rootView, id);
            if (ivQualifiedDesignImage == null) {
                break missingId;
            }

            id = R.id.tvQualifiedDesignDesc;
            AppCompatTextView tvQualifiedDesignDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvQualifiedDesignDesc == null) {
                break missingId;
            }

            id = R.id.tvQualifiedDesignSubmit;
            AppCompatTextView tvQualifiedDesignSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvQualifiedDesignSubmit == null) {
                break missingId;
            }

            id = R.id.tvQualifiedDesignTitle;
            AppCompatTextView tvQualifiedDesignTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQualifiedDesignTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups found a view.
            return new ItemQualifiedDesignBinding((ConstraintLayout) rootView, ivQualifiedDesignImage,
                    tvQualifiedDesignDesc, tvQualifiedDesignSubmit, tvQualifiedDesignTitle);
        }
        // Example: if the image and description views exist but tvQualifiedDesignSubmit does not,
        // id still holds that id, so the message names it and not tvQualifiedDesignTitle, which
        // was never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
