/*
 * Gives typed access to the seven controls of a FrameLayout-rooted filter panel: a check box, a
 * date row with start and end time texts, a status list, and reset and confirm texts. bind is the
 * only factory. It looks up each child by id in field order and constructs the binding only when
 * all seven exist; otherwise it throws an error naming the first absent id. The references are
 * final and set once in the private constructor, so a binding keeps pointing at the view tree it
 * was built from.
 */
package com.talvario.android.contribution.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;

public final class LayoutMyContributionFilterPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbMyContributionFilterInvalidGoods;

  @NonNull
  public final LinearLayout llMyContributionFilterDate;

  /**
   * Only the RecyclerView reference is held here. This binding never sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvMyContributionFilterStatus;

  @NonNull
  public final AppCompatTextView tvMyContributionFilterConfirm;

  @NonNull
  public final AppCompatTextView tvMyContributionFilterEndTime;

  @NonNull
  public final AppCompatTextView tvMyContributionFilterReset;

  @NonNull
  public final AppCompatTextView tvMyContributionFilterStartTime;

  private LayoutMyContributionFilterPopBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox cbMyContributionFilterInvalidGoods,
      @NonNull LinearLayout llMyContributionFilterDate,
      @NonNull RecyclerView rvMyContributionFilterStatus,
      @NonNull AppCompatTextView tvMyContributionFilterConfirm,
      @NonNull AppCompatTextView tvMyContributionFilterEndTime,
      @NonNull AppCompatTextView tvMyContributionFilterReset,
      @NonNull AppCompatTextView tvMyContributionFilterStartTime) {
    this.rootView = rootView;
    this.cbMyContributionFilterInvalidGoods = cbMyContributionFilterInvalidGoods;
    this.llMyContributionFilterDate = llMyContributionFilterDate;
    this.rvMyContributionFilterStatus = rvMyContributionFilterStatus;
    this.tvMyContributionFilterConfirm = tvMyContributionFilterConfirm;
    this.tvMyContributionFilterEndTime = tvMyContributionFilterEndTime;
    this.tvMyContributionFilterReset = tvMyContributionFilterReset;
    this.tvMyContributionFilterStartTime = tvMyContributionFilterStartTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Calling bind twice on the same root gives two separate binding objects that point at the same
   * view instances.
   */
  @NonNull
  public static LayoutMyContributionFilterPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go check box, date row, status list, confirm, end time, reset, start time. If both
      // reset and start time are missing, the error names tvMyContributionFilterReset because it
      // is checked first.
      id = R.id.cbMyContributionFilterInvalidGoods;
      AppCompatCheckBox cbMyContributionFilterInvalidGoods = rootView.findViewById(id);
      if (cbMyContributionFilterInvalidGoods == null) {
        break missingId;
      }

      id = R.id.llMyContributionFilterDate;
      LinearLayout llMyContributionFilterDate = rootView.findViewById(id);
      if (llMyContributionFilterDate == null) {
        break missingId;
      }

      id = R.id.rvMyContributionFilterStatus;
      // findViewById is generic, so its result is cast to RecyclerView at this assignment. A view
      // with this id but a different class fails here with a ClassCastException before the null
      // check is reached.
      RecyclerView rvMyContributionFilterStatus = rootView.findViewById(id);
      if (rvMyContributionFilterStatus == null) {
        break missingId;
      }

      id = R.id.tvMyContributionFilterConfirm;
      AppCompatTextView tvMyContributionFilterConfirm = rootView.findViewById(id);
      if (tvMyContributionFilterConfirm == null) {
        break missingId;
      }

      id = R.id.tvMyContributionFilterEndTime;
      // The start and end time texts are looked up from the root, not from inside the date row, so
      // bind does not check that they are nested in it.
      AppCompatTextView tvMyContributionFilterEndTime = rootView.findViewById(id);
      if (tvMyContributionFilterEndTime == null) {
        break missingId;
      }

      id = R.id.tvMyContributionFilterReset;
      AppCompatTextView tvMyContributionFilterReset = rootView.findViewById(id);
      if (tvMyContributionFilterReset == null) {
        break missingId;
      }

      id = R.id.tvMyContributionFilterStartTime;
      AppCompatTextView tvMyContributionFilterStartTime = rootView.findViewById(id);
      if (tvMyContributionFilterStartTime == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child is found, so a wrong root type is
      // reported only when the layout is otherwise complete.
      return new LayoutMyContributionFilterPopBinding((FrameLayout) rootView,
          cbMyContributionFilterInvalidGoods, llMyContributionFilterDate, rvMyContributionFilterStatus,
          tvMyContributionFilterConfirm, tvMyContributionFilterEndTime, tvMyContributionFilterReset,
          tvMyContributionFilterStartTime);
    }
    // id holds the id of the failed lookup, which getResourceName turns into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
