/*
 * Binds the activity_design_draft_list layout to four typed fields: a FrameLayout, a
 * FitImmersiveLayout, an image view and a text view, with a LinearLayout as root. inflate creates
 * the root without attaching it and optionally adds it to parent. bind then locates each child and
 * either constructs the instance or throws.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.talvario.commonview.FitImmersiveLayout;

public final class ActivityDesignDraftListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FitImmersiveLayout flToolbar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityDesignDraftListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull FitImmersiveLayout flToolbar,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.flToolbar = flToolbar;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDesignDraftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesignDraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_design_draft_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesignDraftListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById returns an unchecked generic type, so if the id matched a view of a
      // different class the assignment itself would throw ClassCastException rather than reporting
      // a missing view.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flToolbar;
      FitImmersiveLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after every lookup returned non-null, which is what lets the fields be marked
      // NonNull.
      return new ActivityDesignDraftListBinding((LinearLayout) rootView, container, flToolbar,
          ivClose, tvTitle);
    }
    // Runs only when the labelled block was left early; id then holds the first id, in lookup
    // order, that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
