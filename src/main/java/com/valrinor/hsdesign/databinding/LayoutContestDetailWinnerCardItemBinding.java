/*
 * Binds the contest detail winner card layout: a FrameLayout root holding a TUrlImageView for the
 * winning design image and a text view for the award icon. inflate builds the tree and passes it
 * to bind, which requires both children and throws naming the first one absent.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.valrinor.hsdesign.R;

/**
 * Binding for layout_contest_detail_winner_card_item.
 */
public final class LayoutContestDetailWinnerCardItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TUrlImageView ivWinningDesignImage;

    @NonNull
    public final AppCompatTextView tvAwardIcon;

    /**
     * Called only from bind once both children were found, so neither field is null.
     */
    private LayoutContestDetailWinnerCardItemBinding(@NonNull FrameLayout rootView, @NonNull TUrlImageView ivWinningDesignImage, @NonNull AppCompatTextView tvAwardIcon) {
        this.rootView = rootView;
        this.ivWinningDesignImage = ivWinningDesignImage;
        this.tvAwardIcon = tvAwardIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutContestDetailWinnerCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutContestDetailWinnerCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the card root itself even when a parent is
        // given. The parent then only supplies layout params until addView below.
        View root = inflater.inflate(R.layout.layout_contest_detail_winner_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutContestDetailWinnerCardItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks here to the throw. The message names ivWinningDesignImage if the
        // image is absent, and tvAwardIcon only if the image was found and the text was not.
        missingId:
        {
            id = R.id.ivWinningDesignImage;
            TUrlImageView ivWinningDesignImage = ViewBindings.findChildViewById(rootView, id);
            if (ivWinningDesignImage == null) {
                break missingId;
            }

            id = R.id.tvAwardIcon;
            AppCompatTextView tvAwardIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvAwardIcon == null) {
                break missingId;
            }

            // The root must be a FrameLayout, as both this cast and getRoot's return type require.
            return new LayoutContestDetailWinnerCardItemBinding((FrameLayout) rootView, ivWinningDesignImage, tvAwardIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
