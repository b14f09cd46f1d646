/*
 * Binds the contribution activity detail layout to typed fields. inflate builds the view tree from
 * R.layout.activity_contribution_activity_detail and hands it to bind, which finds twenty-two
 * required descendants by ID and passes them, with the LinearLayout root, to the private
 * constructor. All fields are final and set once, so a binding instance reflects exactly one
 * inflated tree. Callers either inflate a fresh tree or call bind on a tree they already hold.
 * Either way, a missing view surfaces as a NullPointerException naming its resource, never as a
 * null field.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.talvario.commonview.FitImmersiveLayout;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ActivityContributionActivityDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the View declared by
   * ViewBinding to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TUrlImageView activityCover;

  @NonNull
  public final View dotActivityEnd;

  @NonNull
  public final View dotActivityStart;

  @NonNull
  public final View dotPostEnd;

  @NonNull
  public final View dotPostStart;

  /**
   * Looked up by R.id.ffl_top. Field names here do not always match their IDs, so when editing the
   * layout, search by the ID used in bind, not by the field name.
   */
  @NonNull
  public final FitImmersiveLayout fflTop;

  /**
   * Bound from R.id.ivBack.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Bound from R.id.rl_content. The view under that ID must be a NestedScrollView or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView activityEnd;

  @NonNull
  public final TextView activityEndTime;

  @NonNull
  public final TextView activityStart;

  @NonNull
  public final TextView activityStartTime;

  @NonNull
  public final TextView limitDaily;

  @NonNull
  public final TextView limitDailyLeft;

  @NonNull
  public final TextView limitTotal;

  @NonNull
  public final TextView limitTotalLeft;

  @NonNull
  public final TextView post;

  @NonNull
  public final TextView postEnd;

  @NonNull
  public final TextView postEndTime;

  @NonNull
  public final TextView postStart;

  @NonNull
  public final TextView postStartTime;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityContributionActivityDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TUrlImageView activityCover, @NonNull View dotActivityEnd,
      @NonNull View dotActivityStart, @NonNull View dotPostEnd, @NonNull View dotPostStart,
      @NonNull FitImmersiveLayout fflTop, @NonNull ImageView backButton,
      @NonNull NestedScrollView contentScroll, @NonNull TextView activityEnd,
      @NonNull TextView activityEndTime, @NonNull TextView activityStart,
      @NonNull TextView activityStartTime, @NonNull TextView limitDaily,
      @NonNull TextView limitDailyLeft, @NonNull TextView limitTotal,
      @NonNull TextView limitTotalLeft, @NonNull TextView post, @NonNull TextView postEnd,
      @NonNull TextView postEndTime, @NonNull TextView postStart, @NonNull TextView postStartTime,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activityCover = activityCover;
    this.dotActivityEnd = dotActivityEnd;
    this.dotActivityStart = dotActivityStart;
    this.dotPostEnd = dotPostEnd;
    this.dotPostStart = dotPostStart;
    this.fflTop = fflTop;
    this.backButton = backButton;
    this.contentScroll = contentScroll;
    this.activityEnd = activityEnd;
    this.activityEndTime = activityEndTime;
    this.activityStart = activityStart;
    this.activityStartTime = activityStartTime;
    this.limitDaily = limitDaily;
    this.limitDailyLeft = limitDailyLeft;
    this.limitTotal = limitTotal;
    this.limitTotalLeft = limitTotalLeft;
    this.post = post;
    this.postEnd = postEnd;
    this.postEndTime = postEndTime;
    this.postStart = postStart;
    this.postStartTime = postStartTime;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContributionActivityDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container; use the three-argument
    // form when the view's eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContributionActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params and
    // the call returns the inflated root rather than the parent. Attaching is done separately by
    // addView.
    View root = inflater.inflate(R.layout.activity_contribution_activity_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityContributionActivityDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.activityCover;
      // findViewById searches rootView and its descendants. The result is cast to the variable's
      // type here, so a view of another type under this ID throws ClassCastException instead of
      // reaching the null check.
      TUrlImageView activityCover = rootView.findViewById(id);
      if (activityCover == null) {
        break missingId;
      }

      id = R.id.dotActivityEnd;
      View dotActivityEnd = rootView.findViewById(id);
      if (dotActivityEnd == null) {
        break missingId;
      }

      id = R.id.dotActivityStart;
      View dotActivityStart = rootView.findViewById(id);
      if (dotActivityStart == null) {
        break missingId;
      }

      id = R.id.dotPostEnd;
      View dotPostEnd = rootView.findViewById(id);
      if (dotPostEnd == null) {
        break missingId;
      }

      id = R.id.dotPostStart;
      View dotPostStart = rootView.findViewById(id);
      if (dotPostStart == null) {
        break missingId;
      }

      id = R.id.ffl_top;
      FitImmersiveLayout fflTop = rootView.findViewById(id);
      if (fflTop == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rl_content;
      NestedScrollView contentScroll = rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.tvActivityEnd;
      TextView activityEnd = rootView.findViewById(id);
      if (activityEnd == null) {
        break missingId;
      }

      id = R.id.tvActivityEndTime;
      TextView activityEndTime = rootView.findViewById(id);
      if (activityEndTime == null) {
        break missingId;
      }

      id = R.id.tvActivityStart;
      TextView activityStart = rootView.findViewById(id);
      if (activityStart == null) {
        break missingId;
      }

      id = R.id.tvActivityStartTime;
      TextView activityStartTime = rootView.findViewById(id);
      if (activityStartTime == null) {
        break missingId;
      }

      id = R.id.tvLimitDaily;
      TextView limitDaily = rootView.findViewById(id);
      if (limitDaily == null) {
        break missingId;
      }

      id = R.id.tvLimitDailyLeft;
      TextView limitDailyLeft = rootView.findViewById(id);
      if (limitDailyLeft == null) {
        break missingId;
      }

      id = R.id.tvLimitTotal;
      TextView limitTotal = rootView.findViewById(id);
      if (limitTotal == null) {
        break missingId;
      }

      id = R.id.tvLimitTotalLeft;
      TextView limitTotalLeft = rootView.findViewById(id);
      if (limitTotalLeft == null) {
        break missingId;
      }

      // R.id.tvPost is bound to a field named post.
      id = R.id.tvPost;
      TextView post = rootView.findViewById(id);
      if (post == null) {
        break missingId;
      }

      id = R.id.tvPostEnd;
      TextView postEnd = rootView.findViewById(id);
      if (postEnd == null) {
        break missingId;
      }

      id = R.id.tvPostEndTime;
      TextView postEndTime = rootView.findViewById(id);
      if (postEndTime == null) {
        break missingId;
      }

      id = R.id.tvPostStart;
      TextView postStart = rootView.findViewById(id);
      if (postStart == null) {
        break missingId;
      }

      id = R.id.tvPostStartTime;
      TextView postStartTime = rootView.findViewById(id);
      if (postStartTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout; any other root type throws
      // ClassCastException here even after every lookup succeeded.
      return new ActivityContributionActivityDetailBinding((LinearLayout) rootView, activityCover,
          dotActivityEnd, dotActivityStart, dotPostEnd, dotPostStart, fflTop, backButton,
          contentScroll, activityEnd, activityEndTime, activityStart, activityStartTime, limitDaily,
          limitDailyLeft, limitTotal, limitTotalLeft, post, postEnd, postEndTime, postStart,
          postStartTime, title);
    }
    // Reached only through a break. For example, if tvLimitDaily is absent, id equals
    // R.id.tvLimitDaily, and getResourceName returns its full package:id/tvLimitDaily form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, even if several are absent, so after
    // fixing one ID a later one may still fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
