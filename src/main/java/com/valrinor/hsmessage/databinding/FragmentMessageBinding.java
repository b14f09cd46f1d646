/*
 * Holds typed references to the views of the fragment_message layout so callers need no
 * findViewById calls. Either inflate overload inflates the layout and passes the root to bind().
 * bind() looks up each of seven child views by ID and builds the binding only when all are found;
 * otherwise it throws naming the first absent ID. The root itself must be a FitImmersiveLayout.
 */
package com.valrinor.hsmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrinor.hsmessage.R;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.FitImmersiveLayout;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final FitImmersiveLayout rootView;

  @NonNull
  public final RelativeLayout rlNotify;

  @NonNull
  public final DesignerTabLayout tabLayout;

  /**
   * Despite its prefix, this field holds an image view, not a text view.
   */
  @NonNull
  public final AppCompatImageView tvCloseTip;

  @NonNull
  public final AppCompatTextView tvNotify;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMessageBinding(@NonNull FitImmersiveLayout rootView,
      @NonNull RelativeLayout rlNotify, @NonNull DesignerTabLayout tabLayout,
      @NonNull AppCompatImageView tvCloseTip, @NonNull AppCompatTextView tvNotify,
      @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.rlNotify = rlNotify;
    this.tabLayout = tabLayout;
    this.tvCloseTip = tvCloseTip;
    this.tvNotify = tvNotify;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FitImmersiveLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done below, so with attachToParent true the parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id at
    // the first view not found. For example, if tabLayout is absent, the lookups after it never
    // run and the message names tabLayout's resource.
    missingId: {
      id = R.id.rlNotify;
      RelativeLayout rlNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlNotify == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DesignerTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCloseTip;
      AppCompatImageView tvCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTip == null) {
        break missingId;
      }

      id = R.id.tvNotify;
      AppCompatTextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FitImmersiveLayout.
      return new FragmentMessageBinding((FitImmersiveLayout) rootView, rlNotify, tabLayout,
          tvCloseTip, tvNotify, tvTip, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
