/*
 * Inflates or wraps the survey filter layout and keeps its root LinearLayout with four child
 * views. bind looks the children up in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. Both inflate methods end in bind, so each of the three entry points
 * returns a full binding or throws.
 */
package com.valrinor.hsdesigncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valrinor.hsdesigncore.R;

/**
 * Binding for hs_layout_survey_filter_dialog. Every child field is non-null, because bind throws on the first missing one.
 */
public final class HsLayoutSurveyFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSurveyClose;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final AppCompatTextView tvFillSurveySubtitle;

  @NonNull
  public final AppCompatTextView tvSubmit;

  private HsLayoutSurveyFilterDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivSurveyClose, @NonNull RecyclerView rvFilter, @NonNull AppCompatTextView tvFillSurveySubtitle, @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.ivSurveyClose = ivSurveyClose;
    this.rvFilter = rvFilter;
    this.tvFillSurveySubtitle = tvFillSurveySubtitle;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsLayoutSurveyFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsLayoutSurveyFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it only supplies layout params; when
    // attachToParent is true, addView attaches right after, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_layout_survey_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsLayoutSurveyFilterDialogBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it still names the missing view; for
    // example, with ivSurveyClose present and rvFilter absent, the message names rvFilter.
    int id;
    missingId: {
      id = R.id.ivSurveyClose;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this id fails with a ClassCastException.
      AppCompatImageView ivSurveyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSurveyClose == null) {
        break missingId;
      }

      id = R.id.rvFilter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.tvFillSurveySubtitle;
      AppCompatTextView tvFillSurveySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFillSurveySubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout or this cast
      // throws.
      return new HsLayoutSurveyFilterDialogBinding((LinearLayout) rootView, ivSurveyClose, rvFilter, tvFillSurveySubtitle, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
