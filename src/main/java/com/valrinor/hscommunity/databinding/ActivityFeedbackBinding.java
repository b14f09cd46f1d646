/*
 * Holds typed references to the root RelativeLayout and eighteen child views of the
 * activity_feedback layout, so callers do not have to look them up again. A caller either calls
 * inflate, which inflates the layout, optionally adds it to a parent and hands the root to bind,
 * or calls bind directly on a view tree it already has. bind looks up every child by resource id
 * in a fixed order. It builds the instance only when every lookup succeeds, and otherwise throws
 * naming the first missing id. All fields are final and are set once in the private constructor,
 * so an instance keeps pointing at the views found at bind time.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hscommunity.R;
import com.talvario.commonview.FitImmersiveLayout;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a RelativeLayout
   * rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etIssue;

  @NonNull
  public final EditText etIssueExpectedResults;

  @NonNull
  public final RelativeLayout flEdit;

  @NonNull
  public final RelativeLayout flEditExpectedResults;

  @NonNull
  public final FrameLayout flUploadPicture;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout llExpectedResults;

  @NonNull
  public final LinearLayout llProblemDesTitle;

  @NonNull
  public final LinearLayout llReason;

  @NonNull
  public final LinearLayout llUploadPicture;

  @NonNull
  public final HSLoadingView loadingView;

  @NonNull
  public final TRecyclerView ryPics;

  @NonNull
  public final FitImmersiveLayout titlebar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountExpectedResults;

  @NonNull
  public final TextView tvCountUploadPicture;

  @NonNull
  public final TextView tvReason;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor itself stores them without further checks.
   */
  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etIssue, @NonNull EditText etIssueExpectedResults,
      @NonNull RelativeLayout flEdit, @NonNull RelativeLayout flEditExpectedResults,
      @NonNull FrameLayout flUploadPicture, @NonNull AppCompatImageView imgBack,
      @NonNull LinearLayout llExpectedResults, @NonNull LinearLayout llProblemDesTitle,
      @NonNull LinearLayout llReason, @NonNull LinearLayout llUploadPicture,
      @NonNull HSLoadingView loadingView, @NonNull TRecyclerView ryPics,
      @NonNull FitImmersiveLayout titlebar, @NonNull TextView tvCount,
      @NonNull TextView tvCountExpectedResults, @NonNull TextView tvCountUploadPicture,
      @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etIssue = etIssue;
    this.etIssueExpectedResults = etIssueExpectedResults;
    this.flEdit = flEdit;
    this.flEditExpectedResults = flEditExpectedResults;
    this.flUploadPicture = flUploadPicture;
    this.imgBack = imgBack;
    this.llExpectedResults = llExpectedResults;
    this.llProblemDesTitle = llProblemDesTitle;
    this.llReason = llReason;
    this.llUploadPicture = llUploadPicture;
    this.loadingView = loadingView;
    this.ryPics = ryPics;
    this.titlebar = titlebar;
    this.tvCount = tvCount;
    this.tvCountExpectedResults = tvCountExpectedResults;
    this.tvCountUploadPicture = tvCountUploadPicture;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind; after inflate this is the freshly inflated
    // layout root.
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must place getRoot() in a container or
    // window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because inflate would otherwise return parent instead of the
    // layout root. Parent only supplies layout params, and attaching is done explicitly below so
    // that bind receives the root.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    // Each lookup either succeeds and falls through to the next, or breaks out to the error path,
    // so reaching the return means all eighteen children were found. Because lookups run in this
    // fixed order, only the first missing view is reported: if both etIssue and tvReason are
    // absent, the message names etIssue.
    missingId: {
      id = R.id.btnSubmit;
      // findChildViewById searches below rootView for the id and returns null when it is absent.
      // The assignment also casts to the declared type, so a view with this id but a different
      // class fails with ClassCastException, not through this error path.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etIssue;
      EditText etIssue = ViewBindings.findChildViewById(rootView, id);
      if (etIssue == null) {
        break missingId;
      }

      id = R.id.etIssue_expected_results;
      EditText etIssueExpectedResults = ViewBindings.findChildViewById(rootView, id);
      if (etIssueExpectedResults == null) {
        break missingId;
      }

      id = R.id.flEdit;
      RelativeLayout flEdit = ViewBindings.findChildViewById(rootView, id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.flEdit_expected_results;
      RelativeLayout flEditExpectedResults = ViewBindings.findChildViewById(rootView, id);
      if (flEditExpectedResults == null) {
        break missingId;
      }

      id = R.id.fl_upload_picture;
      FrameLayout flUploadPicture = ViewBindings.findChildViewById(rootView, id);
      if (flUploadPicture == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_expected_results;
      LinearLayout llExpectedResults = ViewBindings.findChildViewById(rootView, id);
      if (llExpectedResults == null) {
        break missingId;
      }

      id = R.id.ll_problem_des_title;
      LinearLayout llProblemDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (llProblemDesTitle == null) {
        break missingId;
      }

      id = R.id.llReason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.ll_upload_picture;
      LinearLayout llUploadPicture = ViewBindings.findChildViewById(rootView, id);
      if (llUploadPicture == null) {
        break missingId;
      }

      id = R.id.loadingView;
      HSLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      id = R.id.tvCount_expected_results;
      TextView tvCountExpectedResults = ViewBindings.findChildViewById(rootView, id);
      if (tvCountExpectedResults == null) {
        break missingId;
      }

      id = R.id.tvCount_upload_picture;
      TextView tvCountUploadPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvCountUploadPicture == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type gets this far
      // only after all children are found, and then throws ClassCastException.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, btnSubmit, etIssue,
          etIssueExpectedResults, flEdit, flEditExpectedResults, flUploadPicture, imgBack,
          llExpectedResults, llProblemDesTitle, llReason, llUploadPicture, loadingView, ryPics,
          titlebar, tvCount, tvCountExpectedResults, tvCountUploadPicture, tvReason);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing
    // tvReason is reported by a name ending in id/tvReason rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial binding: a missing view always ends in this exception, which
    // callers must let propagate or catch as NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
