/*
 * Provides typed handles to the four views of the fragment_model_topic layout under a
 * ConstraintLayout root. inflate inflates detached, attaches to parent if asked, and delegates to
 * bind. bind checks flModelTopicContainer, flModelTopicToolBar, ivModelTopicBack and
 * tvModelTopicTitle in that order and throws on the first missing one, so a returned binding
 * always has every field set.
 */
package com.talvario.designerwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.designerwork.R;

public final class FragmentModelTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flModelTopicContainer;

  /**
   * Typed as FitImmersiveLayout; in bind, assigning the findViewById result fails with
   * ClassCastException if the view with this id is of another class.
   */
  @NonNull
  public final FitImmersiveLayout flModelTopicToolBar;

  @NonNull
  public final AppCompatImageView ivModelTopicBack;

  @NonNull
  public final AppCompatTextView tvModelTopicTitle;

  /**
   * Reachable only from bind, after each view was checked for null.
   */
  private FragmentModelTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flModelTopicContainer, @NonNull FitImmersiveLayout flModelTopicToolBar,
      @NonNull AppCompatImageView ivModelTopicBack, @NonNull AppCompatTextView tvModelTopicTitle) {
    this.rootView = rootView;
    this.flModelTopicContainer = flModelTopicContainer;
    this.flModelTopicToolBar = flModelTopicToolBar;
    this.ivModelTopicBack = ivModelTopicBack;
    this.tvModelTopicTitle = tvModelTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ConstraintLayout root itself, not parent.
    View root = inflater.inflate(R.layout.fragment_model_topic, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flModelTopicContainer;
      FrameLayout flModelTopicContainer = rootView.findViewById(id);
      if (flModelTopicContainer == null) {
        break missingId;
      }

      id = R.id.flModelTopicToolBar;
      FitImmersiveLayout flModelTopicToolBar = rootView.findViewById(id);
      if (flModelTopicToolBar == null) {
        break missingId;
      }

      id = R.id.ivModelTopicBack;
      AppCompatImageView ivModelTopicBack = rootView.findViewById(id);
      if (ivModelTopicBack == null) {
        break missingId;
      }

      id = R.id.tvModelTopicTitle;
      AppCompatTextView tvModelTopicTitle = rootView.findViewById(id);
      if (tvModelTopicTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new FragmentModelTopicBinding((ConstraintLayout) rootView, flModelTopicContainer,
          flModelTopicToolBar, ivModelTopicBack, tvModelTopicTitle);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
