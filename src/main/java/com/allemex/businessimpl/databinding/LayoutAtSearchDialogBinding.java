/*
 * Wraps the layout_at_search_dialog layout, holding its LinearLayout root and seven child views:
 * etInput, ivClose, llAt, llInput, loading, rvAtUser and tvAtUserEmpty. bind resolves all seven
 * before it constructs anything, so a binding always has every field set. A root from a layout
 * that lacks any of them produces an exception naming the first one missing.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;
import com.allemex.businessimpl.common.view.HSLoadingView;

public final class LayoutAtSearchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAt;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final HSLoadingView loading;

  @NonNull
  public final RecyclerView rvAtUser;

  @NonNull
  public final TextView tvAtUserEmpty;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private LayoutAtSearchDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull ImageView ivClose, @NonNull LinearLayout llAt,
      @NonNull LinearLayout llInput, @NonNull HSLoadingView loading, @NonNull RecyclerView rvAtUser,
      @NonNull TextView tvAtUserEmpty) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.llAt = llAt;
    this.llInput = llInput;
    this.loading = loading;
    this.rvAtUser = rvAtUser;
    this.tvAtUserEmpty = tvAtUserEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAtSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAtSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always inflates this layout. Supplying a parent with attachToParent false lets the
    // root take that parent's layout params yet stay detached for the caller to place.
    View root = inflater.inflate(R.layout.layout_at_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAtSearchDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being searched for and is updated before each lookup, so when a
    // break exits the block it still names the one that failed.
    int id;
    missingId: {
      // IDs mix snake_case and camelCase (et_input, llAt). Each must match the layout's id
      // attribute exactly, not the field name.
      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llAt;
      LinearLayout llAt = ViewBindings.findChildViewById(rootView, id);
      if (llAt == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.loading;
      HSLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_at_user;
      RecyclerView rvAtUser = ViewBindings.findChildViewById(rootView, id);
      if (rvAtUser == null) {
        break missingId;
      }

      id = R.id.tv_at_user_empty;
      TextView tvAtUserEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAtUserEmpty == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter order. Swapping llAt and
      // llInput, both LinearLayouts, would still compile but would bind each field to the other
      // view.
      return new LayoutAtSearchDialogBinding((LinearLayout) rootView, etInput, ivClose, llAt,
          llInput, loading, rvAtUser, tvAtUserEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
