/*
 * Gives typed access to the single image view of the hs_layout_item_floor_plan layout, whose root
 * is a ConstraintLayout. Inflation passes the root to bind, which requires the imgCover child and
 * otherwise throws NullPointerException naming its ID.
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

public final class HsLayoutItemFloorPlanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TUrlImageView imgCover;

    private HsLayoutItemFloorPlanBinding(@NonNull ConstraintLayout rootView, @NonNull TUrlImageView imgCover) {
        this.rootView = rootView;
        this.imgCover = imgCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsLayoutItemFloorPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsLayoutItemFloorPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is deferred to addView so it happens once; attachToParent true with a null
        // parent throws there.
        View root = inflater.inflate(R.layout.hs_layout_item_floor_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsLayoutItemFloorPlanBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // With one required child the block has a single exit, so id always holds R.id.imgCover
        // when the throw is reached.
        missingId: {
            id = R.id.imgCover;
            TUrlImageView imgCover = ViewBindings.findChildViewById(rootView, id);
            if (imgCover == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches only its
            // descendants; a non-ConstraintLayout root throws ClassCastException.
            return new HsLayoutItemFloorPlanBinding((ConstraintLayout) rootView, imgCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
