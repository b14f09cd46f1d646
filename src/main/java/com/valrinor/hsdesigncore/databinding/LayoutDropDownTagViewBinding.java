/*
 * Binds the layout_drop_down_tag_view layout, a LinearLayout holding an indicator image and a name
 * text, to two typed fields. inflate creates the tree and passes it to bind. bind looks up the
 * indicator first and then the name, and returns a binding only if both are found. Otherwise it
 * throws NullPointerException naming the first id it could not find.
 */
package com.valrinor.hsdesigncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesigncore.R;

/**
 * Holds direct references, so repeated access to the two children costs no further tree searches.
 */
public final class LayoutDropDownTagViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDropDownTagIndicator;

  @NonNull
  public final AppCompatTextView tvDropDownTagName;

  /**
   * Reached only from bind, after both lookups have succeeded.
   */
  private LayoutDropDownTagViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDropDownTagIndicator,
      @NonNull AppCompatTextView tvDropDownTagName) {
    this.rootView = rootView;
    this.ivDropDownTagIndicator = ivDropDownTagIndicator;
    this.tvDropDownTagName = tvDropDownTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDropDownTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDropDownTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams here; whether the root is added
    // to it depends on attachToParent.
    View root = inflater.inflate(R.layout.layout_drop_down_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDropDownTagViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the indicator is missing, the name is never searched for and id still holds the
    // indicator's id when the block is left.
    missingId: {
      id = R.id.ivDropDownTagIndicator;
      AppCompatImageView ivDropDownTagIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDownTagIndicator == null) {
        break missingId;
      }

      id = R.id.tvDropDownTagName;
      AppCompatTextView tvDropDownTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvDropDownTagName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new LayoutDropDownTagViewBinding((LinearLayout) rootView, ivDropDownTagIndicator,
          tvDropDownTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
