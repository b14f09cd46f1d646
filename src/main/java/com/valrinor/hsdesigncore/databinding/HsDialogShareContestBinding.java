/*
 * Binds the views of the hs_dialog_share_contest layout, whose root is a RelativeLayout, to typed
 * final fields so dialog code can reach each child without repeated lookups. Callers either
 * inflate the layout through one of the inflate methods or pass an already inflated root to bind,
 * and both paths end in bind. bind looks up all 23 child views by id in a fixed order and only
 * then calls the private constructor, so any instance it returns has every field set. If a view is
 * absent, no binding is built and an exception names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesigncore.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class HsDialogShareContestBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; it is the same
   * view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final AppCompatImageView imgAppIcon;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final TUrlImageView imgDesign;

  @NonNull
  public final ImageView ivVoidOver;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LinearLayout llAppInfo;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llVoid;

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
  public final AppCompatTextView tvLeftBtn;

  @NonNull
  public final TextView tvRemoveWatermark;

  @NonNull
  public final AppCompatTextView tvRightBtn;

  @NonNull
  public final TextView tvSubitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final ImageView tvVoidWatermark;

  /**
   * Private so instances come only from bind, which has already checked that no argument is null;
   * it just stores each reference.
   */
  private HsDialogShareContestBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout download, @NonNull AppCompatImageView imgAppIcon,
      @NonNull AppCompatImageView imgClose, @NonNull TUrlImageView imgDesign,
      @NonNull ImageView ivVoidOver, @NonNull ImageView ivWatermark,
      @NonNull LinearLayout llAppInfo, @NonNull LinearLayout llShare, @NonNull LinearLayout llVoid,
      @NonNull RelativeLayout llVoidOver, @NonNull LinearLayout rlShareField,
      @NonNull RelativeLayout rlVoidField, @NonNull RelativeLayout rlWatermarkCrown,
      @NonNull LinearLayout share, @NonNull RelativeLayout shareContent,
      @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvLeftBtn,
      @NonNull TextView tvRemoveWatermark, @NonNull AppCompatTextView tvRightBtn,
      @NonNull TextView tvSubitle, @NonNull TextView tvTitle, @NonNull AppCompatTextView tvUserName,
      @NonNull ImageView tvVoidWatermark) {
    this.rootView = rootView;
    this.download = download;
    this.imgAppIcon = imgAppIcon;
    this.imgClose = imgClose;
    this.imgDesign = imgDesign;
    this.ivVoidOver = ivVoidOver;
    this.ivWatermark = ivWatermark;
    this.llAppInfo = llAppInfo;
    this.llShare = llShare;
    this.llVoid = llVoid;
    this.llVoidOver = llVoidOver;
    this.rlShareField = rlShareField;
    this.rlVoidField = rlVoidField;
    this.rlWatermarkCrown = rlWatermarkCrown;
    this.share = share;
    this.shareContent = shareContent;
    this.tvAppName = tvAppName;
    this.tvLeftBtn = tvLeftBtn;
    this.tvRemoveWatermark = tvRemoveWatermark;
    this.tvRightBtn = tvRightBtn;
    this.tvSubitle = tvSubitle;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvVoidWatermark = tvVoidWatermark;
  }

  /**
   * Returns the narrower RelativeLayout type instead of plain View, which the ViewBinding
   * interface allows through a covariant return.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result is detached and the root's layout_ attributes from
   * the XML are not resolved against any container.
   */
  @NonNull
  public static HsDialogShareContestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogShareContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself rather than
    // the parent; a given parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.hs_dialog_share_contest, parent, false);
    if (attachToParent) {
      // If attachToParent is true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogShareContestBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails, the break leaves this set to
    // that view's id, which the error message then reports.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor; only when all
    // 23 views are found does control reach the return inside it.
    missingId: {
      // Lookups run in this fixed order, so with several views missing only the first is reported;
      // e.g. if both llVoid and tvTitle are absent, the message names llVoid.
      id = R.id.download;
      // findChildViewById searches the children of rootView, not rootView itself, and its generic
      // result is cast at this assignment, so a view with this id but a different widget class
      // throws ClassCastException instead of reaching the missing-id path.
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

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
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

      id = R.id.tvLeftBtn;
      AppCompatTextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tvRemoveWatermark;
      TextView tvRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.tvRightBtn;
      AppCompatTextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tvSubitle;
      TextView tvSubitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // rootView must be a RelativeLayout, or this cast throws ClassCastException even though all
      // child views were found.
      return new HsDialogShareContestBinding((RelativeLayout) rootView, download, imgAppIcon,
          imgClose, imgDesign, ivVoidOver, ivWatermark, llAppInfo, llShare, llVoid, llVoidOver,
          rlShareField, rlVoidField, rlWatermarkCrown, share, shareContent, tvAppName, tvLeftBtn,
          tvRemoveWatermark, tvRightBtn, tvSubitle, tvTitle, tvUserName, tvVoidWatermark);
    }
    // Reached only after a break; getResourceName turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so bind never hands back a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
