/*
 * Keeps references to the root LinearLayout of R.layout.fragment_search_user_history and to three
 * views inside it, so callers reach them without repeated lookups. Both inflate overloads inflate
 * that layout and pass the result to bind. bind resolves the three ids in a fixed order and either
 * builds the instance or throws naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class FragmentSearchUserHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTip;

  @NonNull
  public final AppCompatImageView ivSearchUserHistoryDelete;

  @NonNull
  public final RecyclerView rvSearchUserHistory;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private FragmentSearchUserHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTip, @NonNull AppCompatImageView ivSearchUserHistoryDelete,
      @NonNull RecyclerView rvSearchUserHistory) {
    this.rootView = rootView;
    this.flTip = flTip;
    this.ivSearchUserHistoryDelete = ivSearchUserHistoryDelete;
    this.rvSearchUserHistory = rvSearchUserHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchUserHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchUserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout parameters, and the view
    // is added afterwards on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_user_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchUserHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Example: if flTip is found but ivSearchUserHistoryDelete is not, the break happens with id
    // equal to R.id.ivSearchUserHistoryDelete and rvSearchUserHistory is never searched.
    missingId: {
      id = R.id.flTip;
      FrameLayout flTip = ViewBindings.findChildViewById(rootView, id);
      if (flTip == null) {
        break missingId;
      }

      id = R.id.ivSearchUserHistoryDelete;
      AppCompatImageView ivSearchUserHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchUserHistoryDelete == null) {
        break missingId;
      }

      id = R.id.rvSearchUserHistory;
      RecyclerView rvSearchUserHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchUserHistory == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout, otherwise a ClassCastException is thrown
      // instead of the missing-view error.
      return new FragmentSearchUserHistoryBinding((LinearLayout) rootView, flTip,
          ivSearchUserHistoryDelete, rvSearchUserHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
