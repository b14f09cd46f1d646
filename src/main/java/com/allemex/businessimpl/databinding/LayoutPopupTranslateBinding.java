/*
 * Gives typed access to the copy and translate text views of a small popup layout whose root is a
 * LinearLayout. inflate creates the tree without attaching it, adds it to the parent on request,
 * and then calls bind. bind finds both views by id and throws if either is absent, naming the
 * first missing one.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;

public final class LayoutPopupTranslateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView translate;

  private LayoutPopupTranslateBinding(@NonNull LinearLayout rootView, @NonNull TextView copy,
      @NonNull TextView translate) {
    this.rootView = rootView;
    this.copy = copy;
    this.translate = translate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; the addView below does that, so passing true with a null
    // parent throws at that call.
    View root = inflater.inflate(R.layout.layout_popup_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupTranslateBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first required view that is missing.
    int id;
    // copy is searched first, so if both views are absent the exception names copy and translate
    // is never searched.
    missingId: {
      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even though both text
      // views were found.
      return new LayoutPopupTranslateBinding((LinearLayout) rootView, copy, translate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
