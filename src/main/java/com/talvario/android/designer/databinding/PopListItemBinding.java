/*
 * Binds the pop_list_item layout: a RelativeLayout root holding a check image, an icon image and a
 * text view. Both inflate overloads end in bind, which looks up each child by id and fails on the
 * first one that is absent. When all are found, bind stores the three views in final fields so
 * callers reach them without further lookups.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

public final class PopListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView listItemCheck;

  @NonNull
  public final AppCompatImageView listItemIcon;

  @NonNull
  public final TextViewExtended listItemText;

  private PopListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView listItemCheck, @NonNull AppCompatImageView listItemIcon,
      @NonNull TextViewExtended listItemText) {
    this.rootView = rootView;
    this.listItemCheck = listItemCheck;
    this.listItemIcon = listItemIcon;
    this.listItemText = listItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params for the root, while false leaves attaching
    // to the step below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the view that was
    // not found. The order here decides which view is reported when several are absent.
    missingId: {
      id = R.id.list_item_check;
      AppCompatImageView listItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (listItemCheck == null) {
        break missingId;
      }

      id = R.id.list_item_icon;
      AppCompatImageView listItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (listItemIcon == null) {
        break missingId;
      }

      id = R.id.list_item_text;
      TextViewExtended listItemText = ViewBindings.findChildViewById(rootView, id);
      if (listItemText == null) {
        break missingId;
      }

      return new PopListItemBinding((RelativeLayout) rootView, listItemCheck, listItemIcon,
          listItemText);
    }
    // For example, a layout without list_item_icon gives a message ending in its resource name, in
    // the form package:id/list_item_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
