/*
 * Binds the item_hs_user layout, a LinearLayout row, to typed fields: a follow container, an
 * avatar image, two AppCompatImageView badges, a MedelGroupItemView and three AppCompatTextView
 * labels. The inflate overloads create the tree and defer to bind. bind runs eight lookups in
 * declaration order and constructs the binding only after all of them succeed. As a result, a
 * binding either carries all eight views or is never created. The root stays private and is
 * reached through getRoot when the row is added to a container.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesigncore.widget.MedelGroupItemView;
import com.valrinor.hsprofile.R;
import com.valrinor.hsprofileapi.widget.HSFollowViewContainer;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemHsUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once from its lookup in bind and is non-null on every constructed
   * instance.
   */
  @NonNull
  public final HSFollowViewContainer hvUserItemFollow;

  @NonNull
  public final TUrlImageView ivUserItemAvatar;

  /**
   * ivUserItemValrinorBadge and ivUserItemVip share a type, so only their layout IDs tell them
   * apart. Swapping those IDs would still bind without error.
   */
  @NonNull
  public final AppCompatImageView ivUserItemValrinorBadge;

  @NonNull
  public final AppCompatImageView ivUserItemVip;

  @NonNull
  public final MedelGroupItemView medelGroupItemView;

  @NonNull
  public final AppCompatTextView tvUserItemHsId;

  @NonNull
  public final AppCompatTextView tvUserItemName;

  @NonNull
  public final AppCompatTextView tvUserItemSubDescription;

  private ItemHsUserBinding(@NonNull LinearLayout rootView,
      @NonNull HSFollowViewContainer hvUserItemFollow, @NonNull TUrlImageView ivUserItemAvatar,
      @NonNull AppCompatImageView ivUserItemValrinorBadge,
      @NonNull AppCompatImageView ivUserItemVip, @NonNull MedelGroupItemView medelGroupItemView,
      @NonNull AppCompatTextView tvUserItemHsId, @NonNull AppCompatTextView tvUserItemName,
      @NonNull AppCompatTextView tvUserItemSubDescription) {
    this.rootView = rootView;
    this.hvUserItemFollow = hvUserItemFollow;
    this.ivUserItemAvatar = ivUserItemAvatar;
    this.ivUserItemValrinorBadge = ivUserItemValrinorBadge;
    this.ivUserItemVip = ivUserItemVip;
    this.medelGroupItemView = medelGroupItemView;
    this.tvUserItemHsId = tvUserItemHsId;
    this.tvUserItemName = tvUserItemName;
    this.tvUserItemSubDescription = tvUserItemSubDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Hands a null parent to the three-argument overload, so no parent layout params are applied and
   * the row is returned unattached.
   */
  @NonNull
  public static ItemHsUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. The view is added with addView only when
   * attachToParent is true, and at that point parent must not be null.
   */
  @NonNull
  public static ItemHsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hs_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in constructor-argument order. For example, if ivUserItemVip is absent, the three
   * earlier checks pass, the last four lookups are skipped and the message names
   * R.id.ivUserItemVip. Only the first absent ID is ever reported.
   */
  @NonNull
  public static ItemHsUserBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.hvUserItemFollow;
      HSFollowViewContainer hvUserItemFollow = ViewBindings.findChildViewById(rootView, id);
      if (hvUserItemFollow == null) {
        break missingId;
      }

      id = R.id.ivUserItemAvatar;
      TUrlImageView ivUserItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserItemAvatar == null) {
        break missingId;
      }

      id = R.id.ivUserItemValrinorBadge;
      AppCompatImageView ivUserItemValrinorBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivUserItemValrinorBadge == null) {
        break missingId;
      }

      id = R.id.ivUserItemVip;
      AppCompatImageView ivUserItemVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserItemVip == null) {
        break missingId;
      }

      id = R.id.medelGroupItemView;
      MedelGroupItemView medelGroupItemView = ViewBindings.findChildViewById(rootView, id);
      if (medelGroupItemView == null) {
        break missingId;
      }

      id = R.id.tvUserItemHsId;
      AppCompatTextView tvUserItemHsId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserItemHsId == null) {
        break missingId;
      }

      id = R.id.tvUserItemName;
      AppCompatTextView tvUserItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserItemName == null) {
        break missingId;
      }

      id = R.id.tvUserItemSubDescription;
      AppCompatTextView tvUserItemSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUserItemSubDescription == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all eight lookups succeed. A root of another
      // type therefore fails with ClassCastException, not with the missing-view message.
      return new ItemHsUserBinding((LinearLayout) rootView, hvUserItemFollow, ivUserItemAvatar,
          ivUserItemValrinorBadge, ivUserItemVip, medelGroupItemView, tvUserItemHsId,
          tvUserItemName, tvUserItemSubDescription);
    }
    // id is always assigned on this path, because every break follows an assignment to it. The
    // name resolved here is the one from the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
