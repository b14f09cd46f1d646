/*
 * Binds the camera_imgsitem layout to typed fields: a RelativeLayout root holding a CheckBox and
 * an ImageView. inflate builds the view tree detached, optionally adds it to the parent, and hands
 * it to bind, which checks imgCheckBox before imgItemView.
 */
package com.talvario.designerbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerbrowser.R;

/**
 * A view binding class for the layout file camera_imgsitem
 */
public final class CameraImgsitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox imgCheckBox;

  @NonNull
  public final ImageView imgItemView;

  private CameraImgsitemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox imgCheckBox,
      @NonNull ImageView imgItemView) {
    this.rootView = rootView;
    this.imgCheckBox = imgCheckBox;
    this.imgItemView = imgItemView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraImgsitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraImgsitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A true attachToParent with a null parent therefore fails at
    // parent.addView with NullPointerException.
    View root = inflater.inflate(R.layout.camera_imgsitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraImgsitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it names the missing child. If both
    // children are absent, only imgCheckBox is reported, because the block exits at the first
    // failure.
    missingId: {
      id = R.id.imgCheckBox;
      CheckBox imgCheckBox = rootView.findViewById(id);
      if (imgCheckBox == null) {
        break missingId;
      }

      id = R.id.imgItemView;
      ImageView imgItemView = rootView.findViewById(id);
      if (imgItemView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so a root of another type throws
      // ClassCastException.
      return new CameraImgsitemBinding((RelativeLayout) rootView, imgCheckBox, imgItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
