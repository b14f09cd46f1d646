/*
 * Binds the views of one design item in a user's design list to typed fields, so callers reach
 * each child without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or hands an already inflated root straight to bind.
 * bind looks up each required child under the root in a fixed order and stops at the first one
 * absent, throwing with that view's resource name. Only when all are found does it call the
 * private constructor, which stores them. The instance holds no state beyond these final
 * references.
 */
package com.valrinor.hsprofile.databinding;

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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesigncore.widget.HSDesignContestInfoTagView;
import com.valrinor.hsprofile.R;
import com.valrinor.hsprofile.widget.ProfileDesignWorkStatusView;
import com.valrinor.video.HSVideoListView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * Typed references to the views of the item_user_design_work layout (one design of a user's
 * design list): the views of a draft item plus the badge, the challenge link and the draft tag.
 */
public final class ItemUserDesignWorkBinding implements ViewBinding {
  /**
   * Root of the item, typed as LinearLayout because bind casts the root it receives to that class.
   * A layout whose top view is another type fails at that cast with a ClassCastException, not at
   * the missing-view check.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and set once in the constructor. bind never passes any of
   * them as null, so callers can use them without null checks for the life of the binding.
   */
  @NonNull
  public final HSDesignContestInfoTagView civDesignContest;

  @NonNull
  public final ConstraintLayout clRootDesign;

  @NonNull
  public final ProfileDesignWorkStatusView dsvDesignStatusMask;

  @NonNull
  public final AppCompatImageView ivDesignComment;

  @NonNull
  public final AppCompatImageView ivDesignFeatured;

  @NonNull
  public final AppCompatImageView ivDesignFrom;

  @NonNull
  public final TUrlImageView ivDesignImage;

  @NonNull
  public final AppCompatImageView ivDesignLike;

  @NonNull
  public final AppCompatImageView ivDesignMoreAction;

  @NonNull
  public final AppCompatImageView ivDesignShare;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TUrlImageView ivRenderingsImage;

  @NonNull
  public final ImageView ivRenderingsTip;

  @NonNull
  public final LinearLayout llDesignOperations;

  @NonNull
  public final RelativeLayout rlRenderings;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final AppCompatTextView tvAwardIcon;

  @NonNull
  public final TextView tvCoverTag;

  @NonNull
  public final AppCompatTextView tvDesignCommentCount;

  @NonNull
  public final AppCompatTextView tvDesignDesc;

  @NonNull
  public final AppCompatTextView tvDesignEdit;

  @NonNull
  public final AppCompatTextView tvDesignLikeCount;

  @NonNull
  public final AppCompatTextView tvDesignPublish;

  @NonNull
  public final AppCompatTextView tvDesignTitle;

  @NonNull
  public final TextView tvNotViewedNum;

  @NonNull
  public final TextView tvRenderingsBtn;

  @NonNull
  public final TextView tvRenderingsTitle;

  @NonNull
  public final View vBkRenderings;

  /**
   * bind assigns the found child to a local of this type. A layout that puts a view of another
   * class under this id fails with a ClassCastException during bind.
   */
  @NonNull
  public final HSVideoListView videoView;

  /**
   * ivBadge, tvDesignChallenge and tvDraft follow videoView here, in the constructor and in bind,
   * rather than in name order. The argument list at the end of bind relies on that same position.
   */
  @NonNull
  public final AppCompatImageView ivBadge;

  @NonNull
  public final AppCompatTextView tvDesignChallenge;

  @NonNull
  public final AppCompatTextView tvDraft;

