/*
 * Binds the camera_imgfilelist layout, a LinearLayout root with one ListView, to typed fields.
 * inflate builds the tree without attaching, optionally adds the root to the parent, and delegates
 * to bind.
 */
package com.talvario.designerbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerbrowser.R;

/**
 * A view binding class for the layout file camera_imgfilelist
 */
public final class CameraImgfilelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewFolder;

  private CameraImgfilelistBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewFolder) {
    this.rootView = rootView;
    this.listViewFolder = listViewFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraImgfilelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraImgfilelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true requires a non-null parent, since the root is added with
    // parent.addView after inflation.
    View root = inflater.inflate(R.layout.camera_imgfilelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraImgfilelistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one required child the labeled block has one exit. When listViewFolder is missing, id
    // still holds R.id.listViewFolder, and its resource name goes into the NullPointerException.
    missingId: {
      id = R.id.listViewFolder;
      ListView listViewFolder = rootView.findViewById(id);
      if (listViewFolder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so binding a view of another type throws
      // ClassCastException.
      return new CameraImgfilelistBinding((LinearLayout) rootView, listViewFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
