/*
 * Binds the recommend-follow list layout: a LinearLayout root holding a more TextView, an
 * HSLoadingView and a RecyclerView, each kept in a final field. Inflating through either overload
 * and passing an existing root to bind both end in bind, which finds the three children by ID
 * before it constructs the binding.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hsprofile.R;

public final class LayoutRecommendFollowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView more;

  @NonNull
  public final HSLoadingView recommendLoading;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutRecommendFollowListBinding(@NonNull LinearLayout rootView, @NonNull TextView more,
      @NonNull HSLoadingView recommendLoading, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.more = more;
    this.recommendLoading = recommendLoading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent shape the layout parameters, and the
    // later addView attaches the root only when asked.
    View root = inflater.inflate(R.layout.layout_recommend_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendFollowListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is more, recommendLoading, recyclerView; the break on the first null leaves
      // id at that child's ID, for example R.id.recommendLoading when only the loading view is
      // absent.
      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.recommendLoading;
      HSLoadingView recommendLoading = ViewBindings.findChildViewById(rootView, id);
      if (recommendLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutRecommendFollowListBinding((LinearLayout) rootView, more, recommendLoading,
          recyclerView);
    }
    // The message carries the resource name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
