/*
 * Wraps the scribble_options layout, exposing a CircleView, three IconAndTextViewExtended controls
 * and a SeekBar found under a LinearLayout root. Inflation always passes through bind, which
 * resolves the five ids in declaration order. The first id whose lookup returns null ends the
 * sequence with a NullPointerException naming it, so a returned binding has every field set.
 * Fields are final and the binding keeps no other state.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.valrinor.controls.CircleView;
import com.evrinex.valrinor.controls.IconAndTextViewExtended;
import com.talvario.android.designer.R;

/**
 * @noinspection ALL
 */
public final class ScribbleOptionsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView circleViewThickness;

  @NonNull
  public final IconAndTextViewExtended scribbleFillBtn;

  @NonNull
  public final IconAndTextViewExtended scribbleFreestyleBtn;

  @NonNull
  public final IconAndTextViewExtended scribbleLineBtn;

  @NonNull
  public final SeekBar seekBartThickness;

  /**
   * Private, so instances come only from bind once all five views have been checked for null.
   */
  private ScribbleOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull CircleView circleViewThickness, @NonNull IconAndTextViewExtended scribbleFillBtn,
      @NonNull IconAndTextViewExtended scribbleFreestyleBtn,
      @NonNull IconAndTextViewExtended scribbleLineBtn, @NonNull SeekBar seekBartThickness) {
    this.rootView = rootView;
    this.circleViewThickness = circleViewThickness;
    this.scribbleFillBtn = scribbleFillBtn;
    this.scribbleFreestyleBtn = scribbleFreestyleBtn;
    this.scribbleLineBtn = scribbleLineBtn;
    this.seekBartThickness = seekBartThickness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScribbleOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScribbleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root; attaching is done
    // separately when asked.
    View root = inflater.inflate(R.layout.scribble_options, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScribbleOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id, so a break leaves id on the first view that came back null
    // and skips the lookups after it.
    missingId: {
      id = R.id.circleViewThickness;
      CircleView circleViewThickness = ViewBindings.findChildViewById(rootView, id);
      if (circleViewThickness == null) {
        break missingId;
      }

      id = R.id.scribble_fill_btn;
      IconAndTextViewExtended scribbleFillBtn = ViewBindings.findChildViewById(rootView, id);
      if (scribbleFillBtn == null) {
        break missingId;
      }

      id = R.id.scribble_freestyle_btn;
      IconAndTextViewExtended scribbleFreestyleBtn = ViewBindings.findChildViewById(rootView, id);
      if (scribbleFreestyleBtn == null) {
        break missingId;
      }

      id = R.id.scribble_line_btn;
      IconAndTextViewExtended scribbleLineBtn = ViewBindings.findChildViewById(rootView, id);
      if (scribbleLineBtn == null) {
        break missingId;
      }

      id = R.id.seekBartThickness;
      SeekBar seekBartThickness = ViewBindings.findChildViewById(rootView, id);
      if (seekBartThickness == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new ScribbleOptionsBinding((LinearLayout) rootView, circleViewThickness,
          scribbleFillBtn, scribbleFreestyleBtn, scribbleLineBtn, seekBartThickness);
    }
    // For example, if circleViewThickness and scribble_fill_btn resolve but scribble_freestyle_btn
    // does not, the message ends with that id's resource name and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
