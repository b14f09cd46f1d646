/*
 * Binds the three views of the fragment_dialog_work_share_confirm layout, rooted at a
 * LinearLayout, to final fields. inflate inflates detached, optionally adds the root to parent,
 * and delegates to bind. bind resolves icon_close, tv_auth and tv_share_work in that order and
 * throws on the first one absent.
 */
package com.talvario.designerwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerwork.R;

public final class FragmentDialogWorkShareConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvShareWork;

  /**
   * Called only from bind, once all three views were found.
   */
  private FragmentDialogWorkShareConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconClose, @NonNull TextView tvAuth, @NonNull TextView tvShareWork) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.tvAuth = tvAuth;
    this.tvShareWork = tvShareWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWorkShareConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root that bind expects; parent may
    // be null here unless attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_work_share_confirm, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWorkShareConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With both tv_auth and tv_share_work missing, the exception names tv_auth, the earlier
    // lookup.
    missingId: {
      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = rootView.findViewById(id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_share_work;
      TextView tvShareWork = rootView.findViewById(id);
      if (tvShareWork == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentDialogWorkShareConfirmBinding((LinearLayout) rootView, iconClose, tvAuth,
          tvShareWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
