/*
 * Binds the item_feed_list_top layout: a FrameLayout root that holds a RecyclerView with id
 * flFeed. Both inflate methods end in bind, which returns a binding or throws when flFeed is
 * absent.
 */
package com.valrinor.hsdesigncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valrinor.hsdesigncore.R;

/**
 * Binding for item_feed_list_top. Every child field is non-null, because bind throws on the first missing one.
 */
public final class ItemFeedListTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView flFeed;

  private ItemFeedListTopBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView flFeed) {
    this.rootView = rootView;
    this.flFeed = flFeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedListTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedListTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so the parent only supplies layout params; addView attaches
    // afterwards, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_list_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedListTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flFeed;
      // Assigning the result to a RecyclerView local casts it, so another view class under flFeed
      // throws ClassCastException.
      RecyclerView flFeed = ViewBindings.findChildViewById(rootView, id);
      if (flFeed == null) {
        break missingId;
      }

      return new ItemFeedListTopBinding((FrameLayout) rootView, flFeed);
    }
    // The message carries the resource name of flFeed, the only id that can be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
