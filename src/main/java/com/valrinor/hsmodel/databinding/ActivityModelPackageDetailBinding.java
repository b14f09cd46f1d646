/*
 * Binds the activity_model_package_detail layout to typed final fields for its ten id-bearing
 * child views, so callers skip repeated id lookups. Both inflate overloads end in bind, and bind
 * can also be called on a root inflated elsewhere. bind looks up each child in a fixed order and
 * throws on the first one missing. It runs the private constructor only after every lookup
 * succeeds, so every field of a returned binding is non-null. The root must be a ConstraintLayout
 * because bind casts it to that type.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hsmodel.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ActivityModelPackageDetailBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the view given to bind, not one of the looked-up
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TUrlImageView ivBg;

  @NonNull
  public final AppCompatImageView ivModelPackageBack;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final HSLoadingView loadingView;

  @NonNull
  public final TextView tvDetailCount;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvGoDesign;

  @NonNull
  public final AppCompatTextView tvModelPackageListTitle;

  @NonNull
  public final AppCompatTextView tvTitleShadow;

  /**
   * Private, so instances come only from bind, after all ten lookups have succeeded.
   */
  private ActivityModelPackageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TUrlImageView ivBg,
      @NonNull AppCompatImageView ivModelPackageBack, @NonNull ImageView ivVip,
      @NonNull HSLoadingView loadingView, @NonNull TextView tvDetailCount,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvGoDesign,
      @NonNull AppCompatTextView tvModelPackageListTitle,
      @NonNull AppCompatTextView tvTitleShadow) {
    this.rootView = rootView;
    this.container = container;
    this.ivBg = ivBg;
    this.ivModelPackageBack = ivModelPackageBack;
    this.ivVip = ivVip;
    this.loadingView = loadingView;
    this.tvDetailCount = tvDetailCount;
    this.tvDetailTitle = tvDetailTitle;
    this.tvGoDesign = tvGoDesign;
    this.tvModelPackageListTitle = tvModelPackageListTitle;
    this.tvTitleShadow = tvTitleShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and the caller must place getRoot()
   * into a hierarchy itself.
   */
  @NonNull
  public static ActivityModelPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it can supply layout params while
   * the call still returns the layout's own root. Attaching happens afterwards through addView.
   * With attachToParent true, parent must be non-null.
   */
  @NonNull
  public static ActivityModelPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_model_package_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first absent id in field order is the one reported: with ivBg and tvGoDesign both absent,
   * the message names ivBg. A view found under an id but of an incompatible class fails with
   * ClassCastException at the assignment, since the lookup's generic result takes the local's
   * type.
   */
  @NonNull
  public static ActivityModelPackageDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivBg;
      TUrlImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivModelPackageBack;
      AppCompatImageView ivModelPackageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivModelPackageBack == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.loadingView;
      HSLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvDetailCount;
      TextView tvDetailCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCount == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvGoDesign;
      TextView tvGoDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDesign == null) {
        break missingId;
      }

      id = R.id.tvModelPackageListTitle;
      AppCompatTextView tvModelPackageListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModelPackageListTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleShadow;
      AppCompatTextView tvTitleShadow = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShadow == null) {
        break missingId;
      }

      return new ActivityModelPackageDetailBinding((ConstraintLayout) rootView, container, ivBg,
          ivModelPackageBack, ivVip, loadingView, tvDetailCount, tvDetailTitle, tvGoDesign,
          tvModelPackageListTitle, tvTitleShadow);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error names
    // the id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
