/*
 * Binds the activity_model_board_detail layout: a FrameLayout root plus app bar, container, image
 * and text child views exposed as final fields. inflate builds the tree and hands it to bind,
 * which looks up each child by id in a fixed order and constructs the binding only when all are
 * found. The first missing id stops the search and becomes the exception message, so a layout edit
 * that drops or renames an id fails at bind time instead of leaving a null field.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valrinor.hsmodel.R;
import com.talvario.commonview.FitImmersiveLayout;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ActivityModelBoardDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout ablDetail;

  @NonNull
  public final FrameLayout container;

  /**
   * ctlHeader and flTitleContent share the FitImmersiveLayout type but are bound from separate
   * ids.
   */
  @NonNull
  public final FitImmersiveLayout ctlHeader;

  @NonNull
  public final FitImmersiveLayout flTitleContent;

  /**
   * 管理按钮
   */
  @NonNull
  public final ImageView imageManager;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final ImageView imagePublic;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final TUrlImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llEditInfo;

  @NonNull
  public final TextView tvChoseCount;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final AppCompatTextView tvDesignCount;

  @NonNull
  public final AppCompatTextView tvDesignCountMain;

  @NonNull
  public final AppCompatTextView tvMainTitle;

  @NonNull
  public final TextView tvMoveTo;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final TextView tvUndoManager;

  /**
   * Private, so instances come only from bind after every view has been checked non-null.
   */
  private ActivityModelBoardDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout ablDetail, @NonNull FrameLayout container,
      @NonNull FitImmersiveLayout ctlHeader, @NonNull FitImmersiveLayout flTitleContent,
      @NonNull ImageView imageManager, @NonNull ImageView imageMore, @NonNull ImageView imagePublic,
      @NonNull ImageView imgAction, @NonNull TUrlImageView ivBg,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llEditInfo,
      @NonNull TextView tvChoseCount, @NonNull TextView tvDelete,
      @NonNull AppCompatTextView tvDesignCount, @NonNull AppCompatTextView tvDesignCountMain,
      @NonNull AppCompatTextView tvMainTitle, @NonNull TextView tvMoveTo,
      @NonNull AppCompatTextView tvSubTitle, @NonNull TextView tvUndoManager) {
    this.rootView = rootView;
    this.ablDetail = ablDetail;
    this.container = container;
    this.ctlHeader = ctlHeader;
    this.flTitleContent = flTitleContent;
    this.imageManager = imageManager;
    this.imageMore = imageMore;
    this.imagePublic = imagePublic;
    this.imgAction = imgAction;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.llEditInfo = llEditInfo;
    this.tvChoseCount = tvChoseCount;
    this.tvDelete = tvDelete;
    this.tvDesignCount = tvDesignCount;
    this.tvDesignCountMain = tvDesignCountMain;
    this.tvMainTitle = tvMainTitle;
    this.tvMoveTo = tvMoveTo;
    this.tvSubTitle = tvSubTitle;
    this.tvUndoManager = tvUndoManager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the inflated or bound root; every child field lives beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityModelBoardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelBoardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the binding always wraps the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_model_board_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelBoardDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Labeled block: each break jumps past the return to the error path, with id still holding the
    // view that was not found.
    missingId: {
      id = R.id.ablDetail;
      // findChildViewById searches the root's children and their subtrees, not the root itself; a
      // root that is not a ViewGroup yields null here, and a found view of another class throws
      // ClassCastException on assignment instead of being reported missing.
      AppBarLayout ablDetail = ViewBindings.findChildViewById(rootView, id);
      if (ablDetail == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ctlHeader;
      FitImmersiveLayout ctlHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctlHeader == null) {
        break missingId;
      }

      id = R.id.flTitleContent;
      FitImmersiveLayout flTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (flTitleContent == null) {
        break missingId;
      }

      id = R.id.imageManager;
      ImageView imageManager = ViewBindings.findChildViewById(rootView, id);
      if (imageManager == null) {
        break missingId;
      }

      id = R.id.imageMore;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.imagePublic;
      ImageView imagePublic = ViewBindings.findChildViewById(rootView, id);
      if (imagePublic == null) {
        break missingId;
      }

      id = R.id.imgAction;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.ivBg;
      TUrlImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Checks run in declaration order; if both llEditInfo and tvDelete were absent, the message
      // would name llEditInfo, because the first failure ends the block.
      id = R.id.llEditInfo;
      LinearLayout llEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEditInfo == null) {
        break missingId;
      }

      id = R.id.tvChoseCount;
      TextView tvChoseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChoseCount == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDesignCount;
      AppCompatTextView tvDesignCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignCount == null) {
        break missingId;
      }

      id = R.id.tvDesignCountMain;
      AppCompatTextView tvDesignCountMain = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignCountMain == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      AppCompatTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvMoveTo;
      TextView tvMoveTo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveTo == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every child was found.
      id = R.id.tvUndoManager;
      TextView tvUndoManager = ViewBindings.findChildViewById(rootView, id);
      if (tvUndoManager == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a layout with another root class throws ClassCastException
      // here even after all children were found.
      return new ActivityModelBoardDetailBinding((FrameLayout) rootView, ablDetail, container,
          ctlHeader, flTitleContent, imageManager, imageMore, imagePublic, imgAction, ivBg, ivClose,
          llEditInfo, tvChoseCount, tvDelete, tvDesignCount, tvDesignCountMain, tvMainTitle,
          tvMoveTo, tvSubTitle, tvUndoManager);
    }
    // getResourceName gives the package:type/entry form, so a missing tvMoveTo yields a name
    // ending in id/tvMoveTo; a null rootView also lands here and throws NullPointerException on
    // getResources before any message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
