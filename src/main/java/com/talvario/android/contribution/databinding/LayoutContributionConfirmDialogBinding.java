/*
 * Binds the confirm dialog layout: a FrameLayout root holding an operation ConstraintLayout, a
 * content LinearLayout, and cancel, confirm, message and title AppCompatTextViews. Two inflate
 * overloads feed a view into bind. The one-argument form gives a detached view, while the
 * three-argument form can attach it to a parent. bind checks all six children in a fixed order and
 * returns a fully set instance, or throws naming the first missing id.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;

public final class LayoutContributionConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout operationLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView titleText;

  private LayoutContributionConfirmDialogBinding(@NonNull FrameLayout rootLayout,
      @NonNull ConstraintLayout operationLayout, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView cancelText, @NonNull AppCompatTextView confirmText,
      @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.operationLayout = operationLayout;
    this.contentLayout = contentLayout;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Covers the case with no parent, such as a dialog body. The call becomes inflate(inflater,
   * null, false), so the root gets no parent-derived layout params and addView is never reached.
   */
  @NonNull
  public static LayoutContributionConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContributionConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params because attachToRoot is false. When
    // attachToParent is true, the view is attached below and the parent must not be null.
    View root = inflater.inflate(R.layout.layout_contribution_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContributionConfirmDialogBinding bind(@NonNull View rootView) {
    // Lookups run operation layout, content layout, cancel, confirm, message, title, and id is
    // overwritten before each. If the first four are found but tvContributionConfirmDialogMessage
    // is absent, id holds the message id at the break, and the title is never looked up.
    int id;
    missingId: {
      id = R.id.clContributionConfirmDialogOperation;
      ConstraintLayout operationLayout = (ConstraintLayout) rootView.findViewById(id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.llContributionConfirmDialogContent;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvContributionConfirmDialogCancel;
      AppCompatTextView cancelText = (AppCompatTextView) rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvContributionConfirmDialogConfirm;
      AppCompatTextView confirmText = (AppCompatTextView) rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvContributionConfirmDialogMessage;
      AppCompatTextView messageText = (AppCompatTextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvContributionConfirmDialogTitle;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // All six references are non-null at this point. The root view must be a FrameLayout for the
      // cast, or ClassCastException is thrown even though every child exists.
      return new LayoutContributionConfirmDialogBinding((FrameLayout) rootView, operationLayout,
          contentLayout, cancelText, confirmText, messageText, titleText);
    }
    // The resource name comes from the root view's Resources, so the message ends with text such
    // as id/tvContributionConfirmDialogTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
