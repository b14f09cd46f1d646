/*
 * Binds the fragment_profile_content layout, whose root is a LinearLayout, to final references for
 * two image views, two LinearLayouts, five AppCompatTextView views and a ViewPager2. inflate
 * builds the tree and forwards its root to bind. bind resolves all ten views by ID and only then
 * constructs the instance. Unlike some layouts, no public field here points at the root; the root
 * is reachable only through getRoot.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrinor.hsprofile.R;

public final class FragmentProfileContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPrivateLock;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * llLiked and llTitle are both found by ID among the root's descendants, so neither is the root
   * LinearLayout itself.
   */
  @NonNull
  public final LinearLayout llLiked;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final AppCompatTextView tvLiked;

  @NonNull
  public final AppCompatTextView tvModelBoard;

  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvUserDesignWorkCount;

  @NonNull
  public final AppCompatTextView tvUserDesignWorkTitle;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentProfileContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPrivateLock, @NonNull AppCompatImageView ivSearch,
      @NonNull LinearLayout llLiked, @NonNull LinearLayout llTitle, @NonNull AppCompatTextView tvLiked,
      @NonNull AppCompatTextView tvModelBoard, @NonNull AppCompatTextView tvNotes,
      @NonNull AppCompatTextView tvUserDesignWorkCount,
      @NonNull AppCompatTextView tvUserDesignWorkTitle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivPrivateLock = ivPrivateLock;
    this.ivSearch = ivSearch;
    this.llLiked = llLiked;
    this.llTitle = llTitle;
    this.tvLiked = tvLiked;
    this.tvModelBoard = tvModelBoard;
    this.tvNotes = tvNotes;
    this.tvUserDesignWorkCount = tvUserDesignWorkCount;
    this.tvUserDesignWorkTitle = tvUserDesignWorkTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller is responsible for placing the
    // returned root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false always returns the layout's own root, which bind
    // requires. The parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_profile_content, parent, false);
    // Attaching is done by hand after inflation. Asking for it with a null parent makes addView
    // throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileContentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking on a null result keeps the ID of the first
    // missing view. Views are checked in field order, from ivPrivateLock through viewpager.
    missingId: {
      id = R.id.ivPrivateLock;
      ImageView ivPrivateLock = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateLock == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llLiked;
      LinearLayout llLiked = ViewBindings.findChildViewById(rootView, id);
      if (llLiked == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvLiked;
      AppCompatTextView tvLiked = ViewBindings.findChildViewById(rootView, id);
      if (tvLiked == null) {
        break missingId;
      }

      id = R.id.tvModelBoard;
      AppCompatTextView tvModelBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvModelBoard == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      AppCompatTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvUserDesignWorkCount;
      AppCompatTextView tvUserDesignWorkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesignWorkCount == null) {
        break missingId;
      }

      id = R.id.tvUserDesignWorkTitle;
      AppCompatTextView tvUserDesignWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesignWorkTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed. Any other root class
      // then throws ClassCastException rather than the missing-view error.
      return new FragmentProfileContentBinding((LinearLayout) rootView, ivPrivateLock, ivSearch,
          llLiked, llTitle, tvLiked, tvModelBoard, tvNotes, tvUserDesignWorkCount,
          tvUserDesignWorkTitle, viewpager);
    }
    // Example: with ivPrivateLock through tvModelBoard present and tvNotes absent, id equals
    // R.id.tvNotes. The message then ends with a name of the form package:id/tvNotes, and no later
    // view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
