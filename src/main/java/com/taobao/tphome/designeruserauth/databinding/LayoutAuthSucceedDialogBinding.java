package com.taobao.tphome.designeruserauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taobao.ihomed.R;

/**
 * Binding for layout_auth_succeed_dialog.
 */
public final class LayoutAuthSucceedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popDialogTitle;

  @NonNull
  public final TextView popDialogMessage;

  @NonNull
  public final TextView popDialogBtnClose;

  @NonNull
  public final TextView popDialogBtnPositive;

  private LayoutAuthSucceedDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView popDialogTitle, @NonNull TextView popDialogMessage, @NonNull TextView popDialogBtnClose, @NonNull TextView popDialogBtnPositive) {
    this.rootView = rootView;
    this.popDialogTitle = popDialogTitle;
    this.popDialogMessage = popDialogMessage;
    this.popDialogBtnClose = popDialogBtnClose;
    this.popDialogBtnPositive = popDialogBtnPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthSucceedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthSucceedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_auth_succeed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthSucceedDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.pop_dialog_title;
      TextView popDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (popDialogTitle == null) {
        break missingId;
      }

      id = R.id.pop_dialog_message;
      TextView popDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (popDialogMessage == null) {
        break missingId;
      }

      id = R.id.pop_dialog_btn_close;
      TextView popDialogBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (popDialogBtnClose == null) {
        break missingId;
      }

      id = R.id.pop_dialog_btn_positive;
      TextView popDialogBtnPositive = ViewBindings.findChildViewById(rootView, id);
      if (popDialogBtnPositive == null) {
        break missingId;
      }

      return new LayoutAuthSucceedDialogBinding((LinearLayout) rootView, popDialogTitle, popDialogMessage, popDialogBtnClose, popDialogBtnPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
