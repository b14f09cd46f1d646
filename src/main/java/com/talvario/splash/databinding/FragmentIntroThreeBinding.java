/*
 * Gives typed access to the three views of the fragment_intro_three layout: the action image, the
 * background and the title image. inflate builds the tree without attaching it, adds it to the
 * parent only on request, and hands the root to bind, which finds the views by ID in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.talvario.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.talvario.splash.R;

public final class FragmentIntroThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView action;

  @NonNull
  public final AppCompatImageView contentBg;

  @NonNull
  public final AppCompatImageView imgTitle;

  private FragmentIntroThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView action, @NonNull AppCompatImageView contentBg,
      @NonNull AppCompatImageView imgTitle) {
    this.rootView = rootView;
    this.action = action;
    this.contentBg = contentBg;
    this.imgTitle = imgTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root that bind expects; addView
    // below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_intro_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroThreeBinding bind(@NonNull View rootView) {
    // On any missing view, leave the block and report the ID that was not found.
    int id;
    missingId: {
      id = R.id.action;
      AppCompatImageView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.content_bg;
      AppCompatImageView contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.img_title;
      AppCompatImageView imgTitle = rootView.findViewById(id);
      if (imgTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new FragmentIntroThreeBinding((RelativeLayout) rootView, action, contentBg, imgTitle);
    }
    // id holds the lookup that broke the block, so with action present but content_bg absent the
    // message names content_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
