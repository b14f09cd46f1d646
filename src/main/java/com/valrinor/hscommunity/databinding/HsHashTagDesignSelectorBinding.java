/*
 * Binds the hs_hash_tag_design_selector layout, whose LinearLayout root contains a
 * DesignerTabLayout, a ViewPager2, two image views, a TextView, a ConstraintLayout and two
 * RelativeLayouts. Both inflate overloads produce the view tree and delegate to bind, which finds
 * the eight children in declaration order and only then builds the holder. bind on its own suits a
 * view inflated elsewhere. All fields are final, so a holder always refers to the views found at
 * bind time.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrinor.hscommunity.R;
import com.talvario.commonview.DesignerTabLayout;

public final class HsHashTagDesignSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEx;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final DesignerTabLayout llDesignWorkTitle;

  @NonNull
  public final RelativeLayout rlEx;

  @NonNull
  public final RelativeLayout rlStartDesign;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final ViewPager2 vpDesign;

  /**
   * Private so that only bind, after checking each lookup, can create an instance.
   */
  private HsHashTagDesignSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEx, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivInfo, @NonNull DesignerTabLayout llDesignWorkTitle,
      @NonNull RelativeLayout rlEx, @NonNull RelativeLayout rlStartDesign,
      @NonNull TextView tvInfo, @NonNull ViewPager2 vpDesign) {
    this.rootView = rootView;
    this.clEx = clEx;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.llDesignWorkTitle = llDesignWorkTitle;
    this.rlEx = rlEx;
    this.rlStartDesign = rlStartDesign;
    this.tvInfo = tvInfo;
    this.vpDesign = vpDesign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHashTagDesignSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHashTagDesignSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand so that inflate
    // returns the layout root, not the parent, for bind. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.hs_hash_tag_design_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHashTagDesignSelectorBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump past the constructor to a single error path,
    // with id naming the view that was missing.
    int id;
    missingId: {
      id = R.id.clEx;
      ConstraintLayout clEx = ViewBindings.findChildViewById(rootView, id);
      if (clEx == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.llDesignWorkTitle;
      DesignerTabLayout llDesignWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (llDesignWorkTitle == null) {
        break missingId;
      }

      id = R.id.rlEx;
      RelativeLayout rlEx = ViewBindings.findChildViewById(rootView, id);
      if (rlEx == null) {
        break missingId;
      }

      id = R.id.rlStartDesign;
      RelativeLayout rlStartDesign = ViewBindings.findChildViewById(rootView, id);
      if (rlStartDesign == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.vpDesign;
      ViewPager2 vpDesign = ViewBindings.findChildViewById(rootView, id);
      if (vpDesign == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException instead of
      // the missing-view error.
      return new HsHashTagDesignSelectorBinding((LinearLayout) rootView, clEx, ivClose, ivInfo,
          llDesignWorkTitle, rlEx, rlStartDesign, tvInfo, vpDesign);
    }
    // For example, if only vpDesign is absent, the seven earlier lookups succeed and the message
    // names the resource for R.id.vpDesign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
