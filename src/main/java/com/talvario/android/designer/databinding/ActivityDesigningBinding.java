/*
 * Binds the designing screen's layout to typed fields. inflate() builds the view tree from
 * R.layout.activity_designing and hands its root to bind(), which looks up each required child by
 * ID in a fixed order and passes them to the private constructor. The result holds the root
 * RelativeLayout plus the toolbar, canvas container, background view, tool icons, bottom and
 * undo/redo bars, toast layer, waiting mask and a nested binding for the waiting bar. bind()
 * either returns a fully populated object or throws, so callers never see a partly filled binding.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.sdk.views.ScreenShotImageView;
import com.valrinor.talvario.designing.view.HSDesignBackgroundView;
import com.talvario.android.designer.R;

/**
 * Every field is final and set once in the constructor, so the references stay fixed for the
 * binding's lifetime and point at the views found when bind() ran.
 */
public final class ActivityDesigningBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); typed as RelativeLayout because bind() casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final TextView btGoIt;

  @NonNull
  public final FrameLayout canvasContainer;

  @NonNull
  public final HSDesignBackgroundView designBg;

  @NonNull
  public final Toolbar designTopBarContainer;

  @NonNull
  public final AppCompatImageView ivToolCatalog;

  @NonNull
  public final AppCompatImageView ivToolDuplicateProduct;

  @NonNull
  public final AppCompatImageView ivToolProductInfo;

  @NonNull
  public final AppCompatImageView ivToolRedo;

  @NonNull
  public final AppCompatImageView ivToolRemoveProduct;

  @NonNull
  public final AppCompatImageView ivToolRestoreScale;

  @NonNull
  public final ScreenShotImageView ivToolShow;

  @NonNull
  public final AppCompatImageView ivToolUndo;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llTopUndoRedoBar;

  @NonNull
  public final TextView toastId;

  @NonNull
  public final LinearLayout toastIdLayer;

  /**
   * A nested binding rather than a raw view: bind() wraps the found waitingBar view with
   * HsWaitingBarBinding.bind, so the waiting bar's own children are reached through this object.
   */
  @NonNull
  public final HsWaitingBarBinding waitingBar;

  @NonNull
  public final View waitingMask;

  /**
   * Private so that instances come only from bind(), which has already checked that every argument
   * is non-null.
   */
  private ActivityDesigningBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull TextView btGoIt,
      @NonNull FrameLayout canvasContainer, @NonNull HSDesignBackgroundView designBg,
      @NonNull Toolbar designTopBarContainer, @NonNull AppCompatImageView ivToolCatalog,
      @NonNull AppCompatImageView ivToolDuplicateProduct,
      @NonNull AppCompatImageView ivToolProductInfo, @NonNull AppCompatImageView ivToolRedo,
      @NonNull AppCompatImageView ivToolRemoveProduct,
      @NonNull AppCompatImageView ivToolRestoreScale, @NonNull ScreenShotImageView ivToolShow,
      @NonNull AppCompatImageView ivToolUndo, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llTopUndoRedoBar, @NonNull TextView toastId,
      @NonNull LinearLayout toastIdLayer, @NonNull HsWaitingBarBinding waitingBar,
      @NonNull View waitingMask) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.btGoIt = btGoIt;
    this.canvasContainer = canvasContainer;
    this.designBg = designBg;
    this.designTopBarContainer = designTopBarContainer;
    this.ivToolCatalog = ivToolCatalog;
    this.ivToolDuplicateProduct = ivToolDuplicateProduct;
    this.ivToolProductInfo = ivToolProductInfo;
    this.ivToolRedo = ivToolRedo;
    this.ivToolRemoveProduct = ivToolRemoveProduct;
    this.ivToolRestoreScale = ivToolRestoreScale;
    this.ivToolShow = ivToolShow;
    this.ivToolUndo = ivToolUndo;
    this.llBottomBar = llBottomBar;
    this.llTopUndoRedoBar = llTopUndoRedoBar;
    this.toastId = toastId;
    this.toastIdLayer = toastIdLayer;
    this.waitingBar = waitingBar;
    this.waitingMask = waitingMask;
  }

  /**
   * Returns the same view that was passed to bind(), narrowed to RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left detached and gets no parent-derived layout params; the
   * caller decides where to add it.
   */
  @NonNull
  public static ActivityDesigningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesigningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate still lets parent supply layout params but returns the new
    // root rather than parent. The root is then added by hand so bind() receives the inflated view
    // itself. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_designing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesigningBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // Each lookup writes its ID into id before searching, so when a break leaves the block, id
    // still names the view that was not found. For example, with back_image and btGoIt present but
    // canvasContainer absent, the third check breaks with id equal to R.id.canvasContainer.
    missingId: {
      id = R.id.back_image;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.btGoIt;
      TextView btGoIt = ViewBindings.findChildViewById(rootView, id);
      if (btGoIt == null) {
        break missingId;
      }

      id = R.id.canvasContainer;
      FrameLayout canvasContainer = ViewBindings.findChildViewById(rootView, id);
      if (canvasContainer == null) {
        break missingId;
      }

      id = R.id.design_bg;
      HSDesignBackgroundView designBg = ViewBindings.findChildViewById(rootView, id);
      if (designBg == null) {
        break missingId;
      }

      id = R.id.design_top_bar_container;
      Toolbar designTopBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (designTopBarContainer == null) {
        break missingId;
      }

      id = R.id.iv_tool_catalog;
      AppCompatImageView ivToolCatalog = ViewBindings.findChildViewById(rootView, id);
      if (ivToolCatalog == null) {
        break missingId;
      }

      id = R.id.iv_tool_duplicate_product;
      AppCompatImageView ivToolDuplicateProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivToolDuplicateProduct == null) {
        break missingId;
      }

      id = R.id.iv_tool_product_info;
      AppCompatImageView ivToolProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivToolProductInfo == null) {
        break missingId;
      }

      id = R.id.iv_tool_redo;
      AppCompatImageView ivToolRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivToolRedo == null) {
        break missingId;
      }

      id = R.id.iv_tool_remove_product;
      AppCompatImageView ivToolRemoveProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivToolRemoveProduct == null) {
        break missingId;
      }

      id = R.id.iv_tool_restore_scale;
      AppCompatImageView ivToolRestoreScale = ViewBindings.findChildViewById(rootView, id);
      if (ivToolRestoreScale == null) {
        break missingId;
      }

      id = R.id.iv_tool_show;
      ScreenShotImageView ivToolShow = ViewBindings.findChildViewById(rootView, id);
      if (ivToolShow == null) {
        break missingId;
      }

      id = R.id.iv_tool_undo;
      AppCompatImageView ivToolUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivToolUndo == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_top_undo_redo_bar;
      LinearLayout llTopUndoRedoBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopUndoRedoBar == null) {
        break missingId;
      }

      id = R.id.toastId;
      TextView toastId = ViewBindings.findChildViewById(rootView, id);
      if (toastId == null) {
        break missingId;
      }

      id = R.id.toastIdLayer;
      LinearLayout toastIdLayer = ViewBindings.findChildViewById(rootView, id);
      if (toastIdLayer == null) {
        break missingId;
      }

      id = R.id.waitingBar;
      // Found as a plain View because it stands for an included layout; the next step wraps it in
      // its own binding.
      View waitingBar = ViewBindings.findChildViewById(rootView, id);
      if (waitingBar == null) {
        break missingId;
      }
      // Runs before waiting_mask is checked, so any exception from HsWaitingBarBinding.bind
      // propagates from here ahead of a missing waiting_mask.
      HsWaitingBarBinding binding_waitingBar = HsWaitingBarBinding.bind(waitingBar);

      id = R.id.waiting_mask;
      View waitingMask = ViewBindings.findChildViewById(rootView, id);
      if (waitingMask == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityDesigningBinding((RelativeLayout) rootView, backImage, btGoIt, canvasContainer, designBg, designTopBarContainer, ivToolCatalog, ivToolDuplicateProduct, ivToolProductInfo, ivToolRedo, ivToolRemoveProduct, ivToolRestoreScale, ivToolShow, ivToolUndo, llBottomBar, llTopUndoRedoBar, toastId, toastIdLayer, binding_waitingBar, waitingMask);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // "package:type/entry" name, so the example above yields a message ending in
    // "id/canvasContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
