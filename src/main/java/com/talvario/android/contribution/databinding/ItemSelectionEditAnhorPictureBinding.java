/*
 * Binds an anchor-picture selection item: a ConstraintLayout root holding a TUrlImageView for the
 * picture and an AppCompatImageView for its selected mark. inflate creates the view tree,
 * optionally adds it to a parent, and then calls bind. bind resolves both children and returns the
 * binding, or throws naming the first one it could not find.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemSelectionEditAnhorPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TUrlImageView picItem;

  @NonNull
  public final AppCompatImageView picSelected;

  private ItemSelectionEditAnhorPictureBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TUrlImageView picItem, @NonNull AppCompatImageView picSelected) {
    this.rootLayout = rootLayout;
    this.picItem = picItem;
    this.picSelected = picSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSelectionEditAnhorPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows layout params from the parent. Attaching
    // is done by addView below, so a true attachToParent with a null parent is not supported.
    View root = inflater.inflate(R.layout.item_selection_edit_anhor_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionEditAnhorPictureBinding bind(@NonNull View rootView) {
    // The picture is looked up before the selected mark. If ivSelectionEditAnchorPicItem is
    // missing, id stays at that value and ivSelectionEditAnchorPicSelected is never queried.
    int id;
    missingId: {
      id = R.id.ivSelectionEditAnchorPicItem;
      TUrlImageView picItem = (TUrlImageView) rootView.findViewById(id);
      if (picItem == null) {
        break missingId;
      }

      id = R.id.ivSelectionEditAnchorPicSelected;
      AppCompatImageView picSelected = (AppCompatImageView) rootView.findViewById(id);
      if (picSelected == null) {
        break missingId;
      }

      // Both references are non-null here. The cast requires the root to be a ConstraintLayout, so
      // a different root type throws ClassCastException instead of a missing-id error.
      return new ItemSelectionEditAnhorPictureBinding((ConstraintLayout) rootView, picItem,
          picSelected);
    }
    // The message ends with the resource entry, for example id/ivSelectionEditAnchorPicSelected
    // when only the mark is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
