/*
 * Wraps the hashtag_flowlabel_view layout so callers reach its RelativeLayout root and its single
 * FlowLabelLayout child through typed fields instead of repeated ID lookups. Either inflate
 * overload builds the view tree and hands it to bind, which finds the child and builds the holder.
 * bind can also be called on a view that was inflated elsewhere.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;
import com.talvario.commonview.FlowLabelLayout;

public final class HashtagFlowlabelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowLabelLayout flowLabelLayout;

  private HashtagFlowlabelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowLabelLayout flowLabelLayout) {
    this.rootView = rootView;
    this.flowLabelLayout = flowLabelLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HashtagFlowlabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HashtagFlowlabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params, and it
    // returns the layout's own root rather than the parent, which is what bind needs. Because the
    // attach is done by hand, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.hashtag_flowlabel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HashtagFlowlabelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flowLabelLayout;
      FlowLabelLayout flowLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLabelLayout == null) {
        break missingId;
      }

      return new HashtagFlowlabelViewBinding((RelativeLayout) rootView, flowLabelLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
