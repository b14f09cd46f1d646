/*
 * Binds the views of the dialog_fragment_filter layout to final typed fields. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up four required children by
 * id and either returns a fully filled instance or throws. The constructor is private and reached
 * only after every lookup succeeds, so no field of an instance is ever null.
 */
package com.talvario.designerrender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.LoadingView;
import com.talvario.designerrender.R;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class DialogFragmentFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final TRecyclerView recyclerview;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvRest;

  private DialogFragmentFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loading, @NonNull TRecyclerView recyclerview,
      @NonNull TextView tvEnsure, @NonNull TextView tvRest) {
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

  /**
   * With no parent, the root's own layout params are not applied and the view is returned
   * detached.
   */
  @NonNull
  public static DialogFragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root. Attaching is done by
    // addView, which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFilterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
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

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DialogFragmentFilterBinding((LinearLayout) rootView, loading, recyclerview,
          tvEnsure, tvRest);
    }
    // The name has the form package:id/entry, so a missing tv_rest yields a message ending in
    // id/tv_rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
