/*
 * Wraps the scribble_brightness layout, holding a CircleView and a SeekBar found under a
 * LinearLayout root. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up both children in order, throws naming the first id it cannot find, and otherwise
 * returns a binding with every field non-null.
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
import com.talvario.android.designer.R;

/**
 * @noinspection ALL
 */
public final class ScribbleBrightnessBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView circleViewBrightness;

  @NonNull
  public final SeekBar seekBartBrightness;

  private ScribbleBrightnessBinding(@NonNull LinearLayout rootView,
      @NonNull CircleView circleViewBrightness, @NonNull SeekBar seekBartBrightness) {
    this.rootView = rootView;
    this.circleViewBrightness = circleViewBrightness;
    this.seekBartBrightness = seekBartBrightness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScribbleBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScribbleBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; attaching, if requested,
    // follows separately.
    View root = inflater.inflate(R.layout.scribble_brightness, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScribbleBrightnessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup that just ran, so breaking out reports exactly that
    // view; circleViewBrightness is checked before seekBartBrightness.
    missingId: {
      id = R.id.circleViewBrightness;
      CircleView circleViewBrightness = ViewBindings.findChildViewById(rootView, id);
      if (circleViewBrightness == null) {
        break missingId;
      }

      id = R.id.seekBartBrightness;
      SeekBar seekBartBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBartBrightness == null) {
        break missingId;
      }

      return new ScribbleBrightnessBinding((LinearLayout) rootView, circleViewBrightness,
          seekBartBrightness);
    }
    // If circleViewBrightness is found but seekBartBrightness is not, the message ends with the
    // resource name of R.id.seekBartBrightness.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
