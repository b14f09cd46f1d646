/*
 * Binds the item_filter_edit layout's three required child views, two EditText fields and a
 * TextView, to final fields of a RelativeLayout-rooted binding. Inflation feeds bind, which
 * returns an instance only when every id resolves and otherwise throws with the missing id's
 * resource name.
 */
package com.talvario.designerrender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerrender.R;

public final class ItemFilterEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText maxEdit;

  @NonNull
  public final EditText minEdit;

  @NonNull
  public final TextView title;

  private ItemFilterEditBinding(@NonNull RelativeLayout rootView, @NonNull EditText maxEdit,
      @NonNull EditText minEdit, @NonNull TextView title) {
    this.rootView = rootView;
    this.maxEdit = maxEdit;
    this.minEdit = minEdit;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, leaving the root without container layout params.
   */
  @NonNull
  public static ItemFilterEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_edit, parent, false);
    // Needs a non-null parent; with parent null and this flag true, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterEditBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // Ids are checked max_edit, min_edit, then title, so the first absent one in that order is the
    // one reported.
    missingId: {
      id = R.id.max_edit;
      EditText maxEdit = rootView.findViewById(id);
      if (maxEdit == null) {
        break missingId;
      }

      id = R.id.min_edit;
      EditText minEdit = rootView.findViewById(id);
      if (minEdit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, else ClassCastException.
      return new ItemFilterEditBinding((RelativeLayout) rootView, maxEdit, minEdit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
