/*
 * Gives typed access to the views of the activity_edit_profile layout, whose root must be a
 * FrameLayout. inflate builds the view tree and passes its root to bind. bind looks up sixteen
 * children by id in field order and, once all are found, hands them to the private constructor,
 * which only stores them. Four of the fields are AppCompatEditText; the rest are containers, image
 * views, text views and an HSLoadingView. No listeners or state are set up here, so the caller
 * does all wiring after binding.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hsprofile.R;
import com.talvario.commonview.FitImmersiveLayout;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the incoming view to FrameLayout, so the layout's top element
   * must be a FrameLayout or subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field is typed to the class expected for that id; bind casts the lookup result to this
   * type on assignment, so a view of another class under the same id fails with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final FrameLayout flEditProfileGender;

  @NonNull
  public final FitImmersiveLayout flEditProfileToolbar;

  @NonNull
  public final TUrlImageView ivEditProfileAvatar;

  @NonNull
  public final AppCompatImageView ivEditProfileCamera;

  @NonNull
  public final AppCompatImageView ivEditProfileClose;

  @NonNull
  public final LinearLayout llEditProfileForm;

  @NonNull
  public final HSLoadingView loadingEditProfile;

  /**
   * Typed AppCompatEditText, as are three other fields; the matching lookups in bind require views
   * of that class or a subclass.
   */
  @NonNull
  public final AppCompatEditText tvEditProfileDesc;

  @NonNull
  public final AppCompatTextView tvEditProfileDescCountLeft;

  @NonNull
  public final AppCompatEditText tvEditProfileFirstName;

  @NonNull
  public final AppCompatEditText tvEditProfileHsId;

  @NonNull
  public final AppCompatTextView tvEditProfileHsIdInvalid;

  @NonNull
  public final AppCompatEditText tvEditProfileLastName;

  @NonNull
  public final AppCompatTextView tvEditProfileNameInvalid;

  @NonNull
  public final AppCompatTextView tvEditProfileSave;

  @NonNull
  public final AppCompatTextView tvEditProfileSelectGender;

  /**
   * Private and doing nothing but field assignment; the non-null guarantee comes from bind, not
   * from here.
   */
  private ActivityEditProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flEditProfileGender, @NonNull FitImmersiveLayout flEditProfileToolbar,
      @NonNull TUrlImageView ivEditProfileAvatar, @NonNull AppCompatImageView ivEditProfileCamera,
      @NonNull AppCompatImageView ivEditProfileClose, @NonNull LinearLayout llEditProfileForm,
      @NonNull HSLoadingView loadingEditProfile, @NonNull AppCompatEditText tvEditProfileDesc,
      @NonNull AppCompatTextView tvEditProfileDescCountLeft,
      @NonNull AppCompatEditText tvEditProfileFirstName,
      @NonNull AppCompatEditText tvEditProfileHsId,
      @NonNull AppCompatTextView tvEditProfileHsIdInvalid,
      @NonNull AppCompatEditText tvEditProfileLastName,
      @NonNull AppCompatTextView tvEditProfileNameInvalid, @NonNull AppCompatTextView tvEditProfileSave,
      @NonNull AppCompatTextView tvEditProfileSelectGender) {
    this.rootView = rootView;
    this.flEditProfileGender = flEditProfileGender;
    this.flEditProfileToolbar = flEditProfileToolbar;
    this.ivEditProfileAvatar = ivEditProfileAvatar;
    this.ivEditProfileCamera = ivEditProfileCamera;
    this.ivEditProfileClose = ivEditProfileClose;
    this.llEditProfileForm = llEditProfileForm;
    this.loadingEditProfile = loadingEditProfile;
    this.tvEditProfileDesc = tvEditProfileDesc;
    this.tvEditProfileDescCountLeft = tvEditProfileDescCountLeft;
    this.tvEditProfileFirstName = tvEditProfileFirstName;
    this.tvEditProfileHsId = tvEditProfileHsId;
    this.tvEditProfileHsIdInvalid = tvEditProfileHsIdInvalid;
    this.tvEditProfileLastName = tvEditProfileLastName;
    this.tvEditProfileNameInvalid = tvEditProfileNameInvalid;
    this.tvEditProfileSave = tvEditProfileSave;
    this.tvEditProfileSelectGender = tvEditProfileSelectGender;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so callers get the
   * root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent; the root is returned detached, and its layout_
   * attributes get no parameters until the caller adds it to a container.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, so inflate returns the layout root and
    // not parent; passing parent still lets the inflater give the root fitting layout parameters.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The id variable is overwritten before each lookup; with sixteen lookups, if the first
      // fifteen succeed and tvEditProfileSelectGender is missing, id equals
      // R.id.tvEditProfileSelectGender at the break.
      id = R.id.flEditProfileGender;
      FrameLayout flEditProfileGender = ViewBindings.findChildViewById(rootView, id);
      if (flEditProfileGender == null) {
        break missingId;
      }

      id = R.id.flEditProfileToolbar;
      FitImmersiveLayout flEditProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flEditProfileToolbar == null) {
        break missingId;
      }

      id = R.id.ivEditProfileAvatar;
      TUrlImageView ivEditProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProfileAvatar == null) {
        break missingId;
      }

      id = R.id.ivEditProfileCamera;
      AppCompatImageView ivEditProfileCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProfileCamera == null) {
        break missingId;
      }

      id = R.id.ivEditProfileClose;
      AppCompatImageView ivEditProfileClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProfileClose == null) {
        break missingId;
      }

      id = R.id.llEditProfileForm;
      LinearLayout llEditProfileForm = ViewBindings.findChildViewById(rootView, id);
      if (llEditProfileForm == null) {
        break missingId;
      }

      id = R.id.loadingEditProfile;
      HSLoadingView loadingEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (loadingEditProfile == null) {
        break missingId;
      }

      id = R.id.tvEditProfileDesc;
      AppCompatEditText tvEditProfileDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileDesc == null) {
        break missingId;
      }

      id = R.id.tvEditProfileDescCountLeft;
      AppCompatTextView tvEditProfileDescCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileDescCountLeft == null) {
        break missingId;
      }

      id = R.id.tvEditProfileFirstName;
      AppCompatEditText tvEditProfileFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileFirstName == null) {
        break missingId;
      }

      id = R.id.tvEditProfileHsId;
      AppCompatEditText tvEditProfileHsId = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileHsId == null) {
        break missingId;
      }

      id = R.id.tvEditProfileHsIdInvalid;
      AppCompatTextView tvEditProfileHsIdInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileHsIdInvalid == null) {
        break missingId;
      }

      id = R.id.tvEditProfileLastName;
      AppCompatEditText tvEditProfileLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileLastName == null) {
        break missingId;
      }

      id = R.id.tvEditProfileNameInvalid;
      AppCompatTextView tvEditProfileNameInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileNameInvalid == null) {
        break missingId;
      }

      id = R.id.tvEditProfileSave;
      AppCompatTextView tvEditProfileSave = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileSave == null) {
        break missingId;
      }

      id = R.id.tvEditProfileSelectGender;
      AppCompatTextView tvEditProfileSelectGender = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileSelectGender == null) {
        break missingId;
      }

      // Only reached once all sixteen lookups returned views; the constructor arguments follow
      // field order, so adding a view means adding its field, a lookup here, a constructor
      // parameter and an assignment.
      return new ActivityEditProfileBinding((FrameLayout) rootView, flEditProfileGender,
          flEditProfileToolbar, ivEditProfileAvatar, ivEditProfileCamera, ivEditProfileClose,
          llEditProfileForm, loadingEditProfile, tvEditProfileDesc, tvEditProfileDescCountLeft,
          tvEditProfileFirstName, tvEditProfileHsId, tvEditProfileHsIdInvalid, tvEditProfileLastName,
          tvEditProfileNameInvalid, tvEditProfileSave, tvEditProfileSelectGender);
    }
    // Resolves id to its resource name so the message identifies the missing view; if several are
    // missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no throws clause and
    // the failure appears only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
