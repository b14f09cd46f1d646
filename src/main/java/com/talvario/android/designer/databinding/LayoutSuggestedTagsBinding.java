/*
 * Wraps the suggested-tags layout by taking an inflated view tree, finding its close icon, hashtag
 * list, title and flexbox by id, and keeping typed references to them. Both inflate overloads end
 * in bind, which either returns a fully filled binding or throws, so a caller never holds one with
 * a null field. The root must be a LinearLayout, and the llSuggestedTags field points at that same
 * root object.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.talvario.android.designer.R;

public final class LayoutSuggestedTagsBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * This is the root object itself, which bind fills by casting the root instead of looking up an
   * id.
   */
  @NonNull
  public final LinearLayout llSuggestedTags;

  @NonNull
  public final RecyclerView rvSuggestHashTags;

  @NonNull
  public final TextView tvSuggestedTitle;

  @NonNull
  public final FlexboxLayout viewSuggestedFlexBox;

  private LayoutSuggestedTagsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llSuggestedTags,
      @NonNull RecyclerView rvSuggestHashTags, @NonNull TextView tvSuggestedTitle,
      @NonNull FlexboxLayout viewSuggestedFlexBox) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llSuggestedTags = llSuggestedTags;
    this.rvSuggestHashTags = rvSuggestHashTags;
    this.tvSuggestedTitle = tvSuggestedTitle;
    this.viewSuggestedFlexBox = viewSuggestedFlexBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuggestedTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuggestedTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the parent's type
    // while still returning the inflated root, which bind needs. Attaching is done by hand just
    // after.
    View root = inflater.inflate(R.layout.layout_suggested_tags, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuggestedTagsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is cast. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining ids are checked.
      LinearLayout llSuggestedTags = (LinearLayout) rootView;

      id = R.id.rv_suggest_hash_tags;
      RecyclerView rvSuggestHashTags = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestHashTags == null) {
        break missingId;
      }

      id = R.id.tv_suggested_title;
      TextView tvSuggestedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestedTitle == null) {
        break missingId;
      }

      id = R.id.view_suggested_flex_box;
      FlexboxLayout viewSuggestedFlexBox = ViewBindings.findChildViewById(rootView, id);
      if (viewSuggestedFlexBox == null) {
        break missingId;
      }

      return new LayoutSuggestedTagsBinding((LinearLayout) rootView, ivClose, llSuggestedTags,
          rvSuggestHashTags, tvSuggestedTitle, viewSuggestedFlexBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
