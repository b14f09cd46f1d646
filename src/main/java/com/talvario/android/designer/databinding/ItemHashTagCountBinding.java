/*
 * Binds item_hash_tag_count, whose root is itself the count TextView, so rootView and
 * tvHashTagCount hold the same object and nothing is looked up.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.designer.R;

public final class ItemHashTagCountBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Alias of rootView; setting text through either changes the one view.
   */
  @NonNull
  public final TextView tvHashTagCount;

  private ItemHashTagCountBinding(@NonNull TextView rootView, @NonNull TextView tvHashTagCount) {
    this.rootView = rootView;
    this.tvHashTagCount = tvHashTagCount;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHashTagCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHashTagCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hash_tag_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHashTagCountBinding bind(@NonNull View rootView) {
    // A null root stops here with the message "rootView" before either cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts throw ClassCastException if the root is not a TextView.
    TextView tvHashTagCount = (TextView) rootView;

    return new ItemHashTagCountBinding((TextView) rootView, tvHashTagCount);
  }
}
