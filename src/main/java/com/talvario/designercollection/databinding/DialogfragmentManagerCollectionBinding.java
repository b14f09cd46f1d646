/*
 * Binds the manage-collection dialog layout. Its LinearLayout root holds a cancel text and three
 * RelativeLayout rows looked up under tv_delete, tv_edit and tv_manager. inflate builds the tree,
 * and bind checks those four ids in order, throwing with the name of the first absent one.
 */
package com.talvario.designercollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designercollection.R;

public final class DialogfragmentManagerCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final RelativeLayout managerLayout;

  private DialogfragmentManagerCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView cancelText,
      @NonNull RelativeLayout deleteLayout, @NonNull RelativeLayout editLayout,
      @NonNull RelativeLayout managerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.cancelText = cancelText;
    this.deleteLayout = deleteLayout;
    this.editLayout = editLayout;
    this.managerLayout = managerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentManagerCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters during inflation; the root is added to it only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialogfragment_manager_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentManagerCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done without a lookup, so it cannot trigger a break; every break below happens after id is
      // set.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      // These three ids must resolve to RelativeLayouts; a view of another class fails the
      // implicit cast at assignment with ClassCastException.
      RelativeLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      RelativeLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      RelativeLayout managerLayout = rootView.findViewById(id);
      if (managerLayout == null) {
        break missingId;
      }

      return new DialogfragmentManagerCollectionBinding((LinearLayout) rootView, containerLayout,
          cancelText, deleteLayout, editLayout, managerLayout);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
