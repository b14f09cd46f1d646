/*
 * Keeps references to the root ConstraintLayout of R.layout.fragment_user_design_work and to three
 * views inside it, one of them an HSLoadingView. The inflate overloads inflate that layout and
 * hand the root to bind. bind checks the three ids in order and builds the instance only if all
 * are found.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hsprofile.R;

public final class FragmentUserDesignWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flUserDesignWorkList;

  @NonNull
  public final HSLoadingView loadingUserDesignWork;

  @NonNull
  public final AppCompatTextView tvUserDesignWorkTitle;

  private FragmentUserDesignWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flUserDesignWorkList, @NonNull HSLoadingView loadingUserDesignWork,
      @NonNull AppCompatTextView tvUserDesignWorkTitle) {
    this.rootView = rootView;
    this.flUserDesignWorkList = flUserDesignWorkList;
    this.loadingUserDesignWork = loadingUserDesignWork;
    this.tvUserDesignWorkTitle = tvUserDesignWorkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDesignWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDesignWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_design_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDesignWorkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // With three lookups, reporting goes by position: a missing flUserDesignWorkList is named even
    // if the other two are also absent.
    missingId: {
      id = R.id.flUserDesignWorkList;
      FrameLayout flUserDesignWorkList = ViewBindings.findChildViewById(rootView, id);
      if (flUserDesignWorkList == null) {
        break missingId;
      }

      id = R.id.loadingUserDesignWork;
      // The view found under this id must be an HSLoadingView, or the assignment throws
      // ClassCastException.
      HSLoadingView loadingUserDesignWork = ViewBindings.findChildViewById(rootView, id);
      if (loadingUserDesignWork == null) {
        break missingId;
      }

      id = R.id.tvUserDesignWorkTitle;
      AppCompatTextView tvUserDesignWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesignWorkTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; all three fields are non-null here
      // because each null result already broke out.
      return new FragmentUserDesignWorkBinding((ConstraintLayout) rootView, flUserDesignWorkList,
          loadingUserDesignWork, tvUserDesignWorkTitle);
    }
    // getResourceName renders the failing id as package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
