/*
 * Wraps the scribble_opacity layout, holding a CircleView and a SeekBar under a LinearLayout root.
 * Both inflate overloads end in bind, which looks up the two children in order and either returns
 * a binding with both set or throws naming the first id not found.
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
public final class ScribbleOpacityBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView circleViewOpacity;

  @NonNull
  public final SeekBar seekBartOpacity;

  private ScribbleOpacityBinding(@NonNull LinearLayout rootView,
      @NonNull CircleView circleViewOpacity, @NonNull SeekBar seekBartOpacity) {
    this.rootView = rootView;
    this.circleViewOpacity = circleViewOpacity;
    this.seekBartOpacity = seekBartOpacity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScribbleOpacityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScribbleOpacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes LayoutInflater return the layout root, which bind needs;
    // attachment is separate.
    View root = inflater.inflate(R.layout.scribble_opacity, parent, false);
    // Throws NullPointerException if attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScribbleOpacityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the absent view; circleViewOpacity
    // is resolved first.
    missingId: {
      id = R.id.circleViewOpacity;
      CircleView circleViewOpacity = ViewBindings.findChildViewById(rootView, id);
      if (circleViewOpacity == null) {
        break missingId;
      }

      id = R.id.seekBartOpacity;
      SeekBar seekBartOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekBartOpacity == null) {
        break missingId;
      }

      return new ScribbleOpacityBinding((LinearLayout) rootView, circleViewOpacity, seekBartOpacity);
    }
    // If circleViewOpacity resolves but seekBartOpacity does not, the message carries the resource
    // name of R.id.seekBartOpacity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
