/*
 * Binds the fragment_tool_v1_conductor layout, whose root is a FrameLayout, to nine typed child
 * fields. inflate creates the tree and hands its root to bind. bind checks the nine ids in
 * declaration order and constructs the binding only when every one resolves; otherwise it throws
 * with the name of the first absent id. Callers read the fields directly, and nothing here changes
 * any view.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;

public final class FragmentToolV1ConductorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flChooseFromAlbum;

  @NonNull
  public final FrameLayout flChooseFromTemplates;

  @NonNull
  public final FrameLayout flTakePhoto;

  @NonNull
  public final FrameLayout flTitle;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references.
   */
  @NonNull
  public final Group groupGuide;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGuideHorn;

  @NonNull
  public final AppCompatTextView tvGuideHint;

  /**
   * Private so instances only come from bind, after each child has been checked for null.
   */
  private FragmentToolV1ConductorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flChooseFromAlbum, @NonNull FrameLayout flChooseFromTemplates,
      @NonNull FrameLayout flTakePhoto, @NonNull FrameLayout flTitle, @NonNull Group groupGuide,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivGuideHorn, @NonNull AppCompatTextView tvGuideHint) {
    this.rootView = rootView;
    this.flChooseFromAlbum = flChooseFromAlbum;
    this.flChooseFromTemplates = flChooseFromTemplates;
    this.flTakePhoto = flTakePhoto;
    this.flTitle = flTitle;
    this.groupGuide = groupGuide;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivGuideHorn = ivGuideHorn;
    this.tvGuideHint = tvGuideHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolV1ConductorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolV1ConductorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets it supply layout params without adding the new
    // root yet. addView below attaches the root only on request, and parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_tool_v1_conductor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolV1ConductorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order matters only for the message: with ivBack and tvGuideHint both missing, ivBack is
    // checked first, so the message names ivBack.
    missingId: {
      id = R.id.flChooseFromAlbum;
      FrameLayout flChooseFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (flChooseFromAlbum == null) {
        break missingId;
      }

      id = R.id.flChooseFromTemplates;
      FrameLayout flChooseFromTemplates = ViewBindings.findChildViewById(rootView, id);
      if (flChooseFromTemplates == null) {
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

      id = R.id.groupGuide;
      // findChildViewById is generic, so the result is assigned to Group without an explicit cast.
      // A view of another type under this id would fail with ClassCastException at this
      // assignment.
      Group groupGuide = ViewBindings.findChildViewById(rootView, id);
      if (groupGuide == null) {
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

      id = R.id.ivGuideHorn;
      AppCompatImageView ivGuideHorn = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideHorn == null) {
        break missingId;
      }

      id = R.id.tvGuideHint;
      AppCompatTextView tvGuideHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideHint == null) {
        break missingId;
      }

      // Casting to FrameLayout matches getRoot's return type; any other root type fails here.
      return new FragmentToolV1ConductorBinding((FrameLayout) rootView, flChooseFromAlbum,
          flChooseFromTemplates, flTakePhoto, flTitle, groupGuide, ivBack, ivClose, ivGuideHorn,
          tvGuideHint);
    }
    // The exception is a NullPointerException carrying the resource name, so a crash log shows
    // which id the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
