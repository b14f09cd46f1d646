/*
 * View binding for the designer error layout, exposing the refresh button text, the error icon and
 * the hint text under a RelativeLayout root. The one-argument inflate builds a detached view,
 * while the three-argument form can also attach it to a parent. Both end in bind, which resolves
 * the three child ids in order and throws a NullPointerException naming the first one not found.
 */
package com.talvario.android.designerbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.taobao.ihomed.R;

public final class LayoutDesignerErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnRefresh;

  @NonNull
  public final AppCompatImageView icLoadError;

  @NonNull
  public final AppCompatTextView tvErrorHint;

  private LayoutDesignerErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnRefresh, @NonNull AppCompatImageView icLoadError,
      @NonNull AppCompatTextView tvErrorHint) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.icLoadError = icLoadError;
    this.tvErrorHint = tvErrorHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesignerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout parameters are not resolved against any container
    // and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesignerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_designer_error, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesignerErrorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_refresh;
      AppCompatTextView btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.ic_load_error;
      AppCompatImageView icLoadError = rootView.findViewById(id);
      if (icLoadError == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      AppCompatTextView tvErrorHint = rootView.findViewById(id);
      if (tvErrorHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new LayoutDesignerErrorBinding((RelativeLayout) rootView, btnRefresh, icLoadError,
          tvErrorHint);
    }
    // id here names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
