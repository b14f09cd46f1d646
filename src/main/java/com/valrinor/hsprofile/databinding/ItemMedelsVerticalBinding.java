/*
 * Binds the item_medels_vertical layout, whose LinearLayout root carries a recycler view and a
 * title text view, to typed fields. Both inflate overloads inflate the layout and hand its root to
 * bind, which casts the root, looks up the two children in order and builds the binding. The first
 * child not found stops the lookups and raises an exception naming that child's id.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class ItemMedelsVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child: bind stores the root view itself here, so rtRoot and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout rtRoot;

  @NonNull
  public final TRecyclerView rvRoot;

  @NonNull
  public final TextView tvTitle;

  private ItemMedelsVerticalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rtRoot,
      @NonNull TRecyclerView rvRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rtRoot = rtRoot;
    this.rvRoot = rvRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedelsVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedelsVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the binding wraps the layout root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_medels_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedelsVerticalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    LinearLayout rtRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      // id is reassigned before each lookup, so at the break it names the failed child: with
      // rvRoot found and tvTitle missing, the message carries the resource name of tvTitle.
      id = R.id.rvRoot;
      TRecyclerView rvRoot = ViewBindings.findChildViewById(rootView, id);
      if (rvRoot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMedelsVerticalBinding((LinearLayout) rootView, rtRoot, rvRoot, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
