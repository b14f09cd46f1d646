/*
 * Binds the share collection fragment layout, a LinearLayout root holding two RecyclerViews, into
 * one object. Both inflate overloads end in bind. bind stores the root itself as the root field,
 * looks up rvShare01 and then rvShare02, and throws naming the first id it cannot find. A returned
 * binding therefore never holds a null reference.
 */
package com.valrinor.hsdesigncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesigncore.R;

public final class HsFragmentShareCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself, not a looked-up child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvShare01;

  @NonNull
  public final RecyclerView rvShare02;

  private HsFragmentShareCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull RecyclerView rvShare01, @NonNull RecyclerView rvShare02) {
    this.rootView = rootView;
    this.root = root;
    this.rvShare01 = rvShare01;
    this.rvShare02 = rvShare02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentShareCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentShareCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root comes back and parent only supplies layout
    // params; attaching with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_fragment_share_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentShareCollectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before the lookups, so a root that is not a LinearLayout fails with a
      // ClassCastException before any missing-view check.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rvShare01;
      RecyclerView rvShare01 = ViewBindings.findChildViewById(rootView, id);
      if (rvShare01 == null) {
        break missingId;
      }

      // Searched only after rvShare01 was found; overwriting id here makes a miss report
      // rvShare02.
      id = R.id.rvShare02;
      RecyclerView rvShare02 = ViewBindings.findChildViewById(rootView, id);
      if (rvShare02 == null) {
        break missingId;
      }

      return new HsFragmentShareCollectionBinding((LinearLayout) rootView, root, rvShare01,
          rvShare02);
    }
    // Reached only by a break, with id still set to the view that was not found, e.g.
    // R.id.rvShare01 if the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
