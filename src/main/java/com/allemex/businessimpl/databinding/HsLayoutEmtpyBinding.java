/*
 * Wraps the views of the hs_layout_emtpy layout: an action text view, a LinearLayout named empty,
 * an image and a text view. Both inflate overloads end in bind, which resolves all four by id and
 * builds the binding through the private constructor. If any of the four is missing, bind throws
 * and names it.
 */
package com.allemex.businessimpl.databinding;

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

import com.allemex.businessimpl.R;

/**
 * The type is final and its fields are set once, so a binding keeps pointing at the same views for
 * its lifetime.
 */
public final class HsLayoutEmtpyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnAction;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final TextView text;

  private HsLayoutEmtpyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnAction, @NonNull LinearLayout empty,
      @NonNull AppCompatImageView img, @NonNull TextView text) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.empty = empty;
    this.img = img;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsLayoutEmtpyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsLayoutEmtpyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the view; the add below runs only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.hs_layout_emtpy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsLayoutEmtpyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id naming the first missing view, in the
    // order btnAction, empty, img, text.
    missingId: {
      id = R.id.btnAction;
      AppCompatTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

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

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new HsLayoutEmtpyBinding((RelativeLayout) rootView, btnAction, empty, img, text);
    }
    // The numeric id is resolved to its resource name so the error says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
