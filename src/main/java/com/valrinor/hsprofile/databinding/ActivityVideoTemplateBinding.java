/*
 * Gives typed access to the six child views of the activity_video_template layout. The inflate
 * overloads inflate that layout and hand its root to bind, which finds the children by id in a
 * fixed order and passes them, with the root cast to LinearLayout, to the private constructor. If
 * any lookup returns null, bind throws a NullPointerException naming that id, so a built instance
 * always has all six fields set.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hsprofile.R;

public final class ActivityVideoTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout flToolbar;

  @NonNull
  public final AppCompatImageView ivFollowingClose;

  /**
   * The layout must declare HSLoadingView by this exact class, since bind assigns the typed lookup
   * result straight to this field.
   */
  @NonNull
  public final HSLoadingView loadingView;

  @NonNull
  public final AppCompatTextView tvTitleSmall;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final ViewPager2 vpVideo;

  private ActivityVideoTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout flToolbar, @NonNull AppCompatImageView ivFollowingClose,
      @NonNull HSLoadingView loadingView, @NonNull AppCompatTextView tvTitleSmall,
      @NonNull TextView tvUse, @NonNull ViewPager2 vpVideo) {
    this.rootView = rootView;
    this.flToolbar = flToolbar;
    this.ivFollowingClose = ivFollowingClose;
    this.loadingView = loadingView;
    this.tvTitleSmall = tvTitleSmall;
    this.tvUse = tvUse;
    this.vpVideo = vpVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root has no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root itself; when
    // attachToParent is true, the addView below needs a non-null parent or throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup lets a break leave the first missing id in id; the order of
    // these steps decides which id is reported when several are missing.
    missingId: {
      id = R.id.flToolbar;
      ConstraintLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.ivFollowingClose;
      AppCompatImageView ivFollowingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowingClose == null) {
        break missingId;
      }

      id = R.id.loadingView;
      HSLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvTitleSmall;
      AppCompatTextView tvTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSmall == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.vpVideo;
      ViewPager2 vpVideo = ViewBindings.findChildViewById(rootView, id);
      if (vpVideo == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new ActivityVideoTemplateBinding((LinearLayout) rootView, flToolbar, ivFollowingClose,
          loadingView, tvTitleSmall, tvUse, vpVideo);
    }
    // Converts the numeric id into its resource name so the exception message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
