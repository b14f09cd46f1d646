/*
 * Exposes the three text views of the item_quest_center_history layout, whose top view is a
 * RelativeLayout. Both inflate overloads end in bind. bind resolves tvCount, tvItemName and
 * tvItemSubDescription in that order and throws NullPointerException with the first missing id's
 * resource name.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;

public final class ItemQuestCenterHistoryBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the incoming view to RelativeLayout, so a different root
     * type throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView tvCount;

    @NonNull
    public final AppCompatTextView tvItemName;

    @NonNull
    public final AppCompatTextView tvItemSubDescription;

    /**
     * Only bind calls this, so none of the stored views is ever null.
     */
    private ItemQuestCenterHistoryBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView tvCount,
            @NonNull AppCompatTextView tvItemName, @NonNull AppCompatTextView tvItemSubDescription) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvItemName = tvItemName;
        this.tvItemSubDescription = tvItemSubDescription;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestCenterHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestCenterHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params without attaching it; attachToParent true
        // with a null parent would fail at addView.
        View root = inflater.inflate(R.layout.item_quest_center_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is always set before each search, so when the block is left early it names the view that
     * could not be found.
     */
    @NonNull
    public static ItemQuestCenterHistoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tvCount;
            AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvItemName;
            AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            id = R.id.tvItemSubDescription;
            AppCompatTextView tvItemSubDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvItemSubDescription == null) {
                break missingId;
            }

            // Reached only once all three text views are found.
            return new ItemQuestCenterHistoryBinding((RelativeLayout) rootView, tvCount, tvItemName,
                    tvItemSubDescription);
        }
        // Example: if only tvItemSubDescription is missing, the first two lookups pass, id holds
        // R.id.tvItemSubDescription, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
