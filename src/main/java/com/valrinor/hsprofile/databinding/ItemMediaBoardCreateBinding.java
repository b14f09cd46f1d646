/*
 * Binds the item_media_board_create layout, a LinearLayout root holding nested layouts, an image
 * view and three text views, to typed fields. The inflate overloads inflate the layout and pass
 * the root to bind, which checks seven children in a fixed order and returns a binding only if all
 * are present. The first absent child stops the checks and raises a NullPointerException carrying
 * its resource name.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class ItemMediaBoardCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout found by the id empty, separate from the root LinearLayout even though
   * both share a type.
   */
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final LinearLayout llCreate;

  /**
   * Bound from the id rl_empty, so the field name and the layout id differ in form.
   */
  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView text;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final TextView tvName;

  private ItemMediaBoardCreateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout empty,
      @NonNull AppCompatImageView img, @NonNull LinearLayout llCreate,
      @NonNull RelativeLayout rlEmpty, @NonNull TextView text, @NonNull AppCompatTextView tvAction,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.empty = empty;
    this.img = img;
    this.llCreate = llCreate;
    this.rlEmpty = rlEmpty;
    this.text = text;
    this.tvAction = tvAction;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBoardCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the view gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBoardCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the binding wraps the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_media_board_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBoardCreateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Seven lookups in field order; each one first sets id, so a break leaves id naming the
      // child that was not found and later children unchecked.
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.llCreate;
      LinearLayout llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      // The lookup uses R.id.rl_empty, so if this child is missing the message shows rl_empty, not
      // rlEmpty.
      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvAction;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child is found, so a wrong root type surfaces
      // as ClassCastException after the id checks.
      return new ItemMediaBoardCreateBinding((LinearLayout) rootView, empty, img, llCreate, rlEmpty,
          text, tvAction, tvName);
    }
    // Reached only through a break; id then holds the failed lookup's id and is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
