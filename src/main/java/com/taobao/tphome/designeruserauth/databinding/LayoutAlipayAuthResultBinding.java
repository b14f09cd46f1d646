package com.taobao.tphome.designeruserauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taobao.ihomed.R;

/**
 * Binding for layout_alipay_auth_result.
 */
public final class LayoutAlipayAuthResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleArea;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView btnPositive;

  private LayoutAlipayAuthResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleArea, @NonNull TextView dialogTitle, @NonNull ImageView btnClose, @NonNull ImageView iconImage, @NonNull TextView dialogMessage, @NonNull TextView btnPositive) {
    this.rootView = rootView;
    this.titleArea = titleArea;
    this.dialogTitle = dialogTitle;
    this.btnClose = btnClose;
    this.iconImage = iconImage;
    this.dialogMessage = dialogMessage;
    this.btnPositive = btnPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlipayAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlipayAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_alipay_auth_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlipayAuthResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.title_area;
      LinearLayout titleArea = ViewBindings.findChildViewById(rootView, id);
      if (titleArea == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      return new LayoutAlipayAuthResultBinding((LinearLayout) rootView, titleArea, dialogTitle, btnClose, iconImage, dialogMessage, btnPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
