/*
 * Binds the contest contribute mine empty layout, a LinearLayout root with one image and one text
 * view. inflate creates the tree and calls bind, which finds both children by id, first the image
 * and then the text. bind then builds the holder, or throws a NullPointerException naming the
 * first child not found.
 */
package com.valrinor.hsdesign.databinding;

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

import com.valrinor.hsdesign.R;

public final class LayoutContestContributeMineEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivV1ContestContributeMineEmpty;

  @NonNull
  public final AppCompatTextView tvContestContributeMineEmpty;

  private LayoutContestContributeMineEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivV1ContestContributeMineEmpty,
      @NonNull AppCompatTextView tvContestContributeMineEmpty) {
    this.rootView = rootView;
    this.ivV1ContestContributeMineEmpty = ivV1ContestContributeMineEmpty;
    this.tvContestContributeMineEmpty = tvContestContributeMineEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContestContributeMineEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContestContributeMineEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned view is the layout's root and
    // not the parent; attaching, if requested, happens below.
    View root = inflater.inflate(R.layout.layout_contest_contribute_mine_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContestContributeMineEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block makes each null check a jump to the throw, with id left on the view that
    // was not found. With both children present, the block returns before reaching the throw.
    missingId: {
      id = R.id.ivV1ContestContributeMineEmpty;
      AppCompatImageView ivV1ContestContributeMineEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivV1ContestContributeMineEmpty == null) {
        break missingId;
      }

      id = R.id.tvContestContributeMineEmpty;
      AppCompatTextView tvContestContributeMineEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvContestContributeMineEmpty == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new LayoutContestContributeMineEmptyBinding((LinearLayout) rootView,
          ivV1ContestContributeMineEmpty, tvContestContributeMineEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
