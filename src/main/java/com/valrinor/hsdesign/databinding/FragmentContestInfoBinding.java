/*
 * Binds the fragment_contest_info layout, a ConstraintLayout root with 21 required descendants, to
 * typed final fields for text, image, list, group and status views. The inflate overloads create
 * the tree and pass its root to bind. bind checks every ID in a fixed order and fills locals. Only
 * when all 21 views are found does it call the private constructor; otherwise it throws with the
 * missing ID's resource name. Once built, every field stays non-null and refers to a view inside
 * getRoot's tree.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.valrinor.hsdesign.widget.HSContestStatusView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class FragmentContestInfoBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout. If the layout's root is of another type,
   * bind throws ClassCastException at the final cast, after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * APP and WEB keep the layout's own ID names, so they don't follow the lower camel case of the
   * other fields.
   */
  @NonNull
  public final TextView APP;

  @NonNull
  public final TextView WEB;

  /**
   * Neither this RecyclerView nor webAwards gets an adapter or layout manager here, so nothing is
   * listed until code using the binding sets both.
   */
  @NonNull
  public final RecyclerView appAwards;

  @NonNull
  public final AppCompatImageView awardBg;

  @NonNull
  public final HSContestStatusView csContestStatus;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. One call shows or
   * hides them together, and the group's setting can overwrite a referenced view's own visibility.
   */
  @NonNull
  public final Group groupContestInfoAwardDesc;

  /**
   * The same Group behaviour applies to this field and to groupContestInfoTime.
   */
  @NonNull
  public final Group groupContestInfoRequirement;

  @NonNull
  public final Group groupContestInfoTime;

  @NonNull
  public final TUrlImageView ivContestBg;

  /**
   * Declared as a plain View, so only View methods are available without a cast, whatever subclass
   * the layout uses for this ID.
   */
  @NonNull
  public final View mask;

  /**
   * Bound from the layout ID switch_btn rather than from an ID with the field's own name.
   */
  @NonNull
  public final LinearLayout switchBtn;

  @NonNull
  public final AppCompatTextView tvContestInfoAwardDesc;

  @NonNull
  public final AppCompatTextView tvContestInfoAwardDescTitle;

  @NonNull
  public final AppCompatTextView tvContestInfoDesc;

  @NonNull
  public final AppCompatTextView tvContestInfoRequirement;

  @NonNull
  public final AppCompatTextView tvContestInfoRequirementTitle;

  @NonNull
  public final AppCompatTextView tvContestInfoTime;

  @NonNull
  public final AppCompatTextView tvContestInfoTimeTitle;

  @NonNull
  public final AppCompatTextView tvContestInfoTitle;

  @NonNull
  public final AppCompatTextView tvContestInfoTranslate;

  @NonNull
  public final RecyclerView webAwards;

  /**
   * Private. It takes the root and the 21 views in the same order as the fields, and bind is its
   * only caller.
   */
  private FragmentContestInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView APP,
      @NonNull TextView WEB, @NonNull RecyclerView appAwards, @NonNull AppCompatImageView awardBg,
      @NonNull HSContestStatusView csContestStatus, @NonNull Group groupContestInfoAwardDesc,
      @NonNull Group groupContestInfoRequirement, @NonNull Group groupContestInfoTime,
      @NonNull TUrlImageView ivContestBg, @NonNull View mask, @NonNull LinearLayout switchBtn,
      @NonNull AppCompatTextView tvContestInfoAwardDesc,
      @NonNull AppCompatTextView tvContestInfoAwardDescTitle,
      @NonNull AppCompatTextView tvContestInfoDesc,
      @NonNull AppCompatTextView tvContestInfoRequirement,
      @NonNull AppCompatTextView tvContestInfoRequirementTitle,
      @NonNull AppCompatTextView tvContestInfoTime,
      @NonNull AppCompatTextView tvContestInfoTimeTitle,
      @NonNull AppCompatTextView tvContestInfoTitle,
      @NonNull AppCompatTextView tvContestInfoTranslate, @NonNull RecyclerView webAwards) {
    this.rootView = rootView;
    this.APP = APP;
    this.WEB = WEB;
    this.appAwards = appAwards;
    this.awardBg = awardBg;
    this.csContestStatus = csContestStatus;
    this.groupContestInfoAwardDesc = groupContestInfoAwardDesc;
    this.groupContestInfoRequirement = groupContestInfoRequirement;
    this.groupContestInfoTime = groupContestInfoTime;
    this.ivContestBg = ivContestBg;
    this.mask = mask;
    this.switchBtn = switchBtn;
    this.tvContestInfoAwardDesc = tvContestInfoAwardDesc;
    this.tvContestInfoAwardDescTitle = tvContestInfoAwardDescTitle;
    this.tvContestInfoDesc = tvContestInfoDesc;
    this.tvContestInfoRequirement = tvContestInfoRequirement;
    this.tvContestInfoRequirementTitle = tvContestInfoRequirementTitle;
    this.tvContestInfoTime = tvContestInfoTime;
    this.tvContestInfoTimeTitle = tvContestInfoTimeTitle;
    this.tvContestInfoTitle = tvContestInfoTitle;
    this.tvContestInfoTranslate = tvContestInfoTranslate;
    this.webAwards = webAwards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters and nothing is attached.
   */
  @NonNull
  public static FragmentContestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout's own root,
    // which bind requires. The parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_contest_info, parent, false);
    // attachToParent true requires a non-null parent; the view is added only after inflation
    // finishes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContestInfoBinding bind(@NonNull View rootView) {
    int id;
      // Each step sets id before its lookup, so a break out of this block leaves id pointing at
      // the view that was not found. For example, if mask is absent, the 9 lookups before it
      // succeed, id holds R.id.mask, and the later IDs are never checked.
      missingId: {
      id = R.id.APP;
      TextView APP = ViewBindings.findChildViewById(rootView, id);
      if (APP == null) {
        break missingId;
      }

      id = R.id.WEB;
      TextView WEB = ViewBindings.findChildViewById(rootView, id);
      if (WEB == null) {
        break missingId;
      }

      id = R.id.appAwards;
      RecyclerView appAwards = ViewBindings.findChildViewById(rootView, id);
      if (appAwards == null) {
        break missingId;
      }

      id = R.id.awardBg;
      AppCompatImageView awardBg = ViewBindings.findChildViewById(rootView, id);
      if (awardBg == null) {
        break missingId;
      }

      id = R.id.csContestStatus;
      HSContestStatusView csContestStatus = ViewBindings.findChildViewById(rootView, id);
      if (csContestStatus == null) {
        break missingId;
      }

      id = R.id.groupContestInfoAwardDesc;
      Group groupContestInfoAwardDesc = ViewBindings.findChildViewById(rootView, id);
      if (groupContestInfoAwardDesc == null) {
        break missingId;
      }

      id = R.id.groupContestInfoRequirement;
      Group groupContestInfoRequirement = ViewBindings.findChildViewById(rootView, id);
      if (groupContestInfoRequirement == null) {
        break missingId;
      }

      id = R.id.groupContestInfoTime;
      Group groupContestInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (groupContestInfoTime == null) {
        break missingId;
      }

      id = R.id.ivContestBg;
      TUrlImageView ivContestBg = ViewBindings.findChildViewById(rootView, id);
      if (ivContestBg == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // This is the only lookup whose resource name differs from its field name, so a missing view
      // here is reported as switch_btn, not switchBtn.
      id = R.id.switch_btn;
      LinearLayout switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.tvContestInfoAwardDesc;
      AppCompatTextView tvContestInfoAwardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContestInfoAwardDesc == null) {
        break missingId;
      }

      id = R.id.tvContestInfoAwardDescTitle;
      AppCompatTextView tvContestInfoAwardDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContestInfoAwardDescTitle == null) {
        break missingId;
      }

      id = R.id.tvContestInfoDesc;
      AppCompatTextView tvContestInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContestInfoDesc == null) {
        break missingId;
      }

      id = R.id.tvContestInfoRequirement;
      AppCompatTextView tvContestInfoRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvContestInfoRequirement == null) {
        break missingId;
      }

      id = R.id.tvContestInfoRequirementTitle;
      AppCompatTextView tvContestInfoRequirementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContestInfoRequirementTitle == null) {
        break missingId;
      }

      id = R.id.tvContestInfoTime;
      AppCompatTextView tvContestInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContestInfoTime == null) {
        break missingId;
      }

      id = R.id.tvContestInfoTimeTitle;
      AppCompatTextView tvContestInfoTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContestInfoTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvContestInfoTitle;
      AppCompatTextView tvContestInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContestInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvContestInfoTranslate;
      AppCompatTextView tvContestInfoTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvContestInfoTranslate == null) {
        break missingId;
      }

      id = R.id.webAwards;
      RecyclerView webAwards = ViewBindings.findChildViewById(rootView, id);
      if (webAwards == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null, so the constructor never receives a
      // null view.
      return new FragmentContestInfoBinding((ConstraintLayout) rootView, APP, WEB, appAwards,
          awardBg, csContestStatus, groupContestInfoAwardDesc, groupContestInfoRequirement,
          groupContestInfoTime, ivContestBg, mask, switchBtn, tvContestInfoAwardDesc,
          tvContestInfoAwardDescTitle, tvContestInfoDesc, tvContestInfoRequirement,
          tvContestInfoRequirementTitle, tvContestInfoTime, tvContestInfoTimeTitle, tvContestInfoTitle,
          tvContestInfoTranslate, webAwards);
    }
    // getResourceName gives a package:type/entry name, so the message ends in, for example,
    // id/switch_btn. A NullPointerException is thrown instead of returning a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
