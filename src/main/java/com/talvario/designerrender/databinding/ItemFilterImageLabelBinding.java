/*
 * Maps the item_filter_image_label layout onto three final fields, including a nested
 * RelativeLayout, under a RelativeLayout root. Both inflate overloads end in bind, which resolves
 * the ids in order and constructs the binding only when all are present, so its fields are never
 * null. A missing id turns into a NullPointerException whose message carries that id's resource
 * name.
 */
package com.talvario.designerrender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerrender.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TTextView;

public final class ItemFilterImageLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView imageLabel;

  @NonNull
  public final RelativeLayout rlLabel;

  @NonNull
  public final TTextView text;

  private ItemFilterImageLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull TUrlImageView imageLabel, @NonNull RelativeLayout rlLabel,
      @NonNull TTextView text) {
    this.rootView = rootView;
    this.imageLabel = imageLabel;
    this.rlLabel = rlLabel;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterImageLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterImageLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so the returned root, not the parent, is what bind inspects.
    View root = inflater.inflate(R.layout.item_filter_image_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterImageLabelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.imageLabel;
      TUrlImageView imageLabel = rootView.findViewById(id);
      if (imageLabel == null) {
        break missingId;
      }

      id = R.id.rl_label;
      // findViewById matches the receiver too, so this lookup would return rootView itself if the
      // root carried the rl_label id.
      RelativeLayout rlLabel = rootView.findViewById(id);
      if (rlLabel == null) {
        break missingId;
      }

      id = R.id.text;
      TTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a RelativeLayout fails
      // the cast.
      return new ItemFilterImageLabelBinding((RelativeLayout) rootView, imageLabel, rlLabel, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
