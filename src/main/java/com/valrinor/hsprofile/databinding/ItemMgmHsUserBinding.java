/*
 * Binds the item_mgm_hs_user layout, a RelativeLayout root holding a follow container, an avatar,
 * a vip icon and several text views, to typed fields. Both inflate overloads inflate the layout
 * and pass its root to bind, which looks up the seven children in field order and builds the
 * binding once all are found. The first missing child ends the lookups and raises a
 * NullPointerException naming its id. Because the root is a RelativeLayout, getRoot returns that
 * type, unlike the LinearLayout-rooted bindings in this package.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.valrinor.hsprofileapi.widget.HSFollowViewContainer;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemMgmHsUserBinding implements ViewBinding {
  /**
   * Held as RelativeLayout so getRoot can return that type without a cast at call sites.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The follow container type comes from a separate widget package, so this layout cannot bind
   * unless that class is present.
   */
  @NonNull
  public final HSFollowViewContainer hvUserItemFollow;

  /**
   * Typed as a plain TextView, not a follow container, although its id shares the hv prefix with
   * hvUserItemFollow.
   */
  @NonNull
  public final TextView hvUserItemUserProfile;

  @NonNull
  public final TUrlImageView ivUserItemAvatar;

  @NonNull
  public final AppCompatImageView ivUserItemVip;

  @NonNull
  public final AppCompatTextView tvUserItemName;

  @NonNull
  public final AppCompatTextView tvUserItemSubDescription;

  @NonNull
  public final AppCompatTextView tvUserItemSubInvited;

  private ItemMgmHsUserBinding(@NonNull RelativeLayout rootView,
      @NonNull HSFollowViewContainer hvUserItemFollow, @NonNull TextView hvUserItemUserProfile,
      @NonNull TUrlImageView ivUserItemAvatar, @NonNull AppCompatImageView ivUserItemVip,
      @NonNull AppCompatTextView tvUserItemName,
      @NonNull AppCompatTextView tvUserItemSubDescription,
      @NonNull AppCompatTextView tvUserItemSubInvited) {
    this.rootView = rootView;
    this.hvUserItemFollow = hvUserItemFollow;
    this.hvUserItemUserProfile = hvUserItemUserProfile;
    this.ivUserItemAvatar = ivUserItemAvatar;
    this.ivUserItemVip = ivUserItemVip;
    this.tvUserItemName = tvUserItemName;
    this.tvUserItemSubDescription = tvUserItemSubDescription;
    this.tvUserItemSubInvited = tvUserItemSubInvited;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, which is the type bind casts the root
   * to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMgmHsUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMgmHsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's RelativeLayout root; manual
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mgm_hs_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMgmHsUserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Seven lookups in field order, each setting id first, so a break leaves id naming the child
      // that was not found.
      id = R.id.hvUserItemFollow;
      HSFollowViewContainer hvUserItemFollow = ViewBindings.findChildViewById(rootView, id);
      if (hvUserItemFollow == null) {
        break missingId;
      }

      id = R.id.hvUserItemUserProfile;
      TextView hvUserItemUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (hvUserItemUserProfile == null) {
        break missingId;
      }

      id = R.id.ivUserItemAvatar;
      TUrlImageView ivUserItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserItemAvatar == null) {
        break missingId;
      }

      id = R.id.ivUserItemVip;
      AppCompatImageView ivUserItemVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserItemVip == null) {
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

      // Last lookup: a layout that has every other child but lacks tvUserItemSubInvited still
      // fails, with that id named in the message.
      id = R.id.tvUserItemSubInvited;
      AppCompatTextView tvUserItemSubInvited = ViewBindings.findChildViewById(rootView, id);
      if (tvUserItemSubInvited == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, only after all seven
      // children have been found.
      return new ItemMgmHsUserBinding((RelativeLayout) rootView, hvUserItemFollow,
          hvUserItemUserProfile, ivUserItemAvatar, ivUserItemVip, tvUserItemName,
          tvUserItemSubDescription, tvUserItemSubInvited);
    }
    // getResourceName converts the numeric id held at the break into a readable package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
