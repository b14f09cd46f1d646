/*
 * Gives typed access to the views of the hs_dialog_download_design layout. Both inflate overloads
 * build the layout and pass its root to bind, which finds the one required image child and wraps
 * it with the root in an instance whose fields never change. bind also works on a root inflated
 * elsewhere. The root ConstraintLayout is exposed twice, through getRoot and as shareContent.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class HsDialogDownloadDesignBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TUrlImageView imgDesign;

    /**
     * This is not a child lookup: bind assigns the root itself here, so anything done through this
     * field acts on the whole layout.
     */
    @NonNull
    public final ConstraintLayout shareContent;

    private HsDialogDownloadDesignBinding(@NonNull ConstraintLayout rootView, @NonNull TUrlImageView imgDesign,
            @NonNull ConstraintLayout shareContent) {
        this.rootView = rootView;
        this.imgDesign = imgDesign;
        this.shareContent = shareContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsDialogDownloadDesignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsDialogDownloadDesignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never left to LayoutInflater, and parent only supplies layout parameters.
        // The addView below attaches when asked, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.hs_dialog_download_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsDialogDownloadDesignBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.imgDesign;
            TUrlImageView imgDesign = ViewBindings.findChildViewById(rootView, id);
            if (imgDesign == null) {
                break missingId;
            }

            // findChildViewById looks only below the root, so the root is taken by a cast; a root
            // of another type throws ClassCastException.
            ConstraintLayout shareContent = (ConstraintLayout) rootView;

            return new HsDialogDownloadDesignBinding((ConstraintLayout) rootView, imgDesign, shareContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
