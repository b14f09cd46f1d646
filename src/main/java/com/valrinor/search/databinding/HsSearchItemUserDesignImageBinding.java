/*
 * Holds the views of the hs_search_item_user_design_image layout: a FrameLayout root wrapping one
 * image view loaded by address. inflate builds the views from that layout, and bind checks that
 * the image view is there before the holder is made.
 */
package com.valrinor.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.valrinor.search.R;

/**
 * Binding for hs_search_item_user_design_image.
 */
public final class HsSearchItemUserDesignImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TUrlImageView ivImage;

    private HsSearchItemUserDesignImageBinding(@NonNull FrameLayout rootView, @NonNull TUrlImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsSearchItemUserDesignImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsSearchItemUserDesignImageBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. Attachment, when asked, is done by addView,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.hs_search_item_user_design_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsSearchItemUserDesignImageBinding bind(@NonNull View rootView) {
        int id;
        // There is only one view to check, so a break always means ivImage is missing and the
        // message always names it.
        missingId:
        {
            id = R.id.ivImage;
            TUrlImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            return new HsSearchItemUserDesignImageBinding((FrameLayout) rootView, ivImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
