/*
 * Wraps the conceal_size layout, a LinearLayout root with one required SeekBar. The inflate
 * overloads create the root and hand it to bind, which resolves the SeekBar by ID and throws
 * naming it if absent.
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

import com.talvario.android.designer.R;

public final class ConcealSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBarConcealSize;

  private ConcealSizeBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar seekBarConcealSize) {
    this.rootView = rootView;
    this.seekBarConcealSize = seekBarConcealSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcealSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcealSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the layout's top view; the addView below attaches it when
    // requested, throwing NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.conceal_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcealSizeBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup still uses the labeled block: a null result breaks to the error path after
    // the block, with id holding the missing view's ID.
    missingId: {
      id = R.id.seekBarConcealSize;
      SeekBar seekBarConcealSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarConcealSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ConcealSizeBinding((LinearLayout) rootView, seekBarConcealSize);
    }
    // getResourceName gives the readable name of the missing view for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
