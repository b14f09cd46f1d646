/*
 * Binds the camera_imgfileadapter layout to typed fields: a LinearLayout root holding a file-name
 * TextView and a photo ImageView. Both inflate methods inflate without attaching and then call
 * bind, which looks up each required child and throws on the first one that is absent.
 */
package com.talvario.designerbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerbrowser.R;

/**
 * A view binding class for the layout file camera_imgfileadapter
 */
public final class CameraImgfileadapterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fileNameTextview;

  @NonNull
  public final ImageView filePhotoImgview;

  private CameraImgfileadapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fileNameTextview, @NonNull ImageView filePhotoImgview) {
    this.rootView = rootView;
    this.fileNameTextview = fileNameTextview;
    this.filePhotoImgview = filePhotoImgview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraImgfileadapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraImgfileadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added by hand afterwards, so passing attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.camera_imgfileadapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraImgfileadapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives every lookup one shared exit. A missing view breaks out with id
    // still holding its id, so the exception names it. When both are missing, fileName_textview is
    // named because it is checked first.
    missingId: {
      id = R.id.fileName_textview;
      TextView fileNameTextview = rootView.findViewById(id);
      if (fileNameTextview == null) {
        break missingId;
      }

      id = R.id.filePhoto_imgview;
      ImageView filePhotoImgview = rootView.findViewById(id);
      if (filePhotoImgview == null) {
        break missingId;
      }

      return new CameraImgfileadapterBinding((LinearLayout) rootView, fileNameTextview,
          filePhotoImgview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
