/*
 * Holds typed references to the eight views that layout_design_bottom_tip adds into a
 * caller-supplied parent. The layout's views go straight into that parent, so inflate requires a
 * parent, attaches unconditionally and then binds on the parent itself. As a result getRoot
 * returns the parent rather than a view of this layout. bind looks the eight views up in
 * declaration order and stops at the first missing one, throwing a NullPointerException that names
 * its id; a holder is built only when all eight are found.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valrinor.hsdesign.R;

/**
 * Binding for layout_design_bottom_tip (a <merge> layout: the views go into the given parent).
 */
public final class LayoutDesignBottomTipBinding implements ViewBinding {
    /**
     * The view the ids were resolved under, stored without a cast, so it may be any view type;
     * after inflate it is the parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout rlVote;

    @NonNull
    public final AppCompatTextView tvVote;

    @NonNull
    public final RelativeLayout rlMgm;

    @NonNull
    public final AppCompatTextView tvMgm;

    @NonNull
    public final AppCompatImageView ivMgmClose;

    @NonNull
    public final RelativeLayout rlBanner;

    @NonNull
    public final AppCompatTextView tvBanner;

    @NonNull
    public final AppCompatTextView tvBannerTip;

    private LayoutDesignBottomTipBinding(@NonNull View rootView, @NonNull RelativeLayout rlVote, @NonNull AppCompatTextView tvVote, @NonNull RelativeLayout rlMgm, @NonNull AppCompatTextView tvMgm, @NonNull AppCompatImageView ivMgmClose, @NonNull RelativeLayout rlBanner, @NonNull AppCompatTextView tvBanner, @NonNull AppCompatTextView tvBannerTip) {
        this.rootView = rootView;
        this.rlVote = rlVote;
        this.tvVote = tvVote;
        this.rlMgm = rlMgm;
        this.tvMgm = tvMgm;
        this.ivMgmClose = ivMgmClose;
        this.rlBanner = rlBanner;
        this.tvBanner = tvBanner;
        this.tvBannerTip = tvBannerTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDesignBottomTipBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked at runtime because @NonNull is only an annotation; a null parent fails here with
        // the message "parent" rather than inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent; a <merge> layout has no root of its own,
        // and inflating one without an attached root throws InflateException.
        inflater.inflate(R.layout.layout_design_bottom_tip, parent);
        // Binds on parent, the view the merged children were just added to.
        return bind(parent);
    }

    @NonNull
    public static LayoutDesignBottomTipBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the break below reports exactly the view that
        // was absent.
        int id;
        missingId:
        {
            id = R.id.rlVote;
            RelativeLayout rlVote = ViewBindings.findChildViewById(rootView, id);
            if (rlVote == null) {
                break missingId;
            }

            id = R.id.tvVote;
            AppCompatTextView tvVote = ViewBindings.findChildViewById(rootView, id);
            if (tvVote == null) {
                break missingId;
            }

            id = R.id.rlMgm;
            RelativeLayout rlMgm = ViewBindings.findChildViewById(rootView, id);
            if (rlMgm == null) {
                break missingId;
            }

            id = R.id.tvMgm;
            AppCompatTextView tvMgm = ViewBindings.findChildViewById(rootView, id);
            if (tvMgm == null) {
                break missingId;
            }

            id = R.id.ivMgmClose;
            AppCompatImageView ivMgmClose = ViewBindings.findChildViewById(rootView, id);
            if (ivMgmClose == null) {
                break missingId;
            }

            id = R.id.rlBanner;
            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }

            id = R.id.tvBanner;
            AppCompatTextView tvBanner = ViewBindings.findChildViewById(rootView, id);
            if (tvBanner == null) {
                break missingId;
            }

            id = R.id.tvBannerTip;
            AppCompatTextView tvBannerTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerTip == null) {
                break missingId;
            }

            // rootView is stored as given, so for a bind that came from inflate this is the
            // caller's parent.
            return new LayoutDesignBottomTipBinding(rootView, rlVote, tvVote, rlMgm, tvMgm, ivMgmClose, rlBanner, tvBanner, tvBannerTip);
        }
        // Reached only by a break. For example, if tvMgm is absent, rlVote and tvVote were already
        // found and the message names tvMgm's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
