/*
 * Wraps the layout_community_filter_result_empty layout, whose root is a LinearLayout, and exposes
 * its single required child, the retry text view. inflate builds the view tree and passes it to
 * bind. bind finds that child under the root and either returns the binding or throws a
 * NullPointerException naming the missing ID.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;

public final class LayoutCommunityFilterResultEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCommunityFilterRetry;

  private LayoutCommunityFilterResultEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCommunityFilterRetry) {
    this.rootView = rootView;
    this.tvCommunityFilterRetry = tvCommunityFilterRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunityFilterResultEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunityFilterResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, inflate returns this layout's root, which is what bind
    // expects. A given parent only provides layout params until the addView call below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_community_filter_result_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommunityFilterResultEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup so the message below can name the view that was not found.
      id = R.id.tvCommunityFilterRetry;
      AppCompatTextView tvCommunityFilterRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityFilterRetry == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails with a
      // ClassCastException.
      return new LayoutCommunityFilterResultEmptyBinding((LinearLayout) rootView,
          tvCommunityFilterRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
