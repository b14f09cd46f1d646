/*
 * Gives typed access to the views of the fragment_design_model_material_collect layout. Each
 * inflate overload builds the view tree from that layout and hands its root to bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up twenty-seven descendant views by id,
 * in a fixed order. It then either returns one binding holding all of them, with the root cast to
 * RelativeLayout, or throws on the first id it cannot find. The binding keeps no state beyond
 * these final references, and getRoot hands back the root view.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hsmodel.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class FragmentDesignModelMaterialCollectBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout so getRoot can return the concrete layout type. bind
   * casts the root it is given to this type, so a root of any other class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view that bind found under the id of the same name. They are final
   * and assigned only through the private constructor, so a binding always points at the views of
   * a single tree.
   */
  @NonNull
  public final TUrlImageView ivAvatar;

  @NonNull
  public final TUrlImageView ivDetail;

  @NonNull
  public final ImageView ivMaterialCount;

  @NonNull
  public final ImageView ivModelCount;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout llChangeMaterial;

  @NonNull
  public final RelativeLayout llChangeModel;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llColorField;

  @NonNull
  public final LinearLayout llDetailField;

  @NonNull
  public final TextView llMmTitle;

  @NonNull
  public final HSLoadingView loadingView;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final RelativeLayout rlMySpace;

  @NonNull
  public final RelativeLayout rlStartDesign;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvChangeMaterial;

  @NonNull
  public final TextView tvChangeModel;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMaterialCount;

  @NonNull
  public final TextView tvModelCount;

  @NonNull
  public final TextView tvMySpace;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartDesign;

  @NonNull
  public final TextView tvTonalPicks;

  /**
   * Private, so bind is the only way to create a binding. Every argument comes from a lookup that
   * bind has already checked for null, so no field of a finished binding is null.
   */
  private FragmentDesignModelMaterialCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull TUrlImageView ivAvatar, @NonNull TUrlImageView ivDetail,
      @NonNull ImageView ivMaterialCount, @NonNull ImageView ivModelCount,
      @NonNull ImageView ivVip, @NonNull RelativeLayout llChangeMaterial,
      @NonNull RelativeLayout llChangeModel, @NonNull LinearLayout llColor,
      @NonNull LinearLayout llColorField, @NonNull LinearLayout llDetailField,
      @NonNull TextView llMmTitle, @NonNull HSLoadingView loadingView,
      @NonNull NestedScrollView nsView, @NonNull RelativeLayout rlDetail,
      @NonNull RelativeLayout rlMySpace, @NonNull RelativeLayout rlStartDesign,
      @NonNull RecyclerView rvList, @NonNull TextView tvAuthorName,
      @NonNull TextView tvChangeMaterial, @NonNull TextView tvChangeModel,
      @NonNull TextView tvDetail, @NonNull TextView tvMaterialCount,
      @NonNull TextView tvModelCount, @NonNull TextView tvMySpace, @NonNull TextView tvName,
      @NonNull TextView tvStartDesign, @NonNull TextView tvTonalPicks) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDetail = ivDetail;
    this.ivMaterialCount = ivMaterialCount;
    this.ivModelCount = ivModelCount;
    this.ivVip = ivVip;
    this.llChangeMaterial = llChangeMaterial;
    this.llChangeModel = llChangeModel;
    this.llColor = llColor;
    this.llColorField = llColorField;
    this.llDetailField = llDetailField;
    this.llMmTitle = llMmTitle;
    this.loadingView = loadingView;
    this.nsView = nsView;
    this.rlDetail = rlDetail;
    this.rlMySpace = rlMySpace;
    this.rlStartDesign = rlStartDesign;
    this.rvList = rvList;
    this.tvAuthorName = tvAuthorName;
    this.tvChangeMaterial = tvChangeMaterial;
    this.tvChangeModel = tvChangeModel;
    this.tvDetail = tvDetail;
    this.tvMaterialCount = tvMaterialCount;
    this.tvModelCount = tvModelCount;
    this.tvMySpace = tvMySpace;
    this.tvName = tvName;
    this.tvStartDesign = tvStartDesign;
    this.tvTonalPicks = tvTonalPicks;
  }

  /**
   * Returns the same root view that was passed to bind, whether it was inflated here or elsewhere.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout with no parent, so the root gets no layout params from a container and is
   * not attached to anything.
   */
  @NonNull
  public static FragmentDesignModelMaterialCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentDesignModelMaterialCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true, LayoutInflater would
    // return the parent instead of the layout's own root, and bind would search and cast the wrong
    // view. Passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.fragment_design_model_material_collect, parent, false);
    // Attaching is done by hand after inflating, so root is still the layout's own root when it
    // reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that carries these ids. Lookups run in field order, so when several
   * views are missing, the error names the earliest one in that order.
   */
  @NonNull
  public static FragmentDesignModelMaterialCollectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every missing view: each failed lookup breaks out
    // to the shared error path below, and only a complete set of lookups reaches the return inside
    // the block.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the view that was
      // not found.
      id = R.id.ivAvatar;
      // findChildViewById is generic, and the cast to TUrlImageView happens at this assignment. A
      // view that has this id but a different class throws ClassCastException here rather than
      // leading to a null break.
      TUrlImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDetail;
      TUrlImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.ivMaterialCount;
      ImageView ivMaterialCount = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterialCount == null) {
        break missingId;
      }

      id = R.id.ivModelCount;
      ImageView ivModelCount = ViewBindings.findChildViewById(rootView, id);
      if (ivModelCount == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llChangeMaterial;
      RelativeLayout llChangeMaterial = ViewBindings.findChildViewById(rootView, id);
      if (llChangeMaterial == null) {
        break missingId;
      }

      id = R.id.llChangeModel;
      RelativeLayout llChangeModel = ViewBindings.findChildViewById(rootView, id);
      if (llChangeModel == null) {
        break missingId;
      }

      id = R.id.llColor;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.llColorField;
      LinearLayout llColorField = ViewBindings.findChildViewById(rootView, id);
      if (llColorField == null) {
        break missingId;
      }

      id = R.id.llDetailField;
      LinearLayout llDetailField = ViewBindings.findChildViewById(rootView, id);
      if (llDetailField == null) {
        break missingId;
      }

      id = R.id.llMmTitle;
      TextView llMmTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMmTitle == null) {
        break missingId;
      }

      // Looked up and checked in the same way as the platform widgets, so this view must be
      // present in the tree too, or bind throws.
      id = R.id.loadingView;
      HSLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nsView;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.rlDetail;
      RelativeLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.rlMySpace;
      RelativeLayout rlMySpace = ViewBindings.findChildViewById(rootView, id);
      if (rlMySpace == null) {
        break missingId;
      }

      id = R.id.rlStartDesign;
      RelativeLayout rlStartDesign = ViewBindings.findChildViewById(rootView, id);
      if (rlStartDesign == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvChangeMaterial;
      TextView tvChangeMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMaterial == null) {
        break missingId;
      }

      id = R.id.tvChangeModel;
      TextView tvChangeModel = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeModel == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvMaterialCount;
      TextView tvMaterialCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialCount == null) {
        break missingId;
      }

      id = R.id.tvModelCount;
      TextView tvModelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModelCount == null) {
        break missingId;
      }

      id = R.id.tvMySpace;
      TextView tvMySpace = ViewBindings.findChildViewById(rootView, id);
      if (tvMySpace == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStartDesign;
      TextView tvStartDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDesign == null) {
        break missingId;
      }

      id = R.id.tvTonalPicks;
      TextView tvTonalPicks = ViewBindings.findChildViewById(rootView, id);
      if (tvTonalPicks == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups have found a view. The root is cast here,
      // after the lookups, so a tree with a missing id fails on that id before any cast of its
      // root.
      return new FragmentDesignModelMaterialCollectBinding((RelativeLayout) rootView, ivAvatar,
          ivDetail, ivMaterialCount, ivModelCount, ivVip, llChangeMaterial, llChangeModel,
          llColor, llColorField, llDetailField, llMmTitle, loadingView, nsView, rlDetail, rlMySpace,
          rlStartDesign, rvList, tvAuthorName, tvChangeMaterial, tvChangeModel, tvDetail,
          tvMaterialCount, tvModelCount, tvMySpace, tvName, tvStartDesign, tvTonalPicks);
    }
    // Turns the numeric id left in id into its resource name for the message, for example a
    // missing tvName gives a name ending in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
