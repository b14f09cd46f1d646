/*
 * Binds the item_filter_label layout's two required views, a FlowLabelLayout and a TextView, to
 * final fields under a RelativeLayout root. inflate builds the tree and calls bind, which returns
 * only when both ids resolve and otherwise throws naming the missing one.
 */
package com.talvario.designerrender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.FlowLabelLayout;
import com.talvario.designerrender.R;

public final class ItemFilterLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowLabelLayout flLabs;

  @NonNull
  public final TextView title;

  private ItemFilterLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowLabelLayout flLabs, @NonNull TextView title) {
    this.rootView = rootView;
    this.flLabs = flLabs;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching.
   */
  @NonNull
  public static ItemFilterLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_label, parent, false);
    // Attaching is done here rather than by the inflater, so the method still returns the item
    // root; it requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterLabelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // fl_labs is checked first, so if both views are absent only fl_labs appears in the message.
    missingId: {
      id = R.id.fl_labs;
      FlowLabelLayout flLabs = rootView.findViewById(id);
      if (flLabs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemFilterLabelBinding((RelativeLayout) rootView, flLabs, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
