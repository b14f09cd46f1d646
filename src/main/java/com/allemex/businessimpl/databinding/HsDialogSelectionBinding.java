/*
 * Wraps the views of the hs_dialog_selection layout in typed fields, including a RecyclerView and
 * the surrounding title row. The inflate overloads create the view tree and pass it to bind. bind
 * resolves each of five children by id and then calls the private constructor. No binding is
 * produced with a missing view, because any absent id stops bind with a NullPointerException that
 * names that id.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;

public final class HsDialogSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The type here is LinearLayout, so the view with id flSelectionDialogTitle must be a
   * LinearLayout when bind runs.
   */
  @NonNull
  public final LinearLayout flSelectionDialogTitle;

  @NonNull
  public final AppCompatImageView ivSelectionDialogClose;

  /**
   * Only the RecyclerView view itself is held here; nothing in this class sets an adapter or a
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView rvSelectionDialogList;

  @NonNull
  public final TextView tvDelTip;

  @NonNull
  public final AppCompatTextView tvSelectionDialogTitle;

  private HsDialogSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flSelectionDialogTitle,
      @NonNull AppCompatImageView ivSelectionDialogClose,
      @NonNull RecyclerView rvSelectionDialogList, @NonNull TextView tvDelTip,
      @NonNull AppCompatTextView tvSelectionDialogTitle) {
    this.rootView = rootView;
    this.flSelectionDialogTitle = flSelectionDialogTitle;
    this.ivSelectionDialogClose = ivSelectionDialogClose;
    this.rvSelectionDialogList = rvSelectionDialogList;
    this.tvDelTip = tvDelTip;
    this.tvSelectionDialogTitle = tvSelectionDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsDialogSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind always sees the inflated root itself. The optional
    // add below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_dialog_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its search, so when a break happens, id holds the first failing
    // lookup. The order checked is flSelectionDialogTitle, ivSelectionDialogClose,
    // rvSelectionDialogList, tvDelTip, then tvSelectionDialogTitle.
    missingId: {
      id = R.id.flSelectionDialogTitle;
      // The generic lookup returns whatever view carries this id, and the assignment casts it to
      // the declared type; a mismatched class throws ClassCastException here rather than reaching
      // the missing-id path.
      LinearLayout flSelectionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (flSelectionDialogTitle == null) {
        break missingId;
      }

      id = R.id.ivSelectionDialogClose;
      AppCompatImageView ivSelectionDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectionDialogClose == null) {
        break missingId;
      }

      id = R.id.rvSelectionDialogList;
      RecyclerView rvSelectionDialogList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectionDialogList == null) {
        break missingId;
      }

      id = R.id.tvDelTip;
      TextView tvDelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDelTip == null) {
        break missingId;
      }

      id = R.id.tvSelectionDialogTitle;
      AppCompatTextView tvSelectionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionDialogTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; getRoot() later returns this same object.
      return new HsDialogSelectionBinding((LinearLayout) rootView, flSelectionDialogTitle,
          ivSelectionDialogClose, rvSelectionDialogList, tvDelTip, tvSelectionDialogTitle);
    }
    // The numeric id is turned into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
