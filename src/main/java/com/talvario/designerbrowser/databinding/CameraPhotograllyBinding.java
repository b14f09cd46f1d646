/*
 * Binds the camera_photogrally layout to typed fields: a RelativeLayout root holding an OK button,
 * a nested choose-image RelativeLayout, an image GridView and a notice TextView. inflate creates
 * the tree detached and optionally attaches it by hand. bind then resolves the four children in a
 * fixed order.
 */
package com.talvario.designerbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerbrowser.R;

/**
 * A view binding class for the layout file camera_photogrally
 */
public final class CameraPhotograllyBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is separate from chooseImgLayout, which is a child RelativeLayout
   * found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final RelativeLayout chooseImgLayout;

  @NonNull
  public final GridView imgGridView;

  @NonNull
  public final TextView notiText;

  private CameraPhotograllyBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonOk,
      @NonNull RelativeLayout chooseImgLayout, @NonNull GridView imgGridView,
      @NonNull TextView notiText) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.chooseImgLayout = chooseImgLayout;
    this.imgGridView = imgGridView;
    this.notiText = notiText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPhotograllyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPhotograllyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true requires a non-null parent, since the root is added with
    // parent.addView after inflation.
    View root = inflater.inflate(R.layout.camera_photogrally, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPhotograllyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order buttonOk, chooseImgLayout, imgGridView, notiText, and the first
    // null breaks out with id still set to it. For example, with both imgGridView and notiText
    // missing, only imgGridView is named in the exception.
    missingId: {
      id = R.id.buttonOk;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.chooseImgLayout;
      RelativeLayout chooseImgLayout = rootView.findViewById(id);
      if (chooseImgLayout == null) {
        break missingId;
      }

      id = R.id.imgGridView;
      GridView imgGridView = rootView.findViewById(id);
      if (imgGridView == null) {
        break missingId;
      }

      id = R.id.notiText;
      TextView notiText = rootView.findViewById(id);
      if (notiText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so a root of another type throws
      // ClassCastException.
      return new CameraPhotograllyBinding((RelativeLayout) rootView, buttonOk, chooseImgLayout,
          imgGridView, notiText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
