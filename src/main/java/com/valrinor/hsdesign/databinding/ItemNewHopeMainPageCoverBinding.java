/*
 * Gives typed field access to the views of the item_new_hope_main_page_cover layout, so callers do
 * not look each one up by id. Both inflate overloads build the view tree and pass it to bind. bind
 * finds thirteen child views by id in a fixed order and creates one immutable instance. If any of
 * those views is absent, bind creates nothing and throws a NullPointerException that names the
 * first missing id. The top ConstraintLayout is held twice: privately for getRoot, and publicly as
 * root.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.valrinor.video.HSVideoView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemNewHopeMainPageCoverBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the incoming view to ConstraintLayout, so a tree with
     * another root type fails with ClassCastException, unless one of the first four lookups has
     * already failed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public view field is non-null once set, because bind constructs an instance only after
     * every lookup has succeeded.
     */
    @NonNull
    public final TUrlImageView image;

    @NonNull
    public final TUrlImageView ivLandscape;

    @NonNull
    public final TUrlImageView ivRoot;

    @NonNull
    public final ImageView ivVideoPlay;

    /**
     * The same object as rootView: bind fills it by casting the root itself, not by an id lookup,
     * so it can never be missing.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvBlackTitle;

    @NonNull
    public final TextView tvGrayTitle;

    @NonNull
    public final TextView tvNew;

    @NonNull
    public final TextView tvShadowTitle;

    @NonNull
    public final TextView tvVideoTitle;

    @NonNull
    public final View vFullVideoShadow;

    @NonNull
    public final HSVideoView video;

    @NonNull
    public final HSVideoView videoLandscape;

    @NonNull
    public final HSVideoView videoRoot;

    /**
     * Private, so instances come only from bind, which passes views it has already checked; the
     * constructor just stores them.
     */
    private ItemNewHopeMainPageCoverBinding(@NonNull ConstraintLayout rootView, @NonNull TUrlImageView image,
            @NonNull TUrlImageView ivLandscape, @NonNull TUrlImageView ivRoot, @NonNull ImageView ivVideoPlay,
            @NonNull ConstraintLayout root, @NonNull TextView tvBlackTitle, @NonNull TextView tvGrayTitle,
            @NonNull TextView tvNew, @NonNull TextView tvShadowTitle, @NonNull TextView tvVideoTitle,
            @NonNull View vFullVideoShadow, @NonNull HSVideoView video, @NonNull HSVideoView videoLandscape,
            @NonNull HSVideoView videoRoot) {
        this.rootView = rootView;
        this.image = image;
        this.ivLandscape = ivLandscape;
        this.ivRoot = ivRoot;
        this.ivVideoPlay = ivVideoPlay;
        this.root = root;
        this.tvBlackTitle = tvBlackTitle;
        this.tvGrayTitle = tvGrayTitle;
        this.tvNew = tvNew;
        this.tvShadowTitle = tvShadowTitle;
        this.tvVideoTitle = tvVideoTitle;
        this.vFullVideoShadow = vFullVideoShadow;
        this.video = video;
        this.videoLandscape = videoLandscape;
        this.videoRoot = videoRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached for the caller to place.
     */
    @NonNull
    public static ItemNewHopeMainPageCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to LayoutInflater only so it can build layout params for the root, with
     * attachToRoot false; the root is then added by hand when attachToParent is true, which needs
     * a non-null parent.
     */
    @NonNull
    public static ItemNewHopeMainPageCoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_new_hope_main_page_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step writes the id into id before searching, so a break out of the block leaves id
     * holding the view that was not found.
     */
    @NonNull
    public static ItemNewHopeMainPageCoverBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.image;
            // findChildViewById searches below rootView and returns null when nothing has this id;
            // a matching view of another class fails with ClassCastException at this assignment.
            TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.ivLandscape;
            TUrlImageView ivLandscape = ViewBindings.findChildViewById(rootView, id);
            if (ivLandscape == null) {
                break missingId;
            }

            id = R.id.ivRoot;
            TUrlImageView ivRoot = ViewBindings.findChildViewById(rootView, id);
            if (ivRoot == null) {
                break missingId;
            }

            id = R.id.ivVideoPlay;
            ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoPlay == null) {
                break missingId;
            }

            // No lookup happens here, so id keeps its previous value and this step can never reach
            // the missing-view branch.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tvBlackTitle;
            TextView tvBlackTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBlackTitle == null) {
                break missingId;
            }

            id = R.id.tvGrayTitle;
            TextView tvGrayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGrayTitle == null) {
                break missingId;
            }

            id = R.id.tvNew;
            TextView tvNew = ViewBindings.findChildViewById(rootView, id);
            if (tvNew == null) {
                break missingId;
            }

            id = R.id.tvShadowTitle;
            TextView tvShadowTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShadowTitle == null) {
                break missingId;
            }

            id = R.id.tvVideoTitle;
            TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTitle == null) {
                break missingId;
            }

            id = R.id.vFullVideoShadow;
            View vFullVideoShadow = ViewBindings.findChildViewById(rootView, id);
            if (vFullVideoShadow == null) {
                break missingId;
            }

            id = R.id.video;
            HSVideoView video = ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }

            id = R.id.videoLandscape;
            HSVideoView videoLandscape = ViewBindings.findChildViewById(rootView, id);
            if (videoLandscape == null) {
                break missingId;
            }

            id = R.id.videoRoot;
            HSVideoView videoRoot = ViewBindings.findChildViewById(rootView, id);
            if (videoRoot == null) {
                break missingId;
            }

            return new ItemNewHopeMainPageCoverBinding((ConstraintLayout) rootView, image, ivLandscape, ivRoot,
                    ivVideoPlay, root, tvBlackTitle, tvGrayTitle, tvNew, tvShadowTitle, tvVideoTitle, vFullVideoShadow,
                    video, videoLandscape, videoRoot);
        }
        // Example: if image, ivLandscape and ivRoot are found but ivVideoPlay is not, id still
        // holds R.id.ivVideoPlay, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
