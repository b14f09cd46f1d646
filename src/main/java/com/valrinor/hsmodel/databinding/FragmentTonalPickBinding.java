/*
 * Binds the fragment_tonal_pick layout, whose root must be a LinearLayout, to a holder of its
 * loading view and two lists. Inflation always goes through bind, which checks loadingView,
 * rvColor and rvList in that order and throws naming the first one missing.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hsmodel.R;

/**
 * Each field is set once in the constructor, which only bind calls, so all three references are
 * non-null for the holder's life.
 */
public final class FragmentTonalPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HSLoadingView loadingView;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvList;

  private FragmentTonalPickBinding(@NonNull LinearLayout rootView,
      @NonNull HSLoadingView loadingView, @NonNull RecyclerView rvColor,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rvColor = rvColor;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTonalPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTonalPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root and not parent.
    // Attachment happens by hand on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tonal_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTonalPickBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Breaking out keeps id at the failed lookup. For example, if only rvList is absent, the first
    // two checks pass and the error names rvList.
    missingId: {
      id = R.id.loadingView;
      HSLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the child lookups, so a wrong root type surfaces as a
      // ClassCastException, not as a missing-view error.
      return new FragmentTonalPickBinding((LinearLayout) rootView, loadingView, rvColor, rvList);
    }
    // Builds a readable name for the message. An id unknown to these resources would make
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
