/*
 * Binds the layout_privacy_checkbox layout, a LinearLayout root with an image view and a text view
 * for the login provision. Inflation delegates to bind, which looks up both children and returns
 * the holder only when each is present, otherwise throwing a NullPointerException that names the
 * missing ID.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.valrinor.R;

public final class LayoutPrivacyCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLoginProvisionCheck;

  @NonNull
  public final AppCompatTextView tvLoginProvision;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private LayoutPrivacyCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivLoginProvisionCheck,
      @NonNull AppCompatTextView tvLoginProvision) {
    this.rootView = rootView;
    this.ivLoginProvisionCheck = ivLoginProvisionCheck;
    this.tvLoginProvision = tvLoginProvision;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_privacy_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check image is looked up first, so if both children are missing the message names
      // iv_login_provision_check.
      id = R.id.iv_login_provision_check;
      AppCompatImageView ivLoginProvisionCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginProvisionCheck == null) {
        break missingId;
      }

      id = R.id.tv_login_provision;
      AppCompatTextView tvLoginProvision = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginProvision == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when the inflated root is
      // another type.
      return new LayoutPrivacyCheckboxBinding((LinearLayout) rootView, ivLoginProvisionCheck,
          tvLoginProvision);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full resource name, so the failing ID can be read
    // from the exception without looking up numbers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
