/*
 * Binds dialog_business_popup_window: a RelativeLayout root holding two TUrlImageViews, a
 * LinearLayout, cancel and OK buttons, title and subtitle text, and a nav bar fill view. Its
 * layout has a child whose ID is rootView, so the root is kept in a field named rootLayout and
 * getRoot returns that instead of the child. inflate creates the tree, and bind checks eight IDs
 * in order before building the object.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class DialogBusinessPopupWindowBinding implements ViewBinding {
  /**
   * Named rootLayout because the public rootView field below already belongs to the child image
   * with that ID.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TUrlImageView ivBg;

  @NonNull
  public final LinearLayout rootDialog;

  /**
   * This is the child TUrlImageView found under R.id.rootView, not the top of the layout; use
   * getRoot for the whole tree.
   */
  @NonNull
  public final TUrlImageView rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so any widget type may carry the v_nav_bar_fill ID.
   */
  @NonNull
  public final View vNavBarFill;

  private DialogBusinessPopupWindowBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TUrlImageView ivBg, @NonNull LinearLayout rootDialog,
      @NonNull TUrlImageView rootView, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvOk, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View vNavBarFill) {
    this.rootLayout = rootLayout;
    this.ivBg = ivBg;
    this.rootDialog = rootDialog;
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vNavBarFill = vNavBarFill;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogBusinessPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBusinessPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_business_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBusinessPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBg;
      TUrlImageView ivBg = (TUrlImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rootDialog;
      LinearLayout rootDialog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootDialog == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The local is rootView2 because the method parameter already takes the name rootView; the
      // parameter remains the outer layout being searched.
      TUrlImageView rootView2 = (TUrlImageView) ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      AppCompatTextView tvOk = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The resource ID uses underscores while the field is camel case; renaming the ID in the
      // layout requires changing this lookup to match.
      id = R.id.v_nav_bar_fill;
      View vNavBarFill = ViewBindings.findChildViewById(rootView, id);
      if (vNavBarFill == null) {
        break missingId;
      }

      // The parameter rootView, cast to RelativeLayout, becomes rootLayout, and rootView2 becomes
      // the rootView field; swapping them would make getRoot return the image.
      return new DialogBusinessPopupWindowBinding((RelativeLayout) rootView, ivBg, rootDialog,
          rootView2, tvCancel, tvOk, tvSubtitle, tvTitle, vNavBarFill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
