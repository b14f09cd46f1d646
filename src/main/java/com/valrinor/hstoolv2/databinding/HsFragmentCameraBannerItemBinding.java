/*
 * Gives typed access to the two images and the text of the hs_fragment_camera_banner_item layout,
 * whose root is a LinearLayout. Inflating builds the view tree and hands its root to bind. bind
 * checks ivBg, ivGif and tvTxt in that order and returns an instance holding all four views only
 * when every one is present.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class HsFragmentCameraBannerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TUrlImageView ivBg;

    @NonNull
    public final TUrlImageView ivGif;

    @NonNull
    public final AppCompatTextView tvTxt;

    private HsFragmentCameraBannerItemBinding(@NonNull LinearLayout rootView, @NonNull TUrlImageView ivBg,
            @NonNull TUrlImageView ivGif, @NonNull AppCompatTextView tvTxt) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivGif = ivGif;
        this.tvTxt = tvTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsFragmentCameraBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so root layout attributes that need a
        // parent's layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsFragmentCameraBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false argument keeps LayoutInflater from attaching, so attaching happens once,
        // through addView. attachToParent true with a null parent throws NullPointerException
        // there.
        View root = inflater.inflate(R.layout.hs_fragment_camera_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsFragmentCameraBannerItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A break jumps past the return with id still holding the failed lookup. If ivGif and
        // tvTxt are both absent, id is R.id.ivGif and the message names ivGif.
        missingId: {
            id = R.id.ivBg;
            TUrlImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivGif;
            TUrlImageView ivGif = ViewBindings.findChildViewById(rootView, id);
            if (ivGif == null) {
                break missingId;
            }

            id = R.id.tvTxt;
            AppCompatTextView tvTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvTxt == null) {
                break missingId;
            }

            // The cast runs only after all lookups succeed, so a non-LinearLayout root with every
            // child present throws ClassCastException here.
            return new HsFragmentCameraBannerItemBinding((LinearLayout) rootView, ivBg, ivGif, tvTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
