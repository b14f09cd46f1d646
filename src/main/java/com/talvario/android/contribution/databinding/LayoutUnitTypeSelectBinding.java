/*
 * Gives typed access to a LinearLayout panel with a title, a close icon, a confirm text and three
 * WheelView fields named for bathroom, bedroom and living room. Only bind is offered, so the panel
 * must be inflated elsewhere. bind finds the six children by id and throws an error naming the
 * first one that is absent.
 */
package com.talvario.android.contribution.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.talvario.commonview.wheel.view.WheelView;

public final class LayoutUnitTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivUnitSelectClose;

  @NonNull
  public final AppCompatTextView tvUnitSelectConfirm;

  @NonNull
  public final AppCompatTextView tvUnitSelectTitle;

  /**
   * The three wheels share one type and differ only by id. Swapping two ids in the layout would
   * still compile and bind without error, but would wire each field to the wrong wheel.
   */
  @NonNull
  public final WheelView wheelBathRoom;

  @NonNull
  public final WheelView wheelBedRoom;

  @NonNull
  public final WheelView wheelLivingRoom;

  private LayoutUnitTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivUnitSelectClose,
      @NonNull AppCompatTextView tvUnitSelectConfirm,
      @NonNull AppCompatTextView tvUnitSelectTitle, @NonNull WheelView wheelBathRoom,
      @NonNull WheelView wheelBedRoom, @NonNull WheelView wheelLivingRoom) {
    this.rootView = rootView;
    this.ivUnitSelectClose = ivUnitSelectClose;
    this.tvUnitSelectConfirm = tvUnitSelectConfirm;
    this.tvUnitSelectTitle = tvUnitSelectTitle;
    this.wheelBathRoom = wheelBathRoom;
    this.wheelBedRoom = wheelBedRoom;
    this.wheelLivingRoom = wheelLivingRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each call searches the tree again with findViewById, so callers that keep the returned binding
   * avoid repeated lookups.
   */
  @NonNull
  public static LayoutUnitTypeSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is close, confirm, title, bathroom, bedroom, living room. With only the
      // bedroom and living room wheels missing, the error names wheelBedRoom.
      id = R.id.ivUnitSelectClose;
      AppCompatImageView ivUnitSelectClose = rootView.findViewById(id);
      if (ivUnitSelectClose == null) {
        break missingId;
      }

      id = R.id.tvUnitSelectConfirm;
      AppCompatTextView tvUnitSelectConfirm = rootView.findViewById(id);
      if (tvUnitSelectConfirm == null) {
        break missingId;
      }

      id = R.id.tvUnitSelectTitle;
      AppCompatTextView tvUnitSelectTitle = rootView.findViewById(id);
      if (tvUnitSelectTitle == null) {
        break missingId;
      }

      id = R.id.wheelBathRoom;
      WheelView wheelBathRoom = rootView.findViewById(id);
      if (wheelBathRoom == null) {
        break missingId;
      }

      id = R.id.wheelBedRoom;
      WheelView wheelBedRoom = rootView.findViewById(id);
      if (wheelBedRoom == null) {
        break missingId;
      }

      id = R.id.wheelLivingRoom;
      WheelView wheelLivingRoom = rootView.findViewById(id);
      if (wheelLivingRoom == null) {
        break missingId;
      }

      // Reached only when all six children exist, and the root must be a LinearLayout for the cast
      // to succeed.
      return new LayoutUnitTypeSelectBinding((LinearLayout) rootView, ivUnitSelectClose,
          tvUnitSelectConfirm, tvUnitSelectTitle, wheelBathRoom, wheelBedRoom, wheelLivingRoom);
    }
    // The message carries the resource name of the id that stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
