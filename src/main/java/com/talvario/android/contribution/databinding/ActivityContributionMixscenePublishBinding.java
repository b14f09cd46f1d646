/*
 * Binds the mixscene publish layout, which is rooted at a RelativeLayout. inflate builds
 * R.layout.activity_contribution_mixscene_publish unattached and optionally adds it to the parent.
 * bind resolves nine required views by ID before handing them to the private constructor. Several
 * field names differ from their IDs (bottomBar comes from R.id.bottom, and functionText,
 * previewText and saveText come from tvFunction, tvPreview and tvSave), so layout edits must be
 * matched against the IDs in bind. A missing view ends binding with a NullPointerException naming
 * that resource.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.NoScrollViewpage;

public final class ActivityContributionMixscenePublishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.bottom; the view under that ID must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FitImmersiveLayout fflTop;

  @NonNull
  public final ImageView backButton;

  /**
   * Bound from R.id.tabLayout with a capital L, which is not the R.id.tablayout used by the
   * activity list binding.
   */
  @NonNull
  public final DesignerTabLayout tabLayout;

  @NonNull
  public final TextView functionText;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView title;

  /**
   * Typed as NoScrollViewpage and bound from R.id.viewpager, so a view under that ID that is not a
   * NoScrollViewpage fails the cast in bind.
   */
  @NonNull
  public final NoScrollViewpage viewPager;

  private ActivityContributionMixscenePublishBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull FitImmersiveLayout fflTop,
      @NonNull ImageView backButton, @NonNull DesignerTabLayout tabLayout,
      @NonNull TextView functionText, @NonNull TextView previewText, @NonNull TextView saveText,
      @NonNull TextView title, @NonNull NoScrollViewpage viewPager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.fflTop = fflTop;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.functionText = functionText;
    this.previewText = previewText;
    this.saveText = saveText;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContributionMixscenePublishBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContributionMixscenePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root; attaching is left to addView
    // below.
    View root = inflater.inflate(R.layout.activity_contribution_mixscene_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContributionMixscenePublishBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    missingId: {
      id = R.id.bottom;
      // The findViewById result is cast to LinearLayout at this assignment, so a view of the wrong
      // type throws ClassCastException rather than breaking to the message.
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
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

      id = R.id.tabLayout;
      DesignerTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvFunction;
      TextView functionText = rootView.findViewById(id);
      if (functionText == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView previewText = rootView.findViewById(id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewpage viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityContributionMixscenePublishBinding((RelativeLayout) rootView, bottomBar,
          fflTop, backButton, tabLayout, functionText, previewText, saveText, title, viewPager);
    }
    // For example, if tvSave is absent, the lookups from bottom through tvPreview succeed, the
    // break leaves id as R.id.tvSave, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
