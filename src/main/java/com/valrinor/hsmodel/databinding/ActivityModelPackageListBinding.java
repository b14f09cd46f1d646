/*
 * Binds the activity_model_package_list layout, whose root is a FitImmersiveLayout, to typed
 * fields for seven child views found by id. The inflate overloads feed bind, which checks the
 * children one by one. bind builds the instance through the private constructor only when none is
 * missing, so fields are never null on a returned binding. A wrong root type or a child of the
 * wrong class shows up as ClassCastException rather than as the missing-view error.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hsmodel.R;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.FitImmersiveLayout;

public final class ActivityModelPackageListBinding implements ViewBinding {
  /**
   * The inflated or bound root itself, exposed only through getRoot.
   */
  @NonNull
  private final FitImmersiveLayout rootView;

  @NonNull
  public final AppCompatImageView ivModelPackageBack;

  @NonNull
  public final HSLoadingView loadingView;

  @NonNull
  public final DesignerTabLayout tlModelPackageList;

  @NonNull
  public final AppCompatTextView tvModelPackageListTitle;

  /**
   * Typed as a plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View vModelPackageTitleDivider;

  @NonNull
  public final TextView vipBtn;

  @NonNull
  public final ViewPager2 vpModelList;

  private ActivityModelPackageListBinding(@NonNull FitImmersiveLayout rootView,
      @NonNull AppCompatImageView ivModelPackageBack, @NonNull HSLoadingView loadingView,
      @NonNull DesignerTabLayout tlModelPackageList,
      @NonNull AppCompatTextView tvModelPackageListTitle,
      @NonNull View vModelPackageTitleDivider, @NonNull TextView vipBtn,
      @NonNull ViewPager2 vpModelList) {
    this.rootView = rootView;
    this.ivModelPackageBack = ivModelPackageBack;
    this.loadingView = loadingView;
    this.tlModelPackageList = tlModelPackageList;
    this.tvModelPackageListTitle = tvModelPackageListTitle;
    this.vModelPackageTitleDivider = vModelPackageTitleDivider;
    this.vipBtn = vipBtn;
    this.vpModelList = vpModelList;
  }

  @Override
  @NonNull
  public FitImmersiveLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelPackageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own; with attachToParent true the root is added to parent
   * afterwards, so parent must then be non-null. Passing parent with attachToParent false still
   * lets the inflater use it for the root's layout params.
   */
  @NonNull
  public static ActivityModelPackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_model_package_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first failure, so if ivModelPackageBack is found
   * but loadingView and vpModelList are not, only loadingView is named.
   */
  @NonNull
  public static ActivityModelPackageListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.ivModelPackageBack;
      AppCompatImageView ivModelPackageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivModelPackageBack == null) {
        break missingId;
      }

      id = R.id.loadingView;
      HSLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tlModelPackageList;
      DesignerTabLayout tlModelPackageList = ViewBindings.findChildViewById(rootView, id);
      if (tlModelPackageList == null) {
        break missingId;
      }

      id = R.id.tvModelPackageListTitle;
      AppCompatTextView tvModelPackageListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModelPackageListTitle == null) {
        break missingId;
      }

      id = R.id.vModelPackageTitleDivider;
      View vModelPackageTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (vModelPackageTitleDivider == null) {
        break missingId;
      }

      id = R.id.vipBtn;
      TextView vipBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBtn == null) {
        break missingId;
      }

      id = R.id.vpModelList;
      ViewPager2 vpModelList = ViewBindings.findChildViewById(rootView, id);
      if (vpModelList == null) {
        break missingId;
      }

      // The cast to FitImmersiveLayout comes after every child check, so a root of another type
      // passes the lookups and fails only here.
      return new ActivityModelPackageListBinding((FitImmersiveLayout) rootView,
          ivModelPackageBack, loadingView, tlModelPackageList, tvModelPackageListTitle,
          vModelPackageTitleDivider, vipBtn, vpModelList);
    }
    // id still holds the lookup that broke out of the block, and its resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
