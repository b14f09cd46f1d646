/*
 * Wraps the item_feed_list_no_comment layout, whose root LinearLayout is the only view it holds.
 * No child is looked up, so bind fails only on a null root or a root of another class.
 */
package com.valrinor.hsdesigncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valrinor.hsdesigncore.R;

/**
 * Binding for item_feed_list_no_comment.
 */
public final class ItemFeedListNoCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemFeedListNoCommentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedListNoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedListNoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_list_no_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedListNoCommentBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is caught here with an exception naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new ItemFeedListNoCommentBinding((LinearLayout) rootView);
  }
}
