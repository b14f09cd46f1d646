/*
 * View binding for the designer loading layout, holding a RelativeLayout root and its single
 * loading icon. Both inflate forms build the view unattached, optionally add it to a parent and
 * pass it to bind. bind throws a NullPointerException naming the icon id when the icon is not
 * found.
 */
package com.talvario.android.designerbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.taobao.ihomed.R;

public final class LayoutDesignerLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icLoading;

  private LayoutDesignerLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView icLoading) {
    this.rootView = rootView;
    this.icLoading = icLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesignerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesignerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_designer_loading, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesignerLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ic_loading;
      AppCompatImageView icLoading = rootView.findViewById(id);
      if (icLoading == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws.
      return new LayoutDesignerLoadingBinding((RelativeLayout) rootView, icLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
