/*
 * Binds the activity_mgm layout to typed fields: twenty-two child views below a RelativeLayout
 * root. inflate builds the tree, and bind checks every required child in field order before
 * anything is constructed. A partially filled binding is never returned: either all references are
 * set or bind throws. The first child it fails to find is reported by resource name in a
 * NullPointerException. A child found with the wrong class fails earlier, with a
 * ClassCastException at its assignment. The root is exposed only through getRoot; no public field
 * duplicates it.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class ActivityMgmBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout, set once by the constructor. Its type is checked by the cast in
   * bind, not by a lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etRootInput;

  @NonNull
  public final FrameLayout flMgmInvitedListContainer;

  /**
   * Declared as ConstraintLayout despite its prefix. The layout must give this ID a
   * ConstraintLayout or subclass, or bind fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout flToolbar;

  @NonNull
  public final AppCompatImageView ivFollowingClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llClaimGifts;

  @NonNull
  public final LinearLayout llRootBottom;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvClaimGifts;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvMgmCode;

  @NonNull
  public final TextView tvMgmCount;

  @NonNull
  public final TextView tvRemainCoins;

  @NonNull
  public final TextView tvRootSubmit;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitleBig;

  @NonNull
  public final AppCompatTextView tvTitleSmall;

  /**
   * Private, and called only from bind once all twenty-two children are found, so no argument is
   * null. It only stores references.
   */
  private ActivityMgmBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull EditText etRootInput, @NonNull FrameLayout flMgmInvitedListContainer,
      @NonNull ConstraintLayout flToolbar, @NonNull AppCompatImageView ivFollowingClose,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llClaimGifts,
      @NonNull LinearLayout llRootBottom, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvClaimGifts, @NonNull TextView tvCopy, @NonNull TextView tvMgmCode,
      @NonNull TextView tvMgmCount, @NonNull TextView tvRemainCoins,
      @NonNull TextView tvRootSubmit, @NonNull TextView tvShare, @NonNull TextView tvStep1,
      @NonNull TextView tvStep2, @NonNull TextView tvStep3, @NonNull TextView tvSubmit,
      @NonNull AppCompatTextView tvTitleBig, @NonNull AppCompatTextView tvTitleSmall) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.etRootInput = etRootInput;
    this.flMgmInvitedListContainer = flMgmInvitedListContainer;
    this.flToolbar = flToolbar;
    this.ivFollowingClose = ivFollowingClose;
    this.llBottom = llBottom;
    this.llClaimGifts = llClaimGifts;
    this.llRootBottom = llRootBottom;
    this.scrollView = scrollView;
    this.tvClaimGifts = tvClaimGifts;
    this.tvCopy = tvCopy;
    this.tvMgmCode = tvMgmCode;
    this.tvMgmCount = tvMgmCount;
    this.tvRemainCoins = tvRemainCoins;
    this.tvRootSubmit = tvRootSubmit;
    this.tvShare = tvShare;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvSubmit = tvSubmit;
    this.tvTitleBig = tvTitleBig;
    this.tvTitleSmall = tvTitleSmall;
  }

  /**
   * The narrowed return type lets callers use RelativeLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMgmBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent for LayoutParams, and the caller must add the
    // returned root to a hierarchy itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. Attaching happens
    // separately, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mgm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens in bind, so both inflate overloads throw the same way when the layout
    // lacks a required ID.
    return bind(root);
  }

  @NonNull
  public static ActivityMgmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    // id is overwritten before each lookup, so at a break it holds the failing ID. Example:
    // etInput is found but etRootInput is null, so the block breaks with id set to
    // R.id.etRootInput, and the later twenty lookups never run.
    missingId: {
      id = R.id.etInput;
      // findChildViewById returns a generic type. Assigning it to a typed local inserts a cast, so
      // a view with this ID but another class throws ClassCastException here.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.etRootInput;
      EditText etRootInput = ViewBindings.findChildViewById(rootView, id);
      if (etRootInput == null) {
        break missingId;
      }

      id = R.id.flMgmInvitedListContainer;
      FrameLayout flMgmInvitedListContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMgmInvitedListContainer == null) {
        break missingId;
      }

      id = R.id.flToolbar;
      ConstraintLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.ivFollowingClose;
      AppCompatImageView ivFollowingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowingClose == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llClaimGifts;
      LinearLayout llClaimGifts = ViewBindings.findChildViewById(rootView, id);
      if (llClaimGifts == null) {
        break missingId;
      }

      id = R.id.llRootBottom;
      LinearLayout llRootBottom = ViewBindings.findChildViewById(rootView, id);
      if (llRootBottom == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvClaimGifts;
      TextView tvClaimGifts = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimGifts == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvMgmCode;
      TextView tvMgmCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMgmCode == null) {
        break missingId;
      }

      id = R.id.tvMgmCount;
      TextView tvMgmCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMgmCount == null) {
        break missingId;
      }

      id = R.id.tvRemainCoins;
      TextView tvRemainCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCoins == null) {
        break missingId;
      }

      id = R.id.tvRootSubmit;
      TextView tvRootSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvRootSubmit == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitleBig;
      AppCompatTextView tvTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBig == null) {
        break missingId;
      }

      id = R.id.tvTitleSmall;
      AppCompatTextView tvTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSmall == null) {
        break missingId;
      }

      // This cast is the only check on the root's type, and it runs after all children are found.
      // A non-RelativeLayout root therefore fails with ClassCastException rather than a
      // missing-view message.
      return new ActivityMgmBinding((RelativeLayout) rootView, etInput, etRootInput,
          flMgmInvitedListContainer, flToolbar, ivFollowingClose, llBottom, llClaimGifts,
          llRootBottom, scrollView, tvClaimGifts, tvCopy, tvMgmCode, tvMgmCount, tvRemainCoins,
          tvRootSubmit, tvShare, tvStep1, tvStep2, tvStep3, tvSubmit, tvTitleBig, tvTitleSmall);
    }
    // Only a break reaches this point. getResourceName turns the integer ID into a
    // package:type/entry name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
