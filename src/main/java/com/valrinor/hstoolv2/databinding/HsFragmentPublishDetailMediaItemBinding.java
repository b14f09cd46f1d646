/*
 * Gives typed access to the views of the hs_fragment_publish_detail_media_item layout: an image, a
 * tip text and an HSVideoView inside a FrameLayout root. The inflate overloads create the tree and
 * defer to bind. bind requires all three children and fails fast with the name of the first one
 * not found, so a returned binding never holds a null view.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;
import com.valrinor.video.HSVideoView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class HsFragmentPublishDetailMediaItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TUrlImageView renderImage;

    @NonNull
    public final TextView tvRenderTip;

    @NonNull
    public final HSVideoView videoView;

    private HsFragmentPublishDetailMediaItemBinding(@NonNull FrameLayout rootView,
            @NonNull TUrlImageView renderImage, @NonNull TextView tvRenderTip, @NonNull HSVideoView videoView) {
        this.rootView = rootView;
        this.renderImage = renderImage;
        this.tvRenderTip = tvRenderTip;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsFragmentPublishDetailMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsFragmentPublishDetailMediaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView, not by LayoutInflater. parent only lends its layout
        // parameters, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.hs_fragment_publish_detail_media_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsFragmentPublishDetailMediaItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The order of checks sets which ID is reported: with both tvRenderTip and videoView
        // missing, the block exits at tvRenderTip and id names it.
        missingId: {
            id = R.id.renderImage;
            TUrlImageView renderImage = ViewBindings.findChildViewById(rootView, id);
            if (renderImage == null) {
                break missingId;
            }

            id = R.id.tvRenderTip;
            TextView tvRenderTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRenderTip == null) {
                break missingId;
            }

            id = R.id.videoView;
            // findChildViewById is generic, so a child with this ID that is not an HSVideoView
            // throws ClassCastException on assignment instead of taking the missing-view path.
            HSVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new HsFragmentPublishDetailMediaItemBinding((FrameLayout) rootView, renderImage, tvRenderTip,
                    videoView);
        }
        // getResourceName gives the failing ID in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
