/*
 * Wraps an already inflated ConstraintLayout that shows a tool icon with a title and subtitle, and
 * exposes these three children as final fields. No inflate method is offered, so the root has to
 * be created elsewhere and handed to bind. bind finds the children by id in a fixed order and
 * throws as soon as one is missing.
 */
package com.talvario.android.contribution.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;

public final class LayoutEditToolsMixSceneAncoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMixSceneAncoTool;

  @NonNull
  public final AppCompatTextView tvMixSceneAncoToolSubTitle;

  @NonNull
  public final AppCompatTextView tvMixSceneAncoToolTitle;

  private LayoutEditToolsMixSceneAncoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMixSceneAncoTool,
      @NonNull AppCompatTextView tvMixSceneAncoToolSubTitle,
      @NonNull AppCompatTextView tvMixSceneAncoToolTitle) {
    this.rootView = rootView;
    this.ivMixSceneAncoTool = ivMixSceneAncoTool;
    this.tvMixSceneAncoToolSubTitle = tvMixSceneAncoToolSubTitle;
    this.tvMixSceneAncoToolTitle = tvMixSceneAncoToolTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches the given view and all its descendants, so the three children can sit at
   * any depth under the root.
   */
  @NonNull
  public static LayoutEditToolsMixSceneAncoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run icon, then subtitle, then title, and this order decides which id is reported
      // when more than one is absent.
      id = R.id.ivMixSceneAncoTool;
      AppCompatImageView ivMixSceneAncoTool = rootView.findViewById(id);
      if (ivMixSceneAncoTool == null) {
        break missingId;
      }

      id = R.id.tvMixSceneAncoToolSubTitle;
      AppCompatTextView tvMixSceneAncoToolSubTitle = rootView.findViewById(id);
      if (tvMixSceneAncoToolSubTitle == null) {
        break missingId;
      }

      id = R.id.tvMixSceneAncoToolTitle;
      AppCompatTextView tvMixSceneAncoToolTitle = rootView.findViewById(id);
      if (tvMixSceneAncoToolTitle == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeed, and the root must be a
      // ConstraintLayout or the cast throws.
      return new LayoutEditToolsMixSceneAncoBinding((ConstraintLayout) rootView, ivMixSceneAncoTool,
          tvMixSceneAncoToolSubTitle, tvMixSceneAncoToolTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
