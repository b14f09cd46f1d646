/*
 * Exposes the views of the item_quest_center_point layout, whose top view is a RelativeLayout. The
 * inflate overloads build the tree and finish in bind, which resolves ivIcon, llMain, tvChange,
 * tvName and tvUnit by id in that order. The root is stored both privately and as rlRoot. bind
 * throws NullPointerException naming the first id it fails to find.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemQuestCenterPointBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as rlRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TUrlImageView ivIcon;

    @NonNull
    public final LinearLayout llMain;

    /**
     * Filled by casting the root itself, not by an id lookup, so it is always present and equals
     * rootView.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final AppCompatTextView tvChange;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvUnit;

    /**
     * Private: bind creates the only instances and has already checked every view for null.
     */
    private ItemQuestCenterPointBinding(@NonNull RelativeLayout rootView, @NonNull TUrlImageView ivIcon,
            @NonNull LinearLayout llMain, @NonNull RelativeLayout rlRoot, @NonNull AppCompatTextView tvChange,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvUnit) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llMain = llMain;
        this.rlRoot = rlRoot;
        this.tvChange = tvChange;
        this.tvName = tvName;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestCenterPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestCenterPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the root is returned rather than the parent, and it is
        // attached only when attachToParent asks for it.
        View root = inflater.inflate(R.layout.item_quest_center_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestCenterPointBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivIcon;
            TUrlImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.llMain;
            // findChildViewById returns null when no view below rootView has this id; a view of
            // another class fails with ClassCastException at this assignment.
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            // This cast needs no lookup, so id still holds R.id.llMain here and this step cannot
            // trigger the missing-view path; a root that is not a RelativeLayout throws
            // ClassCastException.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.tvChange;
            AppCompatTextView tvChange = ViewBindings.findChildViewById(rootView, id);
            if (tvChange == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvUnit;
            AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            // Reached only after all five lookups have succeeded.
            return new ItemQuestCenterPointBinding((RelativeLayout) rootView, ivIcon, llMain, rlRoot, tvChange, tvName,
                    tvUnit);
        }
        // Example: if ivIcon, llMain and tvChange are found but tvName is not, id is R.id.tvName
        // here, and tvUnit is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
