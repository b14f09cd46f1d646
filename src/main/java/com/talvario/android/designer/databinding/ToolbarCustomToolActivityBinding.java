/*
 * Binds toolbar_custom_tool_activity, a RelativeLayout root holding an expand menu, a close frame,
 * ten image views, a divider and a linear layout. inflate builds the tree, and bind looks up each
 * required child in a fixed order, stopping at the first one that is absent and reporting its ID.
 * The root is stored twice, as rootView and as rlContainer, because rlContainer is taken from the
 * root itself rather than looked up. Every field is final and set once in the private constructor,
 * so one binding always refers to a single view tree.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.talvario.helpers.views.HorizontalExpandMenu;
import com.talvario.android.designer.R;

public final class ToolbarCustomToolActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalExpandMenu expandMenu;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final AppCompatImageView ivCloseToolBar;

  @NonNull
  public final AppCompatImageView ivToolBrush;

  @NonNull
  public final AppCompatImageView ivToolDelete;

  @NonNull
  public final AppCompatImageView ivToolEmpty;

  @NonNull
  public final AppCompatImageView ivToolEraser;

  @NonNull
  public final AppCompatImageView ivToolGuide;

  @NonNull
  public final AppCompatImageView ivToolRuler;

  @NonNull
  public final AppCompatImageView ivToolSave;

  @NonNull
  public final AppCompatImageView ivToolScreenshot;

  @NonNull
  public final AppCompatImageView ivToolShare;

  /**
   * The same object as rootView; bind takes it from the root with no ID lookup, so it can never be
   * reported missing.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Typed as plain View, so a view of any type with this ID satisfies the lookup.
   */
  @NonNull
  public final View scribbleDivider;

  @NonNull
  public final LinearLayout toolStyleWall;

  private ToolbarCustomToolActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalExpandMenu expandMenu, @NonNull FrameLayout flClose,
      @NonNull AppCompatImageView ivCloseToolBar, @NonNull AppCompatImageView ivToolBrush,
      @NonNull AppCompatImageView ivToolDelete, @NonNull AppCompatImageView ivToolEmpty,
      @NonNull AppCompatImageView ivToolEraser, @NonNull AppCompatImageView ivToolGuide,
      @NonNull AppCompatImageView ivToolRuler, @NonNull AppCompatImageView ivToolSave,
      @NonNull AppCompatImageView ivToolScreenshot, @NonNull AppCompatImageView ivToolShare,
      @NonNull RelativeLayout rlContainer, @NonNull View scribbleDivider,
      @NonNull LinearLayout toolStyleWall) {
    this.rootView = rootView;
    this.expandMenu = expandMenu;
    this.flClose = flClose;
    this.ivCloseToolBar = ivCloseToolBar;
    this.ivToolBrush = ivToolBrush;
    this.ivToolDelete = ivToolDelete;
    this.ivToolEmpty = ivToolEmpty;
    this.ivToolEraser = ivToolEraser;
    this.ivToolGuide = ivToolGuide;
    this.ivToolRuler = ivToolRuler;
    this.ivToolSave = ivToolSave;
    this.ivToolScreenshot = ivToolScreenshot;
    this.ivToolShare = ivToolShare;
    this.rlContainer = rlContainer;
    this.scribbleDivider = scribbleDivider;
    this.toolStyleWall = toolStyleWall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCustomToolActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCustomToolActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true requires a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.toolbar_custom_tool_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCustomToolActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // The first null wins: if both iv_tool_save and tool_style_wall are absent, the break happens
    // while id is R.id.iv_tool_save, so only that name is reported.
    missingId: {
      id = R.id.expandMenu;
      HorizontalExpandMenu expandMenu = ViewBindings.findChildViewById(rootView, id);
      if (expandMenu == null) {
        break missingId;
      }

      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.iv_close_tool_bar;
      AppCompatImageView ivCloseToolBar = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseToolBar == null) {
        break missingId;
      }

      id = R.id.iv_tool_brush;
      AppCompatImageView ivToolBrush = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBrush == null) {
        break missingId;
      }

      id = R.id.iv_tool_delete;
      AppCompatImageView ivToolDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivToolDelete == null) {
        break missingId;
      }

      id = R.id.iv_tool_empty;
      AppCompatImageView ivToolEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivToolEmpty == null) {
        break missingId;
      }

      id = R.id.iv_tool_eraser;
      AppCompatImageView ivToolEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivToolEraser == null) {
        break missingId;
      }

      id = R.id.iv_tool_guide;
      AppCompatImageView ivToolGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivToolGuide == null) {
        break missingId;
      }

      id = R.id.iv_tool_ruler;
      AppCompatImageView ivToolRuler = ViewBindings.findChildViewById(rootView, id);
      if (ivToolRuler == null) {
        break missingId;
      }

      id = R.id.iv_tool_save;
      AppCompatImageView ivToolSave = ViewBindings.findChildViewById(rootView, id);
      if (ivToolSave == null) {
        break missingId;
      }

      id = R.id.iv_tool_screenshot;
      AppCompatImageView ivToolScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivToolScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_tool_share;
      AppCompatImageView ivToolShare = ViewBindings.findChildViewById(rootView, id);
      if (ivToolShare == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.iv_tool_share until the next assignment; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.scribble_divider;
      View scribbleDivider = ViewBindings.findChildViewById(rootView, id);
      if (scribbleDivider == null) {
        break missingId;
      }

      id = R.id.tool_style_wall;
      LinearLayout toolStyleWall = ViewBindings.findChildViewById(rootView, id);
      if (toolStyleWall == null) {
        break missingId;
      }

      // rootView and rlContainer are the same reference, so code that changes one through either
      // field affects both.
      return new ToolbarCustomToolActivityBinding((RelativeLayout) rootView, expandMenu, flClose,
          ivCloseToolBar, ivToolBrush, ivToolDelete, ivToolEmpty, ivToolEraser, ivToolGuide,
          ivToolRuler, ivToolSave, ivToolScreenshot, ivToolShare, rlContainer, scribbleDivider,
          toolStyleWall);
    }
    // The name is resolved only on this failure path, so a successful bind never reads Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
