/*
 * Binds the filter dialog layout: inflates it or takes an already inflated root, looks up the
 * loading view, the list and the two text buttons by ID, and holds them as final fields.
 * Construction goes through inflate or bind, and bind fails fast when any of the four views is
 * absent.
 */
package com.talvario.designersearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.LoadingView;
import com.talvario.designersearch.R;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class DialogFragmentFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final TRecyclerView recyclerview;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvRest;

  public DialogFragmentFilterBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loading,
      @NonNull TRecyclerView recyclerview, @NonNull TextView tvEnsure, @NonNull TextView tvRest) {
    this.rootView = rootView;
    this.loading = loading;
    this.recyclerview = recyclerview;
    this.tvEnsure = tvEnsure;
    this.tvRest = tvRest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout's own root rather than the
    // parent, which bind needs; attaching, if asked, is done by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before testing for null, so a break leaves id naming the
    // first view not found, which the exception message then reports.
    missingId: {
      id = R.id.loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      TRecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = rootView.findViewById(id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tv_rest;
      TextView tvRest = rootView.findViewById(id);
      if (tvRest == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new DialogFragmentFilterBinding((LinearLayout) rootView, loading, recyclerview,
          tvEnsure, tvRest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
