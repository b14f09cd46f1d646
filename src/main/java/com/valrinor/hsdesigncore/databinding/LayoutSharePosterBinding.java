/*
 * Binds the layout_share_poster layout, rooted in a FrameLayout, to five typed fields. Two are
 * TUrlImageView, one is an AppCompatImageView, and the others are a LinearLayout and a text view.
 * The inflate overloads create the tree and pass it to bind. bind finds each child by id in a
 * fixed order and returns a binding only when all five exist. It throws NullPointerException with
 * the first missing resource name otherwise.
 */
package com.valrinor.hsdesigncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesigncore.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutSharePosterBinding implements ViewBinding {
  /**
   * Root given to bind, kept private and returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * One of two TUrlImageView fields; ivSharePosterImage is the other, and each is matched to its
   * own id.
   */
  @NonNull
  public final TUrlImageView ivSharePosterAvatar;

  @NonNull
  public final AppCompatImageView ivSharePosterIcon;

  @NonNull
  public final TUrlImageView ivSharePosterImage;

  /**
   * A container found like any other child; bind checks only that it exists, not what it holds.
   */
  @NonNull
  public final LinearLayout llSharePosterAuthor;

  @NonNull
  public final AppCompatTextView tvSharePosterName;

  private LayoutSharePosterBinding(@NonNull FrameLayout rootView,
      @NonNull TUrlImageView ivSharePosterAvatar, @NonNull AppCompatImageView ivSharePosterIcon,
      @NonNull TUrlImageView ivSharePosterImage, @NonNull LinearLayout llSharePosterAuthor,
      @NonNull AppCompatTextView tvSharePosterName) {
    this.rootView = rootView;
    this.ivSharePosterAvatar = ivSharePosterAvatar;
    this.ivSharePosterIcon = ivSharePosterIcon;
    this.ivSharePosterImage = ivSharePosterImage;
    this.llSharePosterAuthor = llSharePosterAuthor;
    this.tvSharePosterName = tvSharePosterName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_poster, parent, false);
    if (attachToParent) {
      // The view is added only after inflation finishes and before bind runs, so a binding made
      // with attachToParent true already has its root inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run avatar, icon, image, author, name; with all but tvSharePosterName present,
    // all four earlier checks pass and the message names tvSharePosterName.
    missingId: {
      id = R.id.ivSharePosterAvatar;
      // A view with this id that is not a TUrlImageView fails with ClassCastException at this
      // assignment, not through the missing-view branch.
      TUrlImageView ivSharePosterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePosterAvatar == null) {
        break missingId;
      }

      id = R.id.ivSharePosterIcon;
      AppCompatImageView ivSharePosterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePosterIcon == null) {
        break missingId;
      }

      id = R.id.ivSharePosterImage;
      TUrlImageView ivSharePosterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePosterImage == null) {
        break missingId;
      }

      id = R.id.llSharePosterAuthor;
      LinearLayout llSharePosterAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llSharePosterAuthor == null) {
        break missingId;
      }

      id = R.id.tvSharePosterName;
      AppCompatTextView tvSharePosterName = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePosterName == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new LayoutSharePosterBinding((FrameLayout) rootView, ivSharePosterAvatar,
          ivSharePosterIcon, ivSharePosterImage, llSharePosterAuthor, tvSharePosterName);
    }
    // Reached only by a break, when id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
