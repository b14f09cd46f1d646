/*
 * Binds the date picker layout: a LinearLayout root holding a DatePicker, a title label, and
 * cancel and confirm labels. inflate creates the view tree and passes it to bind. bind resolves
 * the four children in a fixed order and returns the binding, or throws with the resource name of
 * the first id that was not found.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;

public final class LayoutContributionDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView confirmText;

  private LayoutContributionDatePickerBinding(@NonNull LinearLayout rootLayout,
      @NonNull DatePicker datePicker, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView cancelText, @NonNull AppCompatTextView confirmText) {
    this.rootLayout = rootLayout;
    this.datePicker = datePicker;
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutContributionDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params without attaching
    // it. Attaching happens only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_contribution_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContributionDatePickerBinding bind(@NonNull View rootView) {
    // The order is dpContributionDatePicker, tvContributionDataPickerTitle,
    // tvContributionDatePickerCancle, tvContributionDatePickerConfirm, with ids used exactly as
    // spelled in the resources. If the picker and title are found but the cancel label is absent,
    // id stays at tvContributionDatePickerCancle and the confirm label is skipped.
    int id;
    missingId: {
      id = R.id.dpContributionDatePicker;
      DatePicker datePicker = (DatePicker) rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.tvContributionDataPickerTitle;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvContributionDatePickerCancle;
      AppCompatTextView cancelText = (AppCompatTextView) rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvContributionDatePickerConfirm;
      AppCompatTextView confirmText = (AppCompatTextView) rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      // Every child is non-null here. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new LayoutContributionDatePickerBinding((LinearLayout) rootView, datePicker, titleText,
          cancelText, confirmText);
    }
    // The message ends with the resource entry, for example id/dpContributionDatePicker when the
    // picker itself is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
