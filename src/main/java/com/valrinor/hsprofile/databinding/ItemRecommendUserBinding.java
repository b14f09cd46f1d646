/*
 * Binds the views of the item_recommend_user layout to typed fields so callers can reach the
 * follow container, badge, avatar, VIP icon, nested RecyclerView and two text views without
 * repeated lookups. Both inflate overloads lead into bind, which finds each required child by id
 * in a fixed order. It either builds the binding or throws, naming the first id it could not find.
 * Each field refers to a view inside the tree returned by getRoot, so the binding is tied to that
 * tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.valrinor.hsprofileapi.widget.HSFollowViewContainer;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemRecommendUserBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HSFollowViewContainer hvRecommendUserItemFollow;

  @NonNull
  public final AppCompatImageView ivRecommendUserValrinorBadge;

  @NonNull
  public final TUrlImageView ivRecommendUserItemAvatar;

  @NonNull
  public final AppCompatImageView ivRecommendUserItemVip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvRecommendUserItemName;

  @NonNull
  public final AppCompatTextView tvRecommendUserItemSubDescription;

  /**
   * Private so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ItemRecommendUserBinding(@NonNull LinearLayout rootView,
      @NonNull HSFollowViewContainer hvRecommendUserItemFollow,
      @NonNull AppCompatImageView ivRecommendUserValrinorBadge,
      @NonNull TUrlImageView ivRecommendUserItemAvatar,
      @NonNull AppCompatImageView ivRecommendUserItemVip, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvRecommendUserItemName,
      @NonNull AppCompatTextView tvRecommendUserItemSubDescription) {
    this.rootView = rootView;
    this.hvRecommendUserItemFollow = hvRecommendUserItemFollow;
    this.ivRecommendUserValrinorBadge = ivRecommendUserValrinorBadge;
    this.ivRecommendUserItemAvatar = ivRecommendUserItemAvatar;
    this.ivRecommendUserItemVip = ivRecommendUserItemVip;
    this.recyclerView = recyclerView;
    this.tvRecommendUserItemName = tvRecommendUserItemName;
    this.tvRecommendUserItemSubDescription = tvRecommendUserItemSubDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams, and the
    // caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become LayoutParams for that parent.
    // False stops the inflater from attaching, because attaching there would return the parent;
    // this way bind always gets the row's own root.
    View root = inflater.inflate(R.layout.item_recommend_user, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is overwritten before each lookup, so the reported id is the first missing one in
    // check order. For example, if both ivRecommendUserItemVip and tvRecommendUserItemName are
    // absent, the break fires at the VIP check and the name view is never looked up.
    missingId: {
      id = R.id.hvRecommendUserItemFollow;
      // findChildViewById searches below rootView. A null result means no view with this id exists
      // in that tree.
      HSFollowViewContainer hvRecommendUserItemFollow = ViewBindings.findChildViewById(rootView, id);
      if (hvRecommendUserItemFollow == null) {
        break missingId;
      }

      id = R.id.ivRecommendUserValrinorBadge;
      AppCompatImageView ivRecommendUserValrinorBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendUserValrinorBadge == null) {
        break missingId;
      }

      id = R.id.ivRecommendUserItemAvatar;
      TUrlImageView ivRecommendUserItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendUserItemAvatar == null) {
        break missingId;
      }

      id = R.id.ivRecommendUserItemVip;
      AppCompatImageView ivRecommendUserItemVip = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendUserItemVip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvRecommendUserItemName;
      AppCompatTextView tvRecommendUserItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendUserItemName == null) {
        break missingId;
      }

      id = R.id.tvRecommendUserItemSubDescription;
      AppCompatTextView tvRecommendUserItemSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendUserItemSubDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout. That
      // happens only after all seven lookups have succeeded.
      return new ItemRecommendUserBinding((LinearLayout) rootView, hvRecommendUserItemFollow,
          ivRecommendUserValrinorBadge, ivRecommendUserItemAvatar, ivRecommendUserItemVip,
          recyclerView, tvRecommendUserItemName, tvRecommendUserItemSubDescription);
    }
    // Reached only through a break, while id still holds the id whose lookup failed.
    // getResourceName turns it into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
