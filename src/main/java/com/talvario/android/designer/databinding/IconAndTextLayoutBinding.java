/*
 * Binds icon_and_text_layout, whose views are inflated straight into a caller-supplied parent
 * rather than under a root of their own, so the parent itself becomes the binding's root. bind
 * then requires both text views to be found below that root and reports the first one that is
 * missing.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

public final class IconAndTextLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended text1;

  @NonNull
  public final TextViewExtended text2;

  private IconAndTextLayoutBinding(@NonNull View rootView, @NonNull TextViewExtended text1,
      @NonNull TextViewExtended text2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconAndTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at run time, so this check fails fast with
    // the name "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the views join parent at once,
    // and parent, not the inflated layout, is what bind receives.
    inflater.inflate(R.layout.icon_and_text_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static IconAndTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_1;
      TextViewExtended text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Reached only after text_1 was found; if text_2 is missing, id now names text_2 for the
      // message below.
      id = R.id.text_2;
      TextViewExtended text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new IconAndTextLayoutBinding(rootView, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
