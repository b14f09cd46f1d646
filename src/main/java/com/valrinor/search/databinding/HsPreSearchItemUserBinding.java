/*
 * Binds the hs_pre_search_item_user layout, a LinearLayout root, to six typed child views: an
 * avatar TUrlImageView, two image views and three text views. The inflate overloads inflate the
 * layout and hand the root to bind, which looks up each id in order. It returns a binding only
 * when every view is found; the first missing view ends it with a NullPointerException naming that
 * resource.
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

import com.valrinor.search.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class HsPreSearchItemUserBinding implements ViewBinding {
    /**
     * The bound root, returned by getRoot.
     */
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
     * Only bind calls this, after checking each view, so all fields are non-null.
     */
    private HsPreSearchItemUserBinding(@NonNull LinearLayout rootView,
                                       @NonNull TUrlImageView ivAvatar,
                                       @NonNull AppCompatImageView ivHero,
                                       @NonNull AppCompatImageView ivVip,
                                       @NonNull AppCompatTextView tvName,
                                       @NonNull AppCompatTextView tvSub1,
                                       @NonNull AppCompatTextView tvSub2) {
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
    public static HsPreSearchItemUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attaching, parent must be non-null or addView throws; when not attaching, parent may be
     * null and is used only for layout params.
     */
    @NonNull
    public static HsPreSearchItemUserBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false so the result is this layout's root, which bind
        // needs.
        View root = inflater.inflate(R.layout.hs_pre_search_item_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsPreSearchItemUserBinding bind(@NonNull View rootView) {
        // Tracks the current lookup's id for the error message.
        int id;
        missingId:
        {
            id = R.id.ivAvatar;
            // A null result from findChildViewById means no view below rootView has this id, and
            // control jumps past the return to the throw.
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

            // Reached only after all six views are found; the cast throws ClassCastException when
            // the root is not a LinearLayout.
            return new HsPreSearchItemUserBinding((LinearLayout) rootView, ivAvatar, ivHero, ivVip,
                    tvName, tvSub1, tvSub2);
        }
        // Example: if tvName and earlier views are found but tvSub1 is not, id still holds
        // R.id.tvSub1 and its resource name is put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
