/*
 * Connects the views of the hs_activity_questionnaire layout to typed fields: a start text view, a
 * loading view, a RecyclerView and two text views. The inflate overloads create the layout's
 * RelativeLayout root and pass it to bind. bind fails on the first required view it cannot find,
 * then builds the binding.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.talvario.valrinor.R;

public final class HsActivityQuestionnaireBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so any other root type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnStart;

  @NonNull
  public final HSLoadingView loadingView;

  @NonNull
  public final RecyclerView rvRoot;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  private HsActivityQuestionnaireBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnStart, @NonNull HSLoadingView loadingView,
      @NonNull RecyclerView rvRoot, @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.loadingView = loadingView;
    this.rvRoot = rvRoot;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done below so the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.hs_activity_questionnaire, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityQuestionnaireBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the error below name the view that was absent;
      // if only rvRoot were absent, the message would end in ":id/rvRoot".
      id = R.id.btnStart;
      AppCompatTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.loadingView;
      HSLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvRoot;
      RecyclerView rvRoot = ViewBindings.findChildViewById(rootView, id);
      if (rvRoot == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; a view of the wrong class would
      // already have thrown ClassCastException at its assignment.
      return new HsActivityQuestionnaireBinding((RelativeLayout) rootView, btnStart, loadingView,
          rvRoot, tvSkip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
