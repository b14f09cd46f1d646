/*
 * Holds typed references to the sixteen required views of the R.layout.hs_activity_no_bar_browser
 * layout, among them a web view, a progress bar and paired Dark and White title-bar views. Both
 * inflate overloads build the tree and pass its root to bind, which resolves every id in order and
 * throws at the first absent one; bind can also be called directly on an existing tree. Each Dark
 * view has a White counterpart, and both sets are required, so the layout must keep both.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;
import com.talvario.designerbrowser.TalvarioBrowserHybridWebView;
import com.taobao.uikit.extend.component.TBProgressBar;

public final class HsActivityNoBarBrowserBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the RelativeLayout passed to bind, distinct from
   * rlTitleBar, which is a descendant found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout flTitleBarDark;

  @NonNull
  public final ConstraintLayout flTitleBarWhite;

  @NonNull
  public final AppCompatImageView ivBackDark;

  @NonNull
  public final AppCompatImageView ivBackWhite;

  @NonNull
  public final AppCompatImageView ivRightDark;

  @NonNull
  public final AppCompatImageView ivRightWhite;

  @NonNull
  public final LinearLayout llRightDark;

  @NonNull
  public final LinearLayout llRightWhite;

  @NonNull
  public final TBProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvRightDark;

  @NonNull
  public final TextView tvRightWhite;

  @NonNull
  public final AppCompatTextView tvTitleDark;

  @NonNull
  public final AppCompatTextView tvTitleWhite;

  @NonNull
  public final View vNoTransparent;

  @NonNull
  public final TalvarioBrowserHybridWebView webview;

  /**
   * Performs no checks and relies on bind to pass non-null views in this parameter order, so
   * adding a view means changing the field list, this signature and the call in bind together.
   */
  private HsActivityNoBarBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout flTitleBarDark, @NonNull ConstraintLayout flTitleBarWhite,
      @NonNull AppCompatImageView ivBackDark, @NonNull AppCompatImageView ivBackWhite,
      @NonNull AppCompatImageView ivRightDark, @NonNull AppCompatImageView ivRightWhite,
      @NonNull LinearLayout llRightDark, @NonNull LinearLayout llRightWhite,
      @NonNull TBProgressBar progressBar, @NonNull RelativeLayout rlTitleBar,
      @NonNull TextView tvRightDark, @NonNull TextView tvRightWhite,
      @NonNull AppCompatTextView tvTitleDark, @NonNull AppCompatTextView tvTitleWhite,
      @NonNull View vNoTransparent, @NonNull TalvarioBrowserHybridWebView webview) {
    this.rootView = rootView;
    this.flTitleBarDark = flTitleBarDark;
    this.flTitleBarWhite = flTitleBarWhite;
    this.ivBackDark = ivBackDark;
    this.ivBackWhite = ivBackWhite;
    this.ivRightDark = ivRightDark;
    this.ivRightWhite = ivRightWhite;
    this.llRightDark = llRightDark;
    this.llRightWhite = llRightWhite;
    this.progressBar = progressBar;
    this.rlTitleBar = rlTitleBar;
    this.tvRightDark = tvRightDark;
    this.tvRightWhite = tvRightWhite;
    this.tvTitleDark = tvTitleDark;
    this.tvTitleWhite = tvTitleWhite;
    this.vNoTransparent = vNoTransparent;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityNoBarBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityNoBarBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.hs_activity_no_bar_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityNoBarBrowserBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it still holds the id that failed and
    // can be named in the message.
    int id;
    missingId: {
      // Only descendants of rootView are searched. If rootView is not a ViewGroup, every lookup
      // returns null, so flTitleBarDark is the id reported.
      id = R.id.flTitleBarDark;
      ConstraintLayout flTitleBarDark = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBarDark == null) {
        break missingId;
      }

      id = R.id.flTitleBarWhite;
      ConstraintLayout flTitleBarWhite = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBarWhite == null) {
        break missingId;
      }

      id = R.id.ivBackDark;
      AppCompatImageView ivBackDark = ViewBindings.findChildViewById(rootView, id);
      if (ivBackDark == null) {
        break missingId;
      }

      id = R.id.ivBackWhite;
      AppCompatImageView ivBackWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivBackWhite == null) {
        break missingId;
      }

      id = R.id.ivRightDark;
      AppCompatImageView ivRightDark = ViewBindings.findChildViewById(rootView, id);
      if (ivRightDark == null) {
        break missingId;
      }

      id = R.id.ivRightWhite;
      AppCompatImageView ivRightWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivRightWhite == null) {
        break missingId;
      }

      id = R.id.llRightDark;
      LinearLayout llRightDark = ViewBindings.findChildViewById(rootView, id);
      if (llRightDark == null) {
        break missingId;
      }

      id = R.id.llRightWhite;
      LinearLayout llRightWhite = ViewBindings.findChildViewById(rootView, id);
      if (llRightWhite == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // TBProgressBar and TalvarioBrowserHybridWebView are matched by inferred type; if the layout
      // declares another class under these ids the assignment throws ClassCastException instead of
      // reaching the missing-id path.
      TBProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tvRightDark;
      TextView tvRightDark = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDark == null) {
        break missingId;
      }

      id = R.id.tvRightWhite;
      TextView tvRightWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvRightWhite == null) {
        break missingId;
      }

      id = R.id.tvTitleDark;
      AppCompatTextView tvTitleDark = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDark == null) {
        break missingId;
      }

      id = R.id.tvTitleWhite;
      AppCompatTextView tvTitleWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWhite == null) {
        break missingId;
      }

      id = R.id.vNoTransparent;
      View vNoTransparent = ViewBindings.findChildViewById(rootView, id);
      if (vNoTransparent == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below needs all sixteen views, tested top to
      // bottom.
      id = R.id.webview;
      TalvarioBrowserHybridWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup has succeeded, so a root of
      // another class fails here with ClassCastException rather than the missing-id message.
      return new HsActivityNoBarBrowserBinding((RelativeLayout) rootView, flTitleBarDark,
          flTitleBarWhite, ivBackDark, ivBackWhite, ivRightDark, ivRightWhite, llRightDark,
          llRightWhite, progressBar, rlTitleBar, tvRightDark, tvRightWhite, tvTitleDark,
          tvTitleWhite, vNoTransparent, webview);
    }
    // Reached only through a break. The name has the form package:id/entry, so a missing web view
    // gives a message ending in ":id/webview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
