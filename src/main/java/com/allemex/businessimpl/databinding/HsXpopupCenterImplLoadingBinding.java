/*
 * Wraps the hs_xpopup_center_impl_loading layout, keeping its LinearLayout root, the
 * hsFlPopupLoadingContainer FrameLayout and the tv_title text view. Callers either inflate the
 * layout or hand an inflated root to bind. The inflate overloads differ only in whether a parent
 * is given and whether the root is added to it.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;

public final class HsXpopupCenterImplLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout hsFlPopupLoadingContainer;

  @NonNull
  public final TextView tvTitle;

  private HsXpopupCenterImplLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout hsFlPopupLoadingContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.hsFlPopupLoadingContainer = hsFlPopupLoadingContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsXpopupCenterImplLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsXpopupCenterImplLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_xpopup_center_impl_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsXpopupCenterImplLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hsFlPopupLoadingContainer;
      FrameLayout hsFlPopupLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsFlPopupLoadingContainer == null) {
        break missingId;
      }

      // Lookups go by resource ID, not by field name: the field tvTitle is found under tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HsXpopupCenterImplLoadingBinding((LinearLayout) rootView,
          hsFlPopupLoadingContainer, tvTitle);
    }
    // Reached only through a break, so id holds the missing view's ID. getResourceName turns it
    // into the package-qualified name shown in the message; for example, it names tv_title when
    // the container was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
