/*
 * Binds the render item layout: a ConstraintLayout root containing a cover image, a video view,
 * title and description texts, a cover tag text and a space name row. The inflate overloads
 * produce the root and hand it to bind. bind looks up all six children by id in a fixed order and
 * throws a NullPointerException naming the first one that is absent. Fields are set only by the
 * private constructor, so a returned binding never holds a null view.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;
import com.valrinor.video.HSVideoView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutRenderItemBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to it, so callers of getRoot get that
     * type without casting.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TUrlImageView coverImage;

    @NonNull
    public final LinearLayout llSpaceName;

    @NonNull
    public final TextView tvCoverTag;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final HSVideoView videoView;

    private LayoutRenderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TUrlImageView coverImage,
            @NonNull LinearLayout llSpaceName, @NonNull TextView tvCoverTag, @NonNull TextView tvDesc,
            @NonNull TextView tvTitle, @NonNull HSVideoView videoView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.llSpaceName = llSpaceName;
        this.tvCoverTag = tvCoverTag;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRenderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRenderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false even when a parent is given, so the parent only
        // provides layout params; attaching happens below.
        View root = inflater.inflate(R.layout.layout_render_item, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent fails here, so callers must pass a
            // parent whenever they ask to attach.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRenderItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The lookup order is cover_image, llSpaceName, tvCoverTag, tvDesc, tvTitle, video_view.
        // If both tvDesc and video_view are missing, the error names tvDesc because the block
        // exits at the first miss.
        missingId: {
            id = R.id.cover_image;
            TUrlImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.llSpaceName;
            LinearLayout llSpaceName = ViewBindings.findChildViewById(rootView, id);
            if (llSpaceName == null) {
                break missingId;
            }

            id = R.id.tvCoverTag;
            TextView tvCoverTag = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverTag == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.video_view;
            HSVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for the cast to succeed. tvCoverTag, tvDesc and
            // tvTitle share a type, so swapping them in this argument list would still compile but
            // bind the wrong views.
            return new LayoutRenderItemBinding((ConstraintLayout) rootView, coverImage, llSpaceName, tvCoverTag,
                    tvDesc, tvTitle, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
