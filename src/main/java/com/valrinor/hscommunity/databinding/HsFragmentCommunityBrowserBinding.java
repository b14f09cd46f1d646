/*
 * Binds the hs_fragment_community_browser layout, exposing seventeen child views as typed final
 * fields alongside the RelativeLayout root. The inflate overloads build the view tree and delegate
 * to bind, which looks up every child in a fixed order and constructs the holder only once all of
 * them are found. Most children come in Dark and White pairs: title bar containers, back and right
 * icons, right-side containers and texts, and titles. Next to them sit a progress bar, a web view,
 * a ToastSharePopup and a plain View. The binding only stores these references and sets no state
 * on them.
 */
package com.valrinor.hscommunity.databinding;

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

import com.valrinor.hscommunity.R;
import com.valrinor.hscommunity.view.ToastSharePopup;
import com.talvario.designerbrowser.TalvarioBrowserHybridWebView;
import com.taobao.uikit.extend.component.TBProgressBar;

public final class HsFragmentCommunityBrowserBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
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

  /**
   * Declared as a plain View, so whatever view class the layout uses for this ID is accepted
   * without a subtype cast failing.
   */
  @NonNull
  public final View vNoTransparent;

  @NonNull
  public final ToastSharePopup vToastShare;

  @NonNull
  public final TalvarioBrowserHybridWebView webview;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null before this runs.
   */
  private HsFragmentCommunityBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout flTitleBarDark, @NonNull ConstraintLayout flTitleBarWhite,
      @NonNull AppCompatImageView ivBackDark, @NonNull AppCompatImageView ivBackWhite,
      @NonNull AppCompatImageView ivRightDark, @NonNull AppCompatImageView ivRightWhite,
      @NonNull LinearLayout llRightDark, @NonNull LinearLayout llRightWhite,
      @NonNull TBProgressBar progressBar, @NonNull RelativeLayout rlTitleBar,
      @NonNull TextView tvRightDark, @NonNull TextView tvRightWhite,
      @NonNull AppCompatTextView tvTitleDark, @NonNull AppCompatTextView tvTitleWhite,
      @NonNull View vNoTransparent, @NonNull ToastSharePopup vToastShare,
      @NonNull TalvarioBrowserHybridWebView webview) {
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
    this.vToastShare = vToastShare;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentCommunityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes are not turned into layout params,
    // because LayoutInflater needs a parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentCommunityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching makes LayoutInflater build layout params from it and
    // return the inflated root itself. Attaching by hand afterwards keeps that root for bind, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_fragment_community_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentCommunityBrowserBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. After a break it names the first view, in
    // the order below, that is absent, and the later views are not checked.
    int id;
    missingId: {
      id = R.id.flTitleBarDark;
      // findChildViewById searches the root's descendants and returns null when the ID is absent.
      // The typed local assignment casts the result, so a view of another class carrying this ID
      // fails with ClassCastException rather than null.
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

      id = R.id.vToastShare;
      ToastSharePopup vToastShare = ViewBindings.findChildViewById(rootView, id);
      if (vToastShare == null) {
        break missingId;
      }

      id = R.id.webview;
      TalvarioBrowserHybridWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new HsFragmentCommunityBrowserBinding((RelativeLayout) rootView, flTitleBarDark,
          flTitleBarWhite, ivBackDark, ivBackWhite, ivRightDark, ivRightWhite, llRightDark,
          llRightWhite, progressBar, rlTitleBar, tvRightDark, tvRightWhite, tvTitleDark,
          tvTitleWhite, vNoTransparent, vToastShare, webview);
    }
    // Example: if rlTitleBar is absent, id still equals R.id.rlTitleBar, so the message is
    // "Missing required view with ID: " followed by that resource's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
