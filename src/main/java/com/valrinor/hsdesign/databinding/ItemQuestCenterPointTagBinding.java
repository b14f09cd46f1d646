/*
 * Wraps the item_quest_center_point_tag layout, whose RelativeLayout root holds the one text view
 * tvTag. Both inflate overloads end in bind. bind casts the root and looks up tvTag, throwing
 * NullPointerException with tvTag's resource name if it is absent.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;

public final class ItemQuestCenterPointTagBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView, set by casting the root rather than by an id lookup.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvTag;

    private ItemQuestCenterPointTagBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRoot,
            @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.rlRoot = rlRoot;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestCenterPointTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestCenterPointTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root; the root is attached afterwards,
        // and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_quest_center_point_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestCenterPointTagBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Taken before any lookup, and tvTag is the only id searched, so the missing-view
            // message can only ever name tvTag.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.tvTag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // rootView is cast a second time for the private field, so both fields hold the same
            // RelativeLayout.
            return new ItemQuestCenterPointTagBinding((RelativeLayout) rootView, rlRoot, tvTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
