/*
 * Gives field access to the two child views of the item_new_hope_shooting_room layout, image and
 * ivIcon. The inflate overloads build the tree and always finish in bind, which looks up both ids
 * in that order. bind throws NullPointerException naming the first id it does not find.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemNewHopeShootingRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TUrlImageView image;

    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * Only bind calls this, after both lookups have returned non-null views.
     */
    private ItemNewHopeShootingRoomBinding(@NonNull ConstraintLayout rootView, @NonNull TUrlImageView image,
            @NonNull AppCompatImageView ivIcon) {
        this.rootView = rootView;
        this.image = image;
        this.ivIcon = ivIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewHopeShootingRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewHopeShootingRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root comes back rather than the parent; the
        // explicit addView attaches it only on request.
        View root = inflater.inflate(R.layout.item_new_hope_shooting_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewHopeShootingRoomBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.image;
            TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout at the top of the layout; any other root type
            // throws ClassCastException here.
            return new ItemNewHopeShootingRoomBinding((ConstraintLayout) rootView, image, ivIcon);
        }
        // Example: if image is present and ivIcon is absent, id is R.id.ivIcon at this point, so
        // the message names ivIcon's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
