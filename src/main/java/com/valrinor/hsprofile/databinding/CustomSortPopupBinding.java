/*
 * Gives typed access to the views of the custom_sort_popup layout: three option rows, each with an
 * image and a text view, plus a title. The inflate overloads inflate that layout and pass its root
 * to bind. bind finds ten child views by id in a fixed order, takes the root view itself for the
 * root field, and passes them to the private constructor. If a lookup returns null, bind throws a
 * NullPointerException naming the first missing id, so a built instance has every field set.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class CustomSortPopupBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public root field, since bind passes the one
   * cast root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect01;

  @NonNull
  public final ImageView ivSelect02;

  @NonNull
  public final ImageView ivSelect03;

  @NonNull
  public final LinearLayout rlSelect01;

  @NonNull
  public final LinearLayout rlSelect02;

  @NonNull
  public final LinearLayout rlSelect03;

  /**
   * Not looked up by id: bind fills it with the root view itself, so changes made through root and
   * through getRoot affect the same view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvSelect01;

  @NonNull
  public final TextView tvSelect02;

  @NonNull
  public final TextView tvSelect03;

  @NonNull
  public final TextView tvTitle;

  private CustomSortPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect01,
      @NonNull ImageView ivSelect02, @NonNull ImageView ivSelect03,
      @NonNull LinearLayout rlSelect01, @NonNull LinearLayout rlSelect02,
      @NonNull LinearLayout rlSelect03, @NonNull LinearLayout root, @NonNull TextView tvSelect01,
      @NonNull TextView tvSelect02, @NonNull TextView tvSelect03, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelect01 = ivSelect01;
    this.ivSelect02 = ivSelect02;
    this.ivSelect03 = ivSelect03;
    this.rlSelect01 = rlSelect01;
    this.rlSelect02 = rlSelect02;
    this.rlSelect03 = rlSelect03;
    this.root = root;
    this.tvSelect01 = tvSelect01;
    this.tvSelect02 = tvSelect02;
    this.tvSelect03 = tvSelect03;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSortPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSortPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the popup's root; a true attachToParent
    // with a null parent throws a NullPointerException at the addView below.
    View root = inflater.inflate(R.layout.custom_sort_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSortPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break out of this block leaves the first
    // missing id in id for the message below.
    missingId: {
      id = R.id.ivSelect01;
      // The typed result is cast to ImageView at assignment, so a view with this id but another
      // class throws a ClassCastException instead of taking the missing-id path.
      ImageView ivSelect01 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect01 == null) {
        break missingId;
      }

      id = R.id.ivSelect02;
      ImageView ivSelect02 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect02 == null) {
        break missingId;
      }

      id = R.id.ivSelect03;
      ImageView ivSelect03 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect03 == null) {
        break missingId;
      }

      id = R.id.rlSelect01;
      LinearLayout rlSelect01 = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect01 == null) {
        break missingId;
      }

      id = R.id.rlSelect02;
      LinearLayout rlSelect02 = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect02 == null) {
        break missingId;
      }

      id = R.id.rlSelect03;
      LinearLayout rlSelect03 = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect03 == null) {
        break missingId;
      }

      // No lookup or null check here, because the root view itself fills this field; a root that
      // is not a LinearLayout throws a ClassCastException at this cast, before the text views are
      // searched.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvSelect01;
      TextView tvSelect01 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect01 == null) {
        break missingId;
      }

      id = R.id.tvSelect02;
      TextView tvSelect02 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect02 == null) {
        break missingId;
      }

      id = R.id.tvSelect03;
      TextView tvSelect03 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect03 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the constructor's first argument; it is the same object already
      // held in root.
      return new CustomSortPopupBinding((LinearLayout) rootView, ivSelect01, ivSelect02,
          ivSelect03, rlSelect01, rlSelect02, rlSelect03, root, tvSelect01, tvSelect02, tvSelect03,
          tvTitle);
    }
    // Reached only through a break; getResourceName gives the id's full resource name so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
