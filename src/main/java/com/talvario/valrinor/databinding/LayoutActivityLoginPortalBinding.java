/*
 * Binds the login portal layout, whose RelativeLayout root is also exposed as a named field.
 * inflate builds the tree from the layout resource and passes the root to bind, which casts that
 * root and then looks up four children by id. The binding is built only when all four are present;
 * otherwise the first absent id is reported through an exception.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.valrinor.R;

public final class LayoutActivityLoginPortalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Points at the same object as rootView; both fields hold the root.
   */
  @NonNull
  public final RelativeLayout aliuserRootLl;

  @NonNull
  public final FitImmersiveLayout fflTop;

  @NonNull
  public final TextView loginBtnEa;

  @NonNull
  public final TextView loginBtnHavana;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final ImageView portalBtnBack;

  private LayoutActivityLoginPortalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aliuserRootLl, @NonNull FitImmersiveLayout fflTop,
      @NonNull TextView loginBtnEa, @NonNull TextView loginBtnHavana, @NonNull ImageView loginLogo,
      @NonNull ImageView portalBtnBack) {
    this.rootView = rootView;
    this.aliuserRootLl = aliuserRootLl;
    this.fflTop = fflTop;
    this.loginBtnEa = loginBtnEa;
    this.loginBtnHavana = loginBtnHavana;
    this.loginLogo = loginLogo;
    this.portalBtnBack = portalBtnBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityLoginPortalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent-derived layout parameters; the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityLoginPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_login_portal, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityLoginPortalBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast up front instead of looked up, because findChildViewById searches only
    // below rootView and would never return the root; a root of the wrong type therefore fails
    // with ClassCastException before any missing-view error.
    missingId: {
      // The root view itself is the aliuser_root_ll layout.
      RelativeLayout aliuserRootLl = (RelativeLayout) rootView;

      id = R.id.ffl_top;
      FitImmersiveLayout fflTop = ViewBindings.findChildViewById(rootView, id);
      if (fflTop == null) {
        break missingId;
      }

      id = R.id.login_btn_ea;
      TextView loginBtnEa = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnEa == null) {
        break missingId;
      }

      id = R.id.login_btn_havana;
      TextView loginBtnHavana = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnHavana == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      // Last lookup; if only portal_btn_back were missing, id would end as R.id.portal_btn_back
      // and the exception would name it.
      id = R.id.portal_btn_back;
      ImageView portalBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (portalBtnBack == null) {
        break missingId;
      }

      // Casting rootView again yields the same reference already stored in aliuserRootLl.
      return new LayoutActivityLoginPortalBinding((RelativeLayout) rootView, aliuserRootLl, fflTop,
          loginBtnEa, loginBtnHavana, loginLogo, portalBtnBack);
    }
    // Reached only through a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
