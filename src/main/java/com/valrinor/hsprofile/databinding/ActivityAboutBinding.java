/*
 * View binding for the activity_about layout: inflate creates the view tree, and bind finds ten
 * required child views by ID and keeps them as public final fields next to the LinearLayout root.
 * Both inflate overloads end in bind, so every instance comes from a lookup in which all ten views
 * were found. A missing view stops construction with a NullPointerException that names its
 * resource. After construction the instance only holds references and does no further lookups.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.talvario.commonview.FitImmersiveLayout;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to LinearLayout, so
   * any other root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAboutIconBg;

  @NonNull
  public final FitImmersiveLayout flAboutToolbar;

  @NonNull
  public final FrameLayout itemAboutPrivacy;

  @NonNull
  public final FrameLayout itemAboutUpdate;

  @NonNull
  public final AppCompatImageView ivAboutClose;

  @NonNull
  public final AppCompatImageView ivAboutIcon;

  @NonNull
  public final AppCompatTextView tvAboutAppName;

  @NonNull
  public final AppCompatTextView tvAboutAppVersion;

  @NonNull
  public final AppCompatTextView tvAboutTitle;

  @NonNull
  public final AppCompatTextView tvAboutUpdateNew;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAboutIconBg,
      @NonNull FitImmersiveLayout flAboutToolbar, @NonNull FrameLayout itemAboutPrivacy,
      @NonNull FrameLayout itemAboutUpdate, @NonNull AppCompatImageView ivAboutClose,
      @NonNull AppCompatImageView ivAboutIcon, @NonNull AppCompatTextView tvAboutAppName,
      @NonNull AppCompatTextView tvAboutAppVersion, @NonNull AppCompatTextView tvAboutTitle,
      @NonNull AppCompatTextView tvAboutUpdateNew) {
    this.rootView = rootView;
    this.flAboutIconBg = flAboutIconBg;
    this.flAboutToolbar = flAboutToolbar;
    this.itemAboutPrivacy = itemAboutPrivacy;
    this.itemAboutUpdate = itemAboutUpdate;
    this.ivAboutClose = ivAboutClose;
    this.ivAboutIcon = ivAboutIcon;
    this.tvAboutAppName = tvAboutAppName;
    this.tvAboutAppVersion = tvAboutAppVersion;
    this.tvAboutTitle = tvAboutTitle;
    this.tvAboutUpdateNew = tvAboutUpdateNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params; the addView below does the attaching, and a true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs the same way whether or not the view was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; each step sets it before its lookup so that, after a break, it
    // names the first missing view.
    int id;
    // Labeled block: any failed lookup breaks out past the constructor call to the error path
    // below; only full success returns.
    missingId: {
      id = R.id.flAboutIconBg;
      FrameLayout flAboutIconBg = ViewBindings.findChildViewById(rootView, id);
      if (flAboutIconBg == null) {
        break missingId;
      }

      id = R.id.flAboutToolbar;
      FitImmersiveLayout flAboutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flAboutToolbar == null) {
        break missingId;
      }

      id = R.id.itemAboutPrivacy;
      FrameLayout itemAboutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemAboutPrivacy == null) {
        break missingId;
      }

      id = R.id.itemAboutUpdate;
      FrameLayout itemAboutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (itemAboutUpdate == null) {
        break missingId;
      }

      id = R.id.ivAboutClose;
      AppCompatImageView ivAboutClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutClose == null) {
        break missingId;
      }

      id = R.id.ivAboutIcon;
      AppCompatImageView ivAboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutIcon == null) {
        break missingId;
      }

      id = R.id.tvAboutAppName;
      AppCompatTextView tvAboutAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutAppName == null) {
        break missingId;
      }

      id = R.id.tvAboutAppVersion;
      AppCompatTextView tvAboutAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutAppVersion == null) {
        break missingId;
      }

      id = R.id.tvAboutTitle;
      AppCompatTextView tvAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutTitle == null) {
        break missingId;
      }

      id = R.id.tvAboutUpdateNew;
      AppCompatTextView tvAboutUpdateNew = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUpdateNew == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ActivityAboutBinding((LinearLayout) rootView, flAboutIconBg, flAboutToolbar,
          itemAboutPrivacy, itemAboutUpdate, ivAboutClose, ivAboutIcon, tvAboutAppName,
          tvAboutAppVersion, tvAboutTitle, tvAboutUpdateNew);
    }
    // Example: if ivAboutClose is absent, id still equals R.id.ivAboutClose here, and
    // getResourceName yields a package:id/ivAboutClose style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
