/*
 * Holds the views of the hs_search_item_user layout: a LinearLayout root with an image view loaded
 * by address, two further image views and three text lines. inflate builds the views from that
 * layout and passes the root to bind. bind looks up the six children in a fixed order and builds
 * the holder only when every one is found. The public fields are then read directly by code
 * showing a user.
 */
package com.valrinor.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.valrinor.search.R;

/**
 * Binding for hs_search_item_user.
 */
public final class HsSearchItemUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TUrlImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivHero;

    @NonNull
    public final AppCompatImageView ivVip;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvSub1;

    @NonNull
    public final AppCompatTextView tvSub2;

    /**
     * Private, so a holder only comes from bind, after every view has been checked non-null.
     */
    private HsSearchItemUserBinding(@NonNull LinearLayout rootView, @NonNull TUrlImageView ivAvatar, @NonNull AppCompatImageView ivHero, @NonNull AppCompatImageView ivVip, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSub1, @NonNull AppCompatTextView tvSub2) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivHero = ivHero;
        this.ivVip = ivVip;
        this.tvName = tvName;
        this.tvSub1 = tvSub1;
        this.tvSub2 = tvSub2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsSearchItemUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsSearchItemUserBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. Attachment, when asked, is done by addView
        // below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.hs_search_item_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsSearchItemUserBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run ivAvatar, ivHero, ivVip, tvName, tvSub1, tvSub2, and id is updated before
        // each, so the error names the first missing view in that order. With tvName and tvSub2
        // both absent, only tvName is reported.
        missingId:
        {
            id = R.id.ivAvatar;
            TUrlImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivHero;
            AppCompatImageView ivHero = ViewBindings.findChildViewById(rootView, id);
            if (ivHero == null) {
                break missingId;
            }

            id = R.id.ivVip;
            AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSub1;
            AppCompatTextView tvSub1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSub1 == null) {
                break missingId;
            }

            id = R.id.tvSub2;
            AppCompatTextView tvSub2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSub2 == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new HsSearchItemUserBinding((LinearLayout) rootView, ivAvatar, ivHero, ivVip, tvName, tvSub1, tvSub2);
        }
        // Turns the numeric id into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
