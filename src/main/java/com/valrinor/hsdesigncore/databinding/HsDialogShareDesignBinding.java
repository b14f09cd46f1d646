/*
 * Wraps the share-design dialog layout in one object with typed references to its root and to
 * twenty-one child views found by id. The dialogRoot field is the root itself. Both inflate
 * overloads end in bind, which resolves every child and then calls the private constructor. The
 * result is all-or-nothing: either every reference is filled and non-null, or bind throws before
 * any binding exists.
 */
package com.valrinor.hsdesigncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import com.valrinor.hsdesigncore.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class HsDialogShareDesignBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as dialogRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind stores the root view itself here, so dialogRoot and getRoot() always
   * refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final AppCompatImageView imgAppIcon;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * bind assigns the lookup result straight into a variable of this type, so the layout's
   * imgDesign view must be a TUrlImageView or bind fails with a ClassCastException.
   */
  @NonNull
  public final TUrlImageView imgDesign;

  @NonNull
  public final ImageView ivVoidOver;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LinearLayout llAppInfo;

  @NonNull
  public final LinearLayout llShareInfo;

  @NonNull
  public final LinearLayout llVoid;

  /**
   * Declared as RelativeLayout, while rlShareField below is a LinearLayout. Each field's type must
   * match the view class the layout uses for that id, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llVoidOver;

  @NonNull
  public final LinearLayout rlShareField;

  @NonNull
  public final RelativeLayout rlVoidField;

  @NonNull
  public final RelativeLayout rlWatermarkCrown;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final RelativeLayout shareContent;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvHashTag;

  @NonNull
  public final TextView tvRemoveWatermark;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final ImageView tvVoidWatermark;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private HsDialogShareDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogRoot, @NonNull LinearLayout download,
      @NonNull AppCompatImageView imgAppIcon, @NonNull AppCompatImageView imgClose,
      @NonNull TUrlImageView imgDesign, @NonNull ImageView ivVoidOver, @NonNull ImageView ivWatermark,
      @NonNull LinearLayout llAppInfo, @NonNull LinearLayout llShareInfo,
      @NonNull LinearLayout llVoid, @NonNull RelativeLayout llVoidOver,
      @NonNull LinearLayout rlShareField, @NonNull RelativeLayout rlVoidField,
      @NonNull RelativeLayout rlWatermarkCrown, @NonNull LinearLayout share,
      @NonNull RelativeLayout shareContent, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvHashTag,
      @NonNull TextView tvRemoveWatermark, @NonNull AppCompatTextView tvUserName,
      @NonNull ImageView tvVoidWatermark) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.download = download;
    this.imgAppIcon = imgAppIcon;
    this.imgClose = imgClose;
    this.imgDesign = imgDesign;
    this.ivVoidOver = ivVoidOver;
    this.ivWatermark = ivWatermark;
    this.llAppInfo = llAppInfo;
    this.llShareInfo = llShareInfo;
    this.llVoid = llVoid;
    this.llVoidOver = llVoidOver;
    this.rlShareField = rlShareField;
    this.rlVoidField = rlVoidField;
    this.rlWatermarkCrown = rlWatermarkCrown;
    this.share = share;
    this.shareContent = shareContent;
    this.tvAppName = tvAppName;
    this.tvContent = tvContent;
    this.tvHashTag = tvHashTag;
    this.tvRemoveWatermark = tvRemoveWatermark;
    this.tvUserName = tvUserName;
    this.tvVoidWatermark = tvVoidWatermark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsDialogShareDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogShareDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.hs_dialog_share_design, parent, false);
    // Attaching is done here after inflation, so attachToParent true requires a non-null parent
    // for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogShareDesignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException rather than a missing-view error.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      // Each step stores the id before searching, so a break leaves id naming that view. Lookups
      // stop at the first miss: if download exists but imgAppIcon does not, id ends as
      // R.id.imgAppIcon and no later view is checked.
      id = R.id.download;
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.imgAppIcon;
      AppCompatImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgDesign;
      TUrlImageView imgDesign = ViewBindings.findChildViewById(rootView, id);
      if (imgDesign == null) {
        break missingId;
      }

      id = R.id.ivVoidOver;
      ImageView ivVoidOver = ViewBindings.findChildViewById(rootView, id);
      if (ivVoidOver == null) {
        break missingId;
      }

      id = R.id.ivWatermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.llAppInfo;
      LinearLayout llAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAppInfo == null) {
        break missingId;
      }

      id = R.id.llShareInfo;
      LinearLayout llShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (llShareInfo == null) {
        break missingId;
      }

      id = R.id.llVoid;
      LinearLayout llVoid = ViewBindings.findChildViewById(rootView, id);
      if (llVoid == null) {
        break missingId;
      }

      id = R.id.llVoidOver;
      RelativeLayout llVoidOver = ViewBindings.findChildViewById(rootView, id);
      if (llVoidOver == null) {
        break missingId;
      }

      id = R.id.rlShareField;
      LinearLayout rlShareField = ViewBindings.findChildViewById(rootView, id);
      if (rlShareField == null) {
        break missingId;
      }

      id = R.id.rlVoidField;
      RelativeLayout rlVoidField = ViewBindings.findChildViewById(rootView, id);
      if (rlVoidField == null) {
        break missingId;
      }

      id = R.id.rlWatermarkCrown;
      RelativeLayout rlWatermarkCrown = ViewBindings.findChildViewById(rootView, id);
      if (rlWatermarkCrown == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareContent;
      RelativeLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHashTag;
      AppCompatTextView tvHashTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHashTag == null) {
        break missingId;
      }

      id = R.id.tvRemoveWatermark;
      TextView tvRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVoidWatermark;
      ImageView tvVoidWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvVoidWatermark == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; casting rootView again cannot fail,
      // since the same cast already passed above.
      return new HsDialogShareDesignBinding((ConstraintLayout) rootView, dialogRoot, download,
          imgAppIcon, imgClose, imgDesign, ivVoidOver, ivWatermark, llAppInfo, llShareInfo, llVoid,
          llVoidOver, rlShareField, rlVoidField, rlWatermarkCrown, share, shareContent, tvAppName,
          tvContent, tvHashTag, tvRemoveWatermark, tvUserName, tvVoidWatermark);
    }
    // Reached only through a break; getResourceName turns the stored id into its full package,
    // type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id yields this exception instead of a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