  /**
   * Parameters are positional and match the argument list built at the end of bind one for one. A
   * view added to the layout needs a field, a parameter, an assignment here, a lookup in bind and
   * an argument in the same slot. Otherwise two views of the same type could be swapped without
   * any error.
   */
  private ItemUserDesignWorkBinding(@NonNull LinearLayout rootView,
      @NonNull HSDesignContestInfoTagView civDesignContest, @NonNull ConstraintLayout clRootDesign,
      @NonNull ProfileDesignWorkStatusView dsvDesignStatusMask,
      @NonNull AppCompatImageView ivDesignComment, @NonNull AppCompatImageView ivDesignFeatured,
      @NonNull AppCompatImageView ivDesignFrom, @NonNull TUrlImageView ivDesignImage,
      @NonNull AppCompatImageView ivDesignLike, @NonNull AppCompatImageView ivDesignMoreAction,
      @NonNull AppCompatImageView ivDesignShare, @NonNull ImageView ivPause, @NonNull ImageView ivPlay,
      @NonNull TUrlImageView ivRenderingsImage, @NonNull ImageView ivRenderingsTip,
      @NonNull LinearLayout llDesignOperations, @NonNull RelativeLayout rlRenderings,
      @NonNull RelativeLayout rlTip, @NonNull AppCompatTextView tvAwardIcon, @NonNull TextView tvCoverTag,
      @NonNull AppCompatTextView tvDesignCommentCount, @NonNull AppCompatTextView tvDesignDesc,
      @NonNull AppCompatTextView tvDesignEdit, @NonNull AppCompatTextView tvDesignLikeCount,
      @NonNull AppCompatTextView tvDesignPublish, @NonNull AppCompatTextView tvDesignTitle,
      @NonNull TextView tvNotViewedNum, @NonNull TextView tvRenderingsBtn,
      @NonNull TextView tvRenderingsTitle, @NonNull View vBkRenderings,
      @NonNull HSVideoListView videoView, @NonNull AppCompatImageView ivBadge, @NonNull AppCompatTextView tvDesignChallenge, @NonNull AppCompatTextView tvDraft) {
    this.rootView = rootView;
    this.civDesignContest = civDesignContest;
    this.clRootDesign = clRootDesign;
    this.dsvDesignStatusMask = dsvDesignStatusMask;
    this.ivDesignComment = ivDesignComment;
    this.ivDesignFeatured = ivDesignFeatured;
    this.ivDesignFrom = ivDesignFrom;
    this.ivDesignImage = ivDesignImage;
    this.ivDesignLike = ivDesignLike;
    this.ivDesignMoreAction = ivDesignMoreAction;
    this.ivDesignShare = ivDesignShare;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivRenderingsImage = ivRenderingsImage;
    this.ivRenderingsTip = ivRenderingsTip;
    this.llDesignOperations = llDesignOperations;
    this.rlRenderings = rlRenderings;
    this.rlTip = rlTip;
    this.tvAwardIcon = tvAwardIcon;
    this.tvCoverTag = tvCoverTag;
    this.tvDesignCommentCount = tvDesignCommentCount;
    this.tvDesignDesc = tvDesignDesc;
    this.tvDesignEdit = tvDesignEdit;
    this.tvDesignLikeCount = tvDesignLikeCount;
    this.tvDesignPublish = tvDesignPublish;
    this.tvDesignTitle = tvDesignTitle;
    this.tvNotViewedNum = tvNotViewedNum;
    this.tvRenderingsBtn = tvRenderingsBtn;
    this.tvRenderingsTitle = tvRenderingsTitle;
    this.vBkRenderings = vBkRenderings;
    this.videoView = videoView;
    this.ivBadge = ivBadge;
    this.tvDesignChallenge = tvDesignChallenge;
    this.tvDraft = tvDraft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very view that bind received, not a new one, narrowed from the View of the
    // ViewBinding contract to LinearLayout.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes from the XML are not resolved
   * against any container. Callers that need them should use the three-argument form with the real
   * parent.
   */
  @NonNull
  public static ItemUserDesignWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDesignWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the item root itself and
    // not the parent. Attaching, when asked, happens on the next line.
    View root = inflater.inflate(R.layout.item_user_design_work, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a LinearLayout holding all 33 ids below somewhere beneath it. The
   * lookups only find existing views; they never inflate or create any.
   */
  @NonNull
  public static ItemUserDesignWorkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labeled block: each missing view breaks out to the throw below, while the success path
    // returns from inside. Code after the block therefore runs only on failure.
    missingId: {
      id = R.id.civDesignContest;
      // findChildViewById searches the children of rootView, not rootView itself. Its result is
      // cast to the local's type, so a view with this id but another class throws a
      // ClassCastException here rather than taking the missing path.
      HSDesignContestInfoTagView civDesignContest = ViewBindings.findChildViewById(rootView, id);
      if (civDesignContest == null) {
        break missingId;
      }

      id = R.id.clRootDesign;
      ConstraintLayout clRootDesign = ViewBindings.findChildViewById(rootView, id);
      if (clRootDesign == null) {
        break missingId;
      }

      id = R.id.dsvDesignStatusMask;
      ProfileDesignWorkStatusView dsvDesignStatusMask = ViewBindings.findChildViewById(rootView, id);
      if (dsvDesignStatusMask == null) {
        break missingId;
      }

      id = R.id.ivDesignComment;
      AppCompatImageView ivDesignComment = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignComment == null) {
        break missingId;
      }

      id = R.id.ivDesignFeatured;
      AppCompatImageView ivDesignFeatured = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignFeatured == null) {
        break missingId;
      }

      id = R.id.ivDesignFrom;
      AppCompatImageView ivDesignFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignFrom == null) {
        break missingId;
      }

