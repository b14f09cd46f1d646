/*
 * Gives typed access to the views of the guide mask layout, whose FrameLayout root holds a
 * PunchMaskView, a Lottie animation, a character container and two text views. inflate builds the
 * tree without attaching it, adds it to the parent on request, and passes the root to bind. bind
 * looks up the five children in order and returns a complete holder, or throws with the name of
 * the first one that is absent.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.allemex.businessimpl.R;
import com.allemex.businessimpl.guide.PunchMaskView;

/**
 * bind is the only caller of the private constructor, so in every instance all five view fields
 * are non-null.
 */
public final class LayoutGuideMaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final LinearLayout llGuideCharacter;

  @NonNull
  public final PunchMaskView pmvGuide;

  @NonNull
  public final AppCompatTextView tvGuideTapHint;

  @NonNull
  public final AppCompatTextView tvGuideTitle;

  private LayoutGuideMaskBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lavGuide, @NonNull LinearLayout llGuideCharacter,
      @NonNull PunchMaskView pmvGuide, @NonNull AppCompatTextView tvGuideTapHint,
      @NonNull AppCompatTextView tvGuideTitle) {
    this.rootView = rootView;
    this.lavGuide = lavGuide;
    this.llGuideCharacter = llGuideCharacter;
    this.pmvGuide = pmvGuide;
    this.tvGuideTapHint = tvGuideTapHint;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does it, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideMaskBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first required view that is missing.
    int id;
    // Example: if lavGuide and llGuideCharacter are found but pmvGuide is not, id stays
    // R.id.pmvGuide, and neither text view is searched.
    missingId: {
      id = R.id.lavGuide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.llGuideCharacter;
      LinearLayout llGuideCharacter = ViewBindings.findChildViewById(rootView, id);
      if (llGuideCharacter == null) {
        break missingId;
      }

      id = R.id.pmvGuide;
      PunchMaskView pmvGuide = ViewBindings.findChildViewById(rootView, id);
      if (pmvGuide == null) {
        break missingId;
      }

      id = R.id.tvGuideTapHint;
      AppCompatTextView tvGuideTapHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTapHint == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      AppCompatTextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      // The cast is made only after all five lookups succeed, and it throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new LayoutGuideMaskBinding((FrameLayout) rootView, lavGuide, llGuideCharacter,
          pmvGuide, tvGuideTapHint, tvGuideTitle);
    }
    // id still holds the last identifier tried, which is the missing one, and getResourceName
    // gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
