/*
 * Binds the fragment_tool_v3_conductor layout, a FrameLayout root with three FrameLayout children
 * and two image views, to typed fields. The call path is inflate, then bind, then the private
 * constructor. bind stops at the first id it cannot find and throws instead of returning a partial
 * binding, so every public field of a returned instance is non-null.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;

public final class FragmentToolV3ConductorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flChooseFromAlbum;

  @NonNull
  public final FrameLayout flTakePhoto;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  private FragmentToolV3ConductorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flChooseFromAlbum, @NonNull FrameLayout flTakePhoto,
      @NonNull FrameLayout flTitle, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.flChooseFromAlbum = flChooseFromAlbum;
    this.flTakePhoto = flTakePhoto;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolV3ConductorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolV3ConductorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the return value is the new root. Adding it afterwards gives the
    // same result as attaching, but parent must be non-null when attaching is requested.
    View root = inflater.inflate(R.layout.fragment_tool_v3_conductor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolV3ConductorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    // For example, it is R.id.flTitle when the first two views are found and flTitle is not.
    missingId: {
      id = R.id.flChooseFromAlbum;
      FrameLayout flChooseFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (flChooseFromAlbum == null) {
        break missingId;
      }

      id = R.id.flTakePhoto;
      FrameLayout flTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (flTakePhoto == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new FragmentToolV3ConductorBinding((FrameLayout) rootView, flChooseFromAlbum,
          flTakePhoto, flTitle, ivBack, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
