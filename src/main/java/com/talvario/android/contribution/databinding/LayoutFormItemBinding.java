/*
 * Binds the children of layout_form_item, which is inflated straight into a caller-supplied parent
 * instead of into a root of its own. inflate attaches the content to parent and then binds parent,
 * so the binding's root is that parent. The title, notes and content frame are found among the
 * parent's descendants.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;

public final class LayoutFormItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flFormItemContent;

  @NonNull
  public final AppCompatTextView tvFormItemNotes;

  @NonNull
  public final AppCompatTextView tvFormItemTitle;

  private LayoutFormItemBinding(@NonNull View rootView, @NonNull FrameLayout flFormItemContent,
      @NonNull AppCompatTextView tvFormItemNotes, @NonNull AppCompatTextView tvFormItemTitle) {
    this.rootView = rootView;
    this.flFormItemContent = flFormItemContent;
    this.tvFormItemNotes = tvFormItemNotes;
    this.tvFormItemTitle = tvFormItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once with a NullPointerException named "parent", because the
    // non-null annotation is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // ignored because parent is what gets bound.
    inflater.inflate(R.layout.layout_form_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFormItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flFormItemContent;
      // Lookup order is content frame, notes, title. If both notes and title are missing, the
      // message names tvFormItemNotes.
      FrameLayout flFormItemContent = rootView.findViewById(id);
      if (flFormItemContent == null) {
        break missingId;
      }

      id = R.id.tvFormItemNotes;
      AppCompatTextView tvFormItemNotes = rootView.findViewById(id);
      if (tvFormItemNotes == null) {
        break missingId;
      }

      id = R.id.tvFormItemTitle;
      AppCompatTextView tvFormItemTitle = rootView.findViewById(id);
      if (tvFormItemTitle == null) {
        break missingId;
      }

      // No cast is applied here, so the root is stored as the plain View that was passed in,
      // whatever its class.
      return new LayoutFormItemBinding(rootView, flFormItemContent, tvFormItemNotes, tvFormItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the resource name of the first child that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
