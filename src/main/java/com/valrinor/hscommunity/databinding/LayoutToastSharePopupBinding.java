/*
 * Binds the share popup layout: a RelativeLayout root holding a network image view (ivImage),
 * three ImageViews named ivCopyLink, ivShare and ivWechat, and an inner LinearLayout, llRoot. The
 * inflate overloads create the root, attach it only on request and then call bind. bind resolves
 * all five children in order and throws a NullPointerException naming the first missing id.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutToastSharePopupBinding implements ViewBinding {
    /**
     * This outer root is separate from llRoot, which is a child found by id; getRoot returns this
     * RelativeLayout, not llRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCopyLink;

    @NonNull
    public final TUrlImageView ivImage;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivWechat;

    @NonNull
    public final LinearLayout llRoot;

    private LayoutToastSharePopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCopyLink,
            @NonNull TUrlImageView ivImage, @NonNull ImageView ivShare, @NonNull ImageView ivWechat,
            @NonNull LinearLayout llRoot) {
        this.rootView = rootView;
        this.ivCopyLink = ivCopyLink;
        this.ivImage = ivImage;
        this.ivShare = ivShare;
        this.ivWechat = ivWechat;
        this.llRoot = llRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToastSharePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToastSharePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so that parent, if given, only provides layout params; the root is added
        // manually below.
        View root = inflater.inflate(R.layout.layout_toast_share_popup, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToastSharePopupBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The lookup order is ivCopyLink, ivImage, ivShare, ivWechat, llRoot. If ivShare and
        // llRoot are both absent, the message names ivShare.
        missingId: {
            id = R.id.ivCopyLink;
            ImageView ivCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyLink == null) {
                break missingId;
            }

            id = R.id.ivImage;
            TUrlImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivWechat;
            ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
            if (ivWechat == null) {
                break missingId;
            }

            id = R.id.llRoot;
            LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            // Three of these arguments are plain ImageViews, so reordering ivCopyLink, ivShare and
            // ivWechat would still compile but bind the wrong views. The root must also be a
            // RelativeLayout for the cast to succeed.
            return new LayoutToastSharePopupBinding((RelativeLayout) rootView, ivCopyLink, ivImage, ivShare, ivWechat,
                    llRoot);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
