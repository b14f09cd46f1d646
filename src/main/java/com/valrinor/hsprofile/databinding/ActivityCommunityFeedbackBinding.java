/*
 * Gives typed access to the views of the activity_community_feedback layout. Both inflate
 * overloads inflate the layout and hand its root to bind. bind looks up fifteen child views by id
 * in a fixed order. It either throws on the first one not found, or passes all of them, with the
 * root, to the private constructor. The resulting object only stores those references in final
 * fields, and getRoot returns the root.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hsprofile.R;
import com.talvario.commonview.FitImmersiveLayout;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class ActivityCommunityFeedbackBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts whatever view it receives to RelativeLayout, so the
   * layout's root element must be that class or a subclass, or bind throws ClassCastException
   * after all lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and assigned once by the constructor; since bind constructs
   * only when every lookup was non-null, the NonNull annotations hold for any instance.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etIssue;

  @NonNull
  public final RelativeLayout flEdit;

  @NonNull
  public final TUrlImageView imageDesign;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout llReason;

  @NonNull
  public final HSLoadingView loadingView;

  /**
   * Declared as plain View, so its lookup accepts a view of any class carrying this id.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final RelativeLayout rlChooseDesign;

  @NonNull
  public final TRecyclerView ryPics;

  @NonNull
  public final FitImmersiveLayout titlebar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesignName;

  @NonNull
  public final TextView tvReason;

  /**
   * Private, so bind is the sole way to create an instance; it stores the arguments without
   * checking them.
   */
  private ActivityCommunityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etIssue, @NonNull RelativeLayout flEdit,
      @NonNull TUrlImageView imageDesign, @NonNull AppCompatImageView imgArrow,
      @NonNull AppCompatImageView imgBack, @NonNull LinearLayout llReason,
      @NonNull HSLoadingView loadingView, @NonNull View mask, @NonNull RelativeLayout rlChooseDesign,
      @NonNull TRecyclerView ryPics, @NonNull FitImmersiveLayout titlebar,
      @NonNull TextView tvCount, @NonNull TextView tvDesignName, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etIssue = etIssue;
    this.flEdit = flEdit;
    this.imageDesign = imageDesign;
    this.imgArrow = imgArrow;
    this.imgBack = imgBack;
    this.llReason = llReason;
    this.loadingView = loadingView;
    this.mask = mask;
    this.rlChooseDesign = rlChooseDesign;
    this.ryPics = ryPics;
    this.titlebar = titlebar;
    this.tvCount = tvCount;
    this.tvDesignName = tvDesignName;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent the inflater cannot build layout
   * parameters for the root, so its layout_ attributes take effect only once the caller places it
   * in a container.
   */
  @NonNull
  public static ActivityCommunityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than parent, which bind needs; parent, when given, still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_community_feedback, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityFeedbackBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order, so if btnSubmit is found but etIssue is not, id still holds
    // R.id.etIssue when the block is left, and later missing views are never checked.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etIssue;
      EditText etIssue = ViewBindings.findChildViewById(rootView, id);
      if (etIssue == null) {
        break missingId;
      }

      id = R.id.flEdit;
      RelativeLayout flEdit = ViewBindings.findChildViewById(rootView, id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.imageDesign;
      TUrlImageView imageDesign = ViewBindings.findChildViewById(rootView, id);
      if (imageDesign == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llReason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.loadingView;
      HSLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.rlChooseDesign;
      RelativeLayout rlChooseDesign = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseDesign == null) {
        break missingId;
      }

      id = R.id.ryPics;
      TRecyclerView ryPics = ViewBindings.findChildViewById(rootView, id);
      if (ryPics == null) {
        break missingId;
      }

      id = R.id.titlebar;
      FitImmersiveLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDesignName;
      TextView tvDesignName = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignName == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast is the last check the root gets.
      return new ActivityCommunityFeedbackBinding((RelativeLayout) rootView, btnSubmit, etIssue,
          flEdit, imageDesign, imgArrow, imgBack, llReason, loadingView, mask, rlChooseDesign,
          ryPics, titlebar, tvCount, tvDesignName, tvReason);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text names the
    // view in the layout rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
