/*
 * Binds the eight required child views of the hs_activity_add_tag layout to typed fields, plus the
 * root itself exposed as vRoot. inflate creates the tree and hands it to bind, which finds the
 * children in declaration order and either returns the binding or throws, naming the first child
 * that is absent.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;

/**
 * A binding is created only by bind, after every child lookup succeeds, so none of its fields is
 * null.
 */
public final class HsActivityAddTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTag;

  @NonNull
  public final LinearLayout flFollowerToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout llNoTouch;

  @NonNull
  public final TextView recommendTip;

  @NonNull
  public final TextView tvAdd;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vNoTouch;

  /**
   * Same object as the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout vRoot;

  private HsActivityAddTagBinding(@NonNull LinearLayout rootView, @NonNull EditText etTag,
      @NonNull LinearLayout flFollowerToolbar, @NonNull AppCompatImageView ivBack,
      @NonNull FrameLayout listContainer, @NonNull LinearLayout llNoTouch,
      @NonNull TextView recommendTip, @NonNull TextView tvAdd, @NonNull View vNoTouch,
      @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.etTag = etTag;
    this.flFollowerToolbar = flFollowerToolbar;
    this.ivBack = ivBack;
    this.listContainer = listContainer;
    this.llNoTouch = llNoTouch;
    this.recommendTip = recommendTip;
    this.tvAdd = tvAdd;
    this.vNoTouch = vNoTouch;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityAddTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent adds the inflated root to parent after inflation, so parent must then be
   * non-null. With false, the caller attaches it later.
   */
  @NonNull
  public static HsActivityAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_activity_add_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityAddTagBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.etTag;
      EditText etTag = ViewBindings.findChildViewById(rootView, id);
      if (etTag == null) {
        break missingId;
      }

      id = R.id.flFollowerToolbar;
      LinearLayout flFollowerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flFollowerToolbar == null) {
        break missingId;
      }

      // The resource id is iv_back while the field is ivBack, and the id on this line is the one
      // the layout must define.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.llNoTouch;
      LinearLayout llNoTouch = ViewBindings.findChildViewById(rootView, id);
      if (llNoTouch == null) {
        break missingId;
      }

      id = R.id.recommendTip;
      TextView recommendTip = ViewBindings.findChildViewById(rootView, id);
      if (recommendTip == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.vNoTouch;
      View vNoTouch = ViewBindings.findChildViewById(rootView, id);
      if (vNoTouch == null) {
        break missingId;
      }

      // vRoot is the root view itself, cast rather than looked up, so a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout vRoot = (LinearLayout) rootView;

      return new HsActivityAddTagBinding((LinearLayout) rootView, etTag, flFollowerToolbar, ivBack,
          listContainer, llNoTouch, recommendTip, tvAdd, vNoTouch, vRoot);
    }
    // Only reached through a break, when one of the eight lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