      id = R.id.ivDesignImage;
      TUrlImageView ivDesignImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignImage == null) {
        break missingId;
      }

      id = R.id.ivDesignLike;
      AppCompatImageView ivDesignLike = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignLike == null) {
        break missingId;
      }

      id = R.id.ivDesignMoreAction;
      AppCompatImageView ivDesignMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignMoreAction == null) {
        break missingId;
      }

      id = R.id.ivDesignShare;
      AppCompatImageView ivDesignShare = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignShare == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      // Example: if the layout lacks ivPlay, the first eleven lookups succeed and id holds
      // R.id.ivPlay at the break. The message then ends with the full resource name of ivPlay.
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRenderingsImage;
      TUrlImageView ivRenderingsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRenderingsImage == null) {
        break missingId;
      }

      id = R.id.ivRenderingsTip;
      ImageView ivRenderingsTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRenderingsTip == null) {
        break missingId;
      }

      id = R.id.llDesignOperations;
      LinearLayout llDesignOperations = ViewBindings.findChildViewById(rootView, id);
      if (llDesignOperations == null) {
        break missingId;
      }

      id = R.id.rlRenderings;
      RelativeLayout rlRenderings = ViewBindings.findChildViewById(rootView, id);
      if (rlRenderings == null) {
        break missingId;
      }

      id = R.id.rlTip;
      RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.tvAwardIcon;
      AppCompatTextView tvAwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardIcon == null) {
        break missingId;
      }

      id = R.id.tvCoverTag;
      TextView tvCoverTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTag == null) {
        break missingId;
      }

      id = R.id.tvDesignCommentCount;
      AppCompatTextView tvDesignCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignCommentCount == null) {
        break missingId;
      }

      id = R.id.tvDesignDesc;
      AppCompatTextView tvDesignDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignDesc == null) {
        break missingId;
      }

      id = R.id.tvDesignEdit;
      AppCompatTextView tvDesignEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignEdit == null) {
        break missingId;
      }

      id = R.id.tvDesignLikeCount;
      AppCompatTextView tvDesignLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignLikeCount == null) {
        break missingId;
      }

      id = R.id.tvDesignPublish;
      AppCompatTextView tvDesignPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignPublish == null) {
        break missingId;
      }

      id = R.id.tvDesignTitle;
      AppCompatTextView tvDesignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignTitle == null) {
        break missingId;
      }

      id = R.id.tvNotViewedNum;
      TextView tvNotViewedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotViewedNum == null) {
        break missingId;
      }

      id = R.id.tvRenderingsBtn;
      TextView tvRenderingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRenderingsBtn == null) {
        break missingId;
      }

      id = R.id.tvRenderingsTitle;
      TextView tvRenderingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRenderingsTitle == null) {
        break missingId;
      }

      id = R.id.vBkRenderings;
      View vBkRenderings = ViewBindings.findChildViewById(rootView, id);
      if (vBkRenderings == null) {
        break missingId;
      }

      id = R.id.videoView;
      HSVideoListView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // These last three are required like the rest. A layout variant without any of them makes
      // bind throw for every item that uses it.
      id = R.id.ivBadge;
      AppCompatImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.tvDesignChallenge;
      AppCompatTextView tvDesignChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignChallenge == null) {
        break missingId;
      }

      id = R.id.tvDraft;
      AppCompatTextView tvDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvDraft == null) {
        break missingId;
      }

      // Reached only when all 33 lookups found a view. The argument order here must match the
      // constructor's parameters exactly.
      return new ItemUserDesignWorkBinding((LinearLayout) rootView, civDesignContest, clRootDesign,
          dsvDesignStatusMask, ivDesignComment, ivDesignFeatured, ivDesignFrom, ivDesignImage,
          ivDesignLike, ivDesignMoreAction, ivDesignShare, ivPause, ivPlay, ivRenderingsImage,
          ivRenderingsTip, llDesignOperations, rlRenderings, rlTip, tvAwardIcon, tvCoverTag,
          tvDesignCommentCount, tvDesignDesc, tvDesignEdit, tvDesignLikeCount, tvDesignPublish,
          tvDesignTitle, tvNotViewedNum, tvRenderingsBtn, tvRenderingsTitle, vBkRenderings,
          videoView, ivBadge, tvDesignChallenge, tvDraft);
    }
    // getResourceName gives the full package:type/entry name for id, such as a name ending in
    // id/ivPlay.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a layout that lost a view fails at bind time with its
    // name instead of later, at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
