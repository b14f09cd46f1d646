/*
 * Gives typed access to the sixteen views of the activity_image_contribution_publish layout.
 * inflate builds the view tree from that layout and calls bind; bind can also be called alone on a
 * tree that already exists. bind looks up each view by id under the given root and passes them
 * all, with the root, to the private constructor, so each public field is set once and is never
 * null. If any id is absent, bind creates no binding and throws instead.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.MaxRecyclerView;

public final class ActivityImageContributionPublishBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout rather than looked up by id, so it can never
   * be the one named in the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view bind found for one id, and the names differ from the ids:
   * this one comes from R.id.bottom, imageList from R.id.rvImg.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final EditText descEdit;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final FitImmersiveLayout topLayout;

  @NonNull
  public final FrameLayout styleLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final MaxRecyclerView imageList;

  @NonNull
  public final TextView descLimitTip;

  @NonNull
  public final TextView limitTip;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final TextView publishText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView styleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to build an instance; it passes the views in the order it
   * looks them up.
   */
  private ActivityImageContributionPublishBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull EditText descEdit, @NonNull EditText titleEdit,
      @NonNull FitImmersiveLayout topLayout, @NonNull FrameLayout styleLayout,
      @NonNull ImageView backIcon, @NonNull LinearLayout tipLayout,
      @NonNull MaxRecyclerView imageList, @NonNull TextView descLimitTip,
      @NonNull TextView limitTip, @NonNull TextView previewText, @NonNull TextView publishText,
      @NonNull TextView saveText, @NonNull TextView styleText, @NonNull TextView tipText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.descEdit = descEdit;
    this.titleEdit = titleEdit;
    this.topLayout = topLayout;
    this.styleLayout = styleLayout;
    this.backIcon = backIcon;
    this.tipLayout = tipLayout;
    this.imageList = imageList;
    this.descLimitTip = descLimitTip;
    this.limitTip = limitTip;
    this.previewText = previewText;
    this.publishText = publishText;
    this.saveText = saveText;
    this.styleText = styleText;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  /**
   * Returns the same object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a parent and is attached to
   * nothing.
   */
  @NonNull
  public static ActivityImageContributionPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageContributionPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind runs on the inflated root itself; with true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_image_contribution_publish, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first that findViewById cannot find in rootView's
   * tree, so only the earliest missing one is reported; e.g. with both etDesc and tvTitle absent,
   * the message names etDesc.
   */
  @NonNull
  public static ActivityImageContributionPublishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block gives every failed lookup one exit, and id is set before each lookup so it
    // still holds the failing id after the break.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText descEdit = rootView.findViewById(id);
      if (descEdit == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText titleEdit = rootView.findViewById(id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.ffl_top;
      FitImmersiveLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.flStyle;
      FrameLayout styleLayout = rootView.findViewById(id);
      if (styleLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.rvImg;
      MaxRecyclerView imageList = rootView.findViewById(id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.tvDescLimitTip;
      TextView descLimitTip = rootView.findViewById(id);
      if (descLimitTip == null) {
        break missingId;
      }

      id = R.id.tvLimitTip;
      TextView limitTip = rootView.findViewById(id);
      if (limitTip == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView previewText = rootView.findViewById(id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView publishText = rootView.findViewById(id);
      if (publishText == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView styleText = rootView.findViewById(id);
      if (styleText == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityImageContributionPublishBinding((RelativeLayout) rootView, bottomLayout,
          descEdit, titleEdit, topLayout, styleLayout, backIcon, tipLayout, imageList, descLimitTip,
          limitTip, previewText, publishText, saveText, styleText, tipText, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
