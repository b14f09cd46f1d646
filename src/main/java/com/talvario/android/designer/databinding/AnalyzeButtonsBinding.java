/*
 * Binds the analyze_buttons layout. inflate() builds it, and bind() finds the cancel, default and
 * done buttons and the line image under the root RelativeLayout, in that order. All four must
 * exist: the first one found absent stops the search, and its resource name is reported in a
 * NullPointerException.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.valrinor.controls.IconAndTextViewExtended;
import com.talvario.android.designer.R;

public final class AnalyzeButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconAndTextViewExtended btnCancel;

  @NonNull
  public final IconAndTextViewExtended btnDefault;

  @NonNull
  public final IconAndTextViewExtended btnDone;

  @NonNull
  public final ImageView line;

  /**
   * Reached only from bind(), so each argument has already been found non-null.
   */
  private AnalyzeButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull IconAndTextViewExtended btnCancel, @NonNull IconAndTextViewExtended btnDefault,
      @NonNull IconAndTextViewExtended btnDone, @NonNull ImageView line) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDefault = btnDefault;
    this.btnDone = btnDone;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation so that bind() is given the inflated root; a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.analyze_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzeButtonsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // Because id is assigned before each lookup, a layout lacking btnDefault breaks at the second
    // check with id equal to R.id.btnDefault, and btnDone and line are never searched.
    missingId: {
      id = R.id.btnCancel;
      IconAndTextViewExtended btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDefault;
      IconAndTextViewExtended btnDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.btnDone;
      IconAndTextViewExtended btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new AnalyzeButtonsBinding((RelativeLayout) rootView, btnCancel, btnDefault, btnDone,
          line);
    }
    // getResourceName yields a "package:type/entry" string, so the message shows the missing
    // view's full resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
